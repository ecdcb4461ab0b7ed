/*
 * Checks the launch path through the splash screen. The manifest's launcher entry must be
 * SplashActivity. With no stored session, the splash opens the login screen and finishes itself.
 * Once a login session is saved, the splash opens the home page and flags that it came from the
 * splash.
 */
package com.dalmeto.hssapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.view.MainActivity;
import com.dalmeto.hssapp.view.activity.HomePageActivity;
import com.dalmeto.hssapp.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallOpensLoginAndStoredLoginOpensHomeFromSplash() throws Exception {
        // startBackend clears the cached session preferences and closes the database before
        // re-initialising SessionPrefs, so the splash sees an empty install. The server itself is
        // stopped at once because this test makes no requests.
        UiTestSupport.startBackend().stop();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs the splash through its lifecycle, so whatever it starts is already queued
        // on its shadow.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The expiry is 60000 ms ahead of now, so the stored login is still unexpired when the
        // second splash reads it.
        SessionPrefs.saveLoginSession("token", System.currentTimeMillis() + 60000, 1, "1001", System.currentTimeMillis());
        // Built with the same launch intent, this splash reads the session just written through
        // the shared SessionPrefs.
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromSplashScreen", false));
    }
}
