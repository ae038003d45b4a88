/*
 * Runs the activity once the way a device would and echoes every log line to standard output, so
 * the Unity and YSDK traffic of a guest login and a test notice can be read in the console.
 */
package com.pelberel.myunitylib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start: plays the host's and Unity's part, printing every message that reached Unity and YSDK. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
      /** Builds the activity that the package's launcher intent names, as Android starts it. */
      static ActivityController<? extends CustomActivity> launch() throws Exception {
            // The launcher activity is looked up rather than named, so whichever CustomActivity
            // subclass the manifest launches is the one built; asSubclass throws if that class is
            // not a CustomActivity.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage("com.pelberel.myunitylib");
            return Robolectric.buildActivity(
                        Class.forName(launch.getComponent().getClassName()).asSubclass(CustomActivity.class), launch);
      }

      @Test
      public void run() throws Exception {
            // Set before launching so that the startup lines are printed too.
            ShadowLog.stream = System.out;
            ActivityController<? extends CustomActivity> controller = launch().create().start().resume();
            controller.get().clickLogin();
            controller.get().testTimeNotify();
            // Runs the login answer posted by YSDKApi.login, which would otherwise never reach
            // Unity before destroy.
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
      }
}
