/*
 * Bridges this Android activity to the Unity game by sending string messages to the Unity object
 * "AndroidListener", and it also relays YSDK login and anti-addiction callbacks. onCreate
 * initializes YSDK. onStart then registers this activity as both the user listener and the
 * anti-addiction listener, so the callback methods below run through that registration. A
 * successful login forwards the login result to Unity and starts anti-addiction timing. Each
 * anti-addiction notice is flattened into a pipe-separated payload, sent to Unity and then
 * reported back to YSDK. clickLogin starts a guest login, and its outcome returns through
 * OnLoginNotify.
 */
package com.pelberel.myunitylib;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class CustomActivity extends UnityPlayerActivity implements UserListener, AntiAddictListener {
      @Override
      protected void onCreate(Bundle savedInstanceState) {
            // The base Unity activity sets up the Unity player here, so this call comes before any
            // UnitySendMessage.
            super.onCreate(savedInstanceState);
            
            Log.i("unity_with_android_plus", "老子就是自定义的Activity");

            // The message targets the GameObject named "AndroidListener" and calls its method
            // "OnCallFromAndroid" with the lifecycle event name as the argument; the scene needs
            // an object with exactly that name and method to receive it.
            UnityPlayer.UnitySendMessage("AndroidListener", "OnCallFromAndroid", "onCreate");

            // sdk 初始化
            YSDKApi.init();
      }

      @Override
      protected void onPause() {
            super.onPause();
            Log.i("Main", "onPause");

            // Pause and resume send the same message shape as onCreate, so Unity can tell them
            // apart only by the string argument.
            UnityPlayer.UnitySendMessage("AndroidListener", "OnCallFromAndroid", "onPause");
      }

      @Override
      protected void onResume() {
            super.onResume();
            Log.i("Main", "onResume");

            UnityPlayer.UnitySendMessage("AndroidListener", "OnCallFromAndroid", "onResume");
      }

      @Override
      protected void onStart() {
            super.onStart();
            Log.i("Main", "onStart");
            // 设置登录回调
            YSDKApi.setUserListener(this);
            // 设置防沉迷回调
            YSDKApi.setAntiAddictListener(this);
      }

      @Override
      protected void onStop() {
            super.onStop();
            Log.i("Main", "onStop");
      }

      @Override
      protected void onDestroy() {
            super.onDestroy();

            Log.i("Main", "onDestroy");

      }

      @Override
      protected void onRestart() {
            super.onRestart();
            Log.i("Main", "onRestart");
      }// end onRestart

      @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Log.i("Main", "onActivityResult");
      }

      @Override
      protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            Log.i("Main", "onNewIntent");
      }

      @Override
      public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
      }

      @Override
      public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }


      /**
       * * 社交关系变更通知回调
       *
       * @param relationRet 关系链变更应答
       */
      @Override
      public void OnRelationNotify(UserRelationRet relationRet) {
            // Builds one multi-line string for a single debug log entry; nothing here is sent to
            // Unity.
            StringBuilder sb = new StringBuilder();
            sb.append("flag:").append(relationRet.flag).append("\n");
            sb.append("msg:").append(relationRet.msg).append("\n");
            sb.append("platform:").append(relationRet.platform).append("\n");
            // Guards against both a null list and an empty list; since size() is never negative,
            // "<= 0" means empty.
            if (relationRet.persons == null || relationRet.persons.size() <= 0) {
                  sb.append("relationRet.persons is bad");
            } else {
                  // Only the first person is described, and any further entries are ignored.
                  PersonInfo personInfo = relationRet.persons.firstElement();
                  sb.append("UserInfoResponse json:").append("\n");
                  sb.append("nick_name: ").append(personInfo.nickName).append("\n");
                  sb.append("open_id: ").append(personInfo.openId).append("\n");
                  sb.append("userId: ").append(personInfo.userId).append("\n");
                  sb.append("gender: ").append(personInfo.gender).append("\n");
                  sb.append("picture_small: ").append(personInfo.pictureSmall).append("\n");
                  sb.append("picture_middle: ").append(personInfo.pictureMiddle).append("\n");
                  sb.append("picture_large: ").append(personInfo.pictureLarge).append("\n");
                  sb.append("provice: ").append(personInfo.province).append("\n");
                  sb.append("city: ").append(personInfo.city).append("\n");
                  sb.append("country: ").append(personInfo.country).append("\n");
            }
            Log.d("1000", "OnRelationNotify" + sb.toString());

      }

      /**
       * * 登录通知回调。
       * 主要包括登录、Token刷新、登出回调
       *
       * @param loginRet 登录应答
       */
      @Override
      public void OnLoginNotify(UserLoginRet loginRet) {
            Log.d("YSDK_LOGIN", "YSDKCallback#OnLoginNotify>>>" + loginRet.flag + ",0,3103,3105,3101,0");
            // Flags that match no case fall through the switch without any action.
            switch (loginRet.flag) {
                  case 0://登录成功
                        // A flag of 0 with a nonzero ret does nothing at all, so Unity hears only
                        // about logins where both values are 0.
                        if (loginRet.ret == 0) {
                              // Unity receives whatever loginRet.toString() produces, so the C#
                              // handler must parse that exact format.
                              UnityPlayer.UnitySendMessage("AndroidListener", "OnLoginCallback", loginRet.toString());
                              //登录类型不为 2 时开启防沉迷
                              if (loginRet.getLoginType() != 2) {
                                    // Anti-addiction timing starts only after Unity has been told
                                    // about the login, and it is skipped when the login type is 2.
                                    YSDKApi.setAntiAddictGameStart();
                              }
                        }
                        break;

                  // These three flags are only logged; Unity is not told about them.
                  case 3101:
                        Log.d("1000", "您的账号没有进行实名认证");
                        break;
                  case 3103:
                        Log.d("1000", "您的账号没有进行实名认证，请完成实名认证后重试");
                        break;
                  case 3105:
                        Log.d("1000", "您已退出登录，请重新登录");
                        break;
            }
      }

      /**
       * MSDK／YSDK 拉起通知接口回调
       *
       * @param wakeupRet 拉起应答
       */
      @Override
      public void OnWakeupNotify(WakeupRet wakeupRet) {
            // Flags are tested in the order 3302, 3303, 3301, and any other value, including
            // unknown ones, logs "logout".
            if (3302 == wakeupRet.flag) {
                  Log.d("1000", "用拉起的账号登录，登录结果在OnLoginNotify()中回调");
            } else if (3303 == wakeupRet.flag) {
                  Log.d("1000", "diff account");
            } else if (3301 == wakeupRet.flag) {
                  Log.d("1000", "need login");
            } else {
                  Log.d("1000", "logout");
            }
      }

      /**
       * 限时时间段提醒，把提示内容转发给 Unity 并上报
       */
      @Override
      public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
            // A nonzero ret drops the notice completely: nothing goes to Unity and nothing is
            // reported.
            if (antiAddictRet.ret == 0) {
                  // 各防沉迷规则类别暂不单独处理
                  switch (antiAddictRet.ruleFamily) {
                        case "xg_work_tip":
                        case "xg_holiday_tip":
                              break;
                        case "xg_work_noplay":
                        case "xg_holiday_noplay":
                              break;
                        case "xg_alltime_noplaytime":
                              break;
                        case "xg_guset":
                              break;
                        default:
                              break;
                  }
                  String type = antiAddictRet.type;
                  String title = antiAddictRet.title;
                  String message = antiAddictRet.content;
                  String url = antiAddictRet.url;
                  // For example, type "3", title "T", content "C" and url "U" give "3|T|C|U"; a
                  // null field appears as the text "null" through string concatenation.
                  String payload = type + "|" + title + "|" + message + "|" + url;
                  UnityPlayer.UnitySendMessage("AndroidListener", "OnTimeLimitNotify", payload);

                  // 上报防沉迷执行结果
                  YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());// 用户界面弹出时的客户端本地时间戳
            }

      }

      /**
       * 限时登录提醒，把提示内容转发给 Unity 并上报
       */
      @Override
      public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
            // This method applies the same ret filter and payload layout as onTimeLimitNotify.
            if (antiAddictRet.ret == 0) {
                  // 各防沉迷规则类别暂不单独处理
                  switch (antiAddictRet.ruleFamily) {
                        case "xg_work_tip":
                        case "xg_holiday_tip":
                              break;
                        case "xg_work_noplay":
                        case "xg_holiday_noplay":
                              break;
                        case "xg_alltime_noplaytime":
                              break;
                        case "xg_guset":
                              break;
                        default:
                              break;
                  }
                  String type = antiAddictRet.type;
                  String title = antiAddictRet.title;
                  String message = antiAddictRet.content;
                  String url = antiAddictRet.url;
                  String payload = type + "|" + title + "|" + message + "|" + url;
                  // This uses the same Unity method name as onTimeLimitNotify, so both kinds of
                  // notice reach one handler with an identical four-field payload.
                  UnityPlayer.UnitySendMessage("AndroidListener", "OnTimeLimitNotify", payload);

                  // 上报防沉迷执行结果
                  YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());// 用户界面弹出时的客户端本地时间戳
            }

      }

      public void testTimeNotify(){
            // Sends a fixed payload in the four-field layout to exercise the Unity handler without
            // the SDK; unlike the real callbacks, nothing is reported to YSDK.
            UnityPlayer.UnitySendMessage("AndroidListener", "OnTimeLimitNotify", "3|tiele|content|http://www.sina.com");
      }

      // 游客登录
      public void clickLogin() {
               // The result arrives asynchronously in OnLoginNotify through the listener that
               // onStart registered.
               YSDKApi.login(ePlatform.Guest);
      }
}
