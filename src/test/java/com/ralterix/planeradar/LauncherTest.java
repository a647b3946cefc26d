/*
 * The app's start, as a phone's launcher does it: the package manager's launch intent for the
 * package names the activity, which is started through its lifecycle to resumed.
 */
package com.ralterix.planeradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test public void launcherStartsMainActivity() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralterix.planeradar");
        Activity running = Robolectric.buildActivity(Class.forName(launch.getComponent()
                .getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Running: " + running.getClass().getName()
                + (running.isResumed() ? " (resumed)" : " (not resumed)"));
        assertEquals(MainActivity.class, running.getClass());
        assertTrue(running.isResumed());
    }
}
