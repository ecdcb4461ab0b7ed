/*
 * Runs one Robolectric test that brings up a BackendServer, launches the app's launcher activity
 * and follows each hand-off until a screen stays open. start builds and resumes one activity and
 * drains the main looper. launchAndScreenshot calls start again while the current activity is
 * finishing and has started another, then walks the final window with printTexts and draws it into
 * a bitmap saved as PNG.
 */
package com.dalmeto.hssapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmeto.hssapp.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * "Starts the app" for a person: starts the backend stand-in on 127.0.0.1 and points the app at it
 * (hssapp.baseUrl, and hssapp.signImagesUrl for the sign pictures), launches the manifest's LAUNCHER
 * activity in Robolectric and follows the screen it hands on to, prints the texts on that screen, renders
 * its window with native graphics and writes a PNG.
 * Run with: mvn -B test -Plaunch (not matched by surefire's default *Test includes, so the normal test
 * run skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launchAndScreenshot() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("hssapp.baseUrl", server.baseUrl());
        System.setProperty("hssapp.signImagesUrl", server.baseUrl() + "signs/");
        System.out.println("Backend stand-in: " + server.baseUrl() + " (seed login 1001 / Test@1234)");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in AndroidManifest.xml");
        }
        Activity activity = start(launch);
        Intent next;
        // Each pass consumes the next started intent. The loop ends at the first activity that is
        // not finishing or started nothing; for example, SplashActivity finishes and hands on to
        // MainActivity when no login is stored.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println(activity.getClass().getSimpleName() + " handed on to " + next.getComponent().getClassName());
            activity = start(next);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Texts on " + activity.getClass().getName() + ":");
        printTexts(root);
        // The bitmap matches the laid-out decor view; at xhdpi's 2x scale a 360dp width becomes
        // 720 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));

        // The screenshot.file property overrides the output path, and mkdirs creates its folder if
        // missing.
        File out = new File(System.getProperty("screenshot.file", "target/screenshots/launch.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Launched " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight()
                + "); screenshot: " + out);
        server.stop();
    }

    /**
     * The intent is passed to the built activity, so extras such as isFromSplashScreen reach it.
     * setup runs it through create, start and resume, and idling the main looper lets posted work
     * finish before the caller inspects it.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Prints a depth-first list of visible texts. Hidden views and their whole subtree are
     * skipped, and a TextView with empty text shows its hint instead, so empty input fields still
     * appear.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
