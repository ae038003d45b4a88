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
      @Test
      public void run() throws Exception {
            ShadowLog.stream = System.out;
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage("com.pelberel.myunitylib");
            ActivityController<? extends CustomActivity> controller = Robolectric.buildActivity(
                        Class.forName(launch.getComponent().getClassName()).asSubclass(CustomActivity.class), launch)
                        .create().start().resume();
            controller.get().clickLogin();
            controller.get().testTimeNotify();
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
      }
}
