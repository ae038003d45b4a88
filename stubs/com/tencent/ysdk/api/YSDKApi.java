// Stand-in for Tencent YSDK's API: no sign-in service is here. Calls are logged under the tag
// "YSDK", and login answers the registered user listener later on the main Looper with a success.
package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
      private static UserListener userListener;

      public static void init() {
            Log.i("YSDK", "init");
      }

      public static void setUserListener(UserListener listener) {
            userListener = listener;
            Log.i("YSDK", "setUserListener " + listener);
      }

      /**
       * The listener is not kept, so no notice ever reaches it, unlike YSDK, which delivers its
       * anti-addiction notices to it.
       */
      public static void setAntiAddictListener(AntiAddictListener listener) {
            Log.i("YSDK", "setAntiAddictListener " + listener);
      }

      public static void login(ePlatform platform) {
            Log.i("YSDK", "login " + platform);
            UserLoginRet loginRet = new UserLoginRet();
            loginRet.platform = platform;
            new Handler(Looper.getMainLooper()).post(() -> userListener.OnLoginNotify(loginRet));
      }

      public static void setAntiAddictGameStart() {
            Log.i("YSDK", "setAntiAddictGameStart");
      }

      public static void reportAntiAddictExecute(AntiAddictRet antiAddictRet, long timestamp) {
            Log.i("YSDK", "reportAntiAddictExecute " + antiAddictRet.ruleFamily + " " + timestamp);
      }
}
