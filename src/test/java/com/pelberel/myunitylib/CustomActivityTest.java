/*
 * Drives CustomActivity under Robolectric and checks it only through Android log output. The Unity
 * and YSDK stubs log every call under the tags "Unity" and "YSDK", and the activity's own lines
 * are read under "Main" and "1000". Every test starts from a fresh activity, built from the
 * package's launcher intent and taken through setup, so startup lines are already logged when the
 * test body begins. Tests that compare exact lists call ShadowLog.clear first. Login is the one
 * asynchronous path: YSDKApi.login posts its answer to the main Looper. The other callbacks are
 * called directly with hand-built result objects.
 */
package com.pelberel.myunitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {
      /**
       * Kept so that later lifecycle steps (pause, stop, destroy) can be driven on the same
       * activity that the activity field holds.
       */
      private ActivityController<? extends CustomActivity> controller;
      private CustomActivity activity;

      @Before
      public void startFromLauncher() throws Exception {
            // setup() runs create, start, postCreate, resume and visible, which is why onCreate
            // and onResume have already reached Unity when a test starts.
            controller = UnityHostExample.launch().setup();
            activity = controller.get();
      }

      /**
       * Gives the message text of every line logged under tag, in the order the lines were logged;
       * the tests rely on getting an empty list when nothing was logged.
       */
      private static List<String> logs(String tag) {
            return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
      }

      private static List<String> unity() {
            return logs("Unity");
      }

      /**
       * The listener text logged by the stub is the activity's toString, so these checks show that
       * the activity registers itself for both listeners, after init.
       */
      @Test
      public void lifecycleReachesUnityAndRegistersWithYsdk() {
            assertEquals(List.of("AndroidListener.OnCallFromAndroid: onCreate",
                        "AndroidListener.OnCallFromAndroid: onResume"), unity());
            List<String> ysdk = logs("YSDK");
            assertEquals("init", ysdk.get(0));
            assertEquals("setUserListener " + activity, ysdk.get(1));
            assertEquals("setAntiAddictListener " + activity, ysdk.get(2));
            // The remaining lifecycle steps, so that each callback's line can be checked
            // afterwards.
            controller.pause().stop().restart().newIntent(new Intent());
            // Called directly because no child activity was started that could return a result;
            // only the logged line is checked.
            activity.onActivityResult(1, 0, null);
            controller.destroy();
            // Only onPause is expected as a third Unity message; the later steps are checked under
            // "Main" with containsAll, so their order and any extra lines don't matter.
            assertEquals("AndroidListener.OnCallFromAndroid: onPause", unity().get(2));
            assertTrue(logs("Main").containsAll(List.of("onStop", "onRestart", "onNewIntent", "onActivityResult", "onDestroy")));
      }

      @Test
      public void guestLoginAnswersLaterAndStartsAntiAddiction() {
            // Drops the startup lines so that the lists below hold only what the login produces.
            ShadowLog.clear();
            activity.clickLogin();
            assertEquals(List.of("login Guest"), logs("YSDK"));
            // The stub posts the answer instead of calling back at once, so nothing has reached
            // Unity yet.
            assertTrue(unity().isEmpty());
            // Runs the posted task, which delivers the stub's default answer (flag 0, ret 0,
            // loginType 0) that the activity is expected to forward and follow with
            // setAntiAddictGameStart.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("AndroidListener.OnLoginCallback: flag=0, ret=0, platform=Guest, loginType=0"), unity());
            assertEquals(List.of("login Guest", "setAntiAddictGameStart"), logs("YSDK"));
      }

      /**
       * Calls OnLoginNotify directly, skipping YSDKApi.login and the Looper; platform stays null.
       */
      private void login(int flag, int ret, int loginType) {
            UserLoginRet loginRet = new UserLoginRet();
            loginRet.flag = flag;
            loginRet.ret = ret;
            loginRet.loginType = loginType;
            activity.OnLoginNotify(loginRet);
      }

      @Test
      public void failedOrUnverifiedLoginSendsNothing() {
            ShadowLog.clear();
            login(0, 1, 0);
            login(3101, 0, 0);
            // Together, ret 1 and flags 3101 and 1234 must leave exactly one line, the
            // unverified-account notice under "1000", and send nothing to Unity or YSDK.
            login(1234, 0, 0);
            assertTrue(unity().isEmpty());
            assertTrue(logs("YSDK").isEmpty());
            assertEquals(List.of("您的账号没有进行实名认证"), logs("1000"));
      }

      /**
       * loginType 2 still forwards the login to Unity but must not call setAntiAddictGameStart,
       * unlike the guest login, whose loginType is 0.
       */
      @Test
      public void loginTypeTwoSkipsAntiAddiction() {
            ShadowLog.clear();
            login(0, 0, 2);
            assertEquals(1, unity().size());
            assertTrue(logs("YSDK").isEmpty());
      }

      /**
       * Every field is distinct, so the forwarded "type|title|content|url" string shows which
       * field went where; the tests use ret 0 for a notice that is passed on and ret 1 for one
       * that is dropped.
       */
      private static AntiAddictRet notice(int ret) {
            AntiAddictRet antiAddictRet = new AntiAddictRet();
            antiAddictRet.ret = ret;
            antiAddictRet.ruleFamily = "xg_work_tip";
            antiAddictRet.type = "1";
            antiAddictRet.title = "T";
            antiAddictRet.content = "C";
            antiAddictRet.url = "u";
            return antiAddictRet;
      }

      /**
       * Used by both notice callbacks: with ret 0, the notice must reach Unity and be reported to
       * YSDK with its ruleFamily and a millisecond timestamp.
       */
      private void assertNoticeForwardedAndReported(Consumer<AntiAddictRet> notify) {
            ShadowLog.clear();
            // The clock is read on both sides of the call so that the timestamp taken inside it
            // can be bounded; for example, before 1000 and after 1003 accept any value from 1000
            // to 1003.
            long before = System.currentTimeMillis();
            notify.accept(notice(0));
            long after = System.currentTimeMillis();
            assertEquals(List.of("AndroidListener.OnTimeLimitNotify: 1|T|C|u"), unity());
            // The stub logs "reportAntiAddictExecute <ruleFamily> <timestamp>", so splitting on
            // spaces yields the three parts; a ruleFamily containing a space would shift them.
            String[] report = logs("YSDK").get(0).split(" ");
            assertEquals("reportAntiAddictExecute", report[0]);
            assertEquals("xg_work_tip", report[1]);
            long timestamp = Long.parseLong(report[2]);
            assertTrue(before <= timestamp && timestamp <= after);
      }

      @Test
      public void timeLimitNoticeReachesUnityAndIsReported() {
            assertNoticeForwardedAndReported(activity::onTimeLimitNotify);
      }

      /**
       * The login-limit callback is expected to reach the same Unity method, OnTimeLimitNotify, as
       * the time-limit one.
       */
      @Test
      public void loginLimitNoticeReachesUnityAndIsReported() {
            assertNoticeForwardedAndReported(activity::onLoginLimitNotify);
      }

      @Test
      public void failedNoticesAreDropped() {
            ShadowLog.clear();
            activity.onTimeLimitNotify(notice(1));
            activity.onLoginLimitNotify(notice(1));
            assertTrue(unity().isEmpty());
            assertTrue(logs("YSDK").isEmpty());
      }

      /**
       * testTimeNotify takes no input and must send one fixed notice of type 3 straight to Unity.
       */
      @Test
      public void testTimeNotifySendsFixedNotice() {
            ShadowLog.clear();
            activity.testTimeNotify();
            assertEquals(List.of("AndroidListener.OnTimeLimitNotify: 3|tiele|content|http://www.sina.com"), unity());
      }

      /**
       * Two persons are supplied but only the first may appear in the log; platform prints as null
       * because it is never set.
       */
      @Test
      public void relationNoticeLogsFirstPerson() {
            UserRelationRet relationRet = new UserRelationRet();
            relationRet.flag = 7;
            relationRet.msg = "ok";
            relationRet.persons = new Vector<>();
            for (String name : new String[] {"first", "second"}) {
                  PersonInfo person = new PersonInfo();
                  person.nickName = name;
                  person.city = name + " city";
                  relationRet.persons.add(person);
            }
            activity.OnRelationNotify(relationRet);
            String log = logs("1000").get(0);
            assertTrue(log, log.startsWith("OnRelationNotifyflag:7\nmsg:ok\nplatform:null\n"));
            assertTrue(log, log.contains("nick_name: first\n") && log.contains("city: first city\n"));
            assertTrue(log, !log.contains("second"));
      }

      @Test
      public void relationNoticeWithoutPersonsIsMarkedBad() {
            UserRelationRet relationRet = new UserRelationRet();
            // First call with persons still null, as a new UserRelationRet leaves it; the second
            // uses an empty Vector.
            activity.OnRelationNotify(relationRet);
            relationRet.persons = new Vector<>();
            activity.OnRelationNotify(relationRet);
            // This loop alone would pass on an empty list, so the count of two is checked after
            // it.
            for (String log : logs("1000")) {
                  assertTrue(log, log.endsWith("relationRet.persons is bad"));
            }
            assertEquals(2, logs("1000").size());
      }

      /**
       * Clears the log first so that each call returns only the lines from this one flag.
       */
      private List<String> wakeup(int flag) {
            ShadowLog.clear();
            WakeupRet wakeupRet = new WakeupRet();
            wakeupRet.flag = flag;
            activity.OnWakeupNotify(wakeupRet);
            return logs("1000");
      }

      @Test
      public void wakeupFlagsLogTheirLines() {
            // Each flag gives its own single line; the 3302 line says to log in with the woken
            // account, with the result arriving through OnLoginNotify().
            assertEquals(List.of("用拉起的账号登录，登录结果在OnLoginNotify()中回调"), wakeup(3302));
            assertEquals(List.of("diff account"), wakeup(3303));
            assertEquals(List.of("need login"), wakeup(3301));
      }

      @Test
      public void unknownWakeupFlagLogsLogout() {
            // A flag outside 3301 to 3303, here 1, is expected to log "logout".
            assertEquals(List.of("logout"), wakeup(1));
      }
}
