package com.dalmeto.hssapp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.network.RetrofitFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Shared steps for the screen tests: a fresh backend stand-in per test (and the app's static session,
 * database and file-provider caches dropped, since Robolectric gives every test a new data directory),
 * waiting, typing, clicking, dialogs.
 */
public final class UiTestSupport {

    /**
     * Order matters. The static prefs are nulled before init, so init binds to this test's
     * application. The URLs are set before RetrofitFactory.reset, so the next client reads the new
     * server.
     */
    public static BackendServer startBackend() throws Exception {
        Field prefs = SessionPrefs.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        closeDatabase();
        BackendServer server = BackendServer.start(0);
        System.setProperty("hssapp.baseUrl", server.baseUrl());
        System.setProperty("hssapp.signImagesUrl", server.baseUrl() + "signs/");
        RetrofitFactory.reset();
        SessionPrefs.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /**
     * Closes the app's database and drops the rights read from it, and FileProvider's files folder, so
     * that the next test, of any class, opens its own database and finds its own files folder.
     */
    public static void closeDatabase() {
        try {
            Field holder = AppDatabaseHolder.class.getDeclaredField("instance");
            holder.setAccessible(true);
            // The underlying helper is closed before the holder is dropped, so the old connection
            // does not stay open.
            if (holder.get(null) != null) {
                ((SQLiteOpenHelper) AppDatabaseHolder.getInstance().database.c).close();
            }
            holder.set(null, null);
            // FileProvider caches paths by authority. A stale entry would still point at the
            // previous test's data folder.
            Field pathCache = FileProvider.class.getDeclaredField("sCache");
            pathCache.setAccessible(true);
            ((Map<?, ?>) pathCache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test instead of leaving old state behind.
            throw new AssertionError(e);
        }
        // Null makes the rights be read again from the new database.
        AccessCache.entries = null;
    }

    /** Runs the main looper until the condition holds (network callbacks and AsyncTasks arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 20 s of wall time. Each round moves the looper clock 10 ms and sleeps 10
        // ms, so background threads can post their results.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for FileUtils.clearDatabaseAsync's thread, so it cannot reach into the next test. */
    public static void waitForDatabaseClear() {
        // Matches on the thread's class name, so only threads whose class starts with the
        // FileUtils name count.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith("com.dalmeto.hssapp.Utills.FileUtils")));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lets the clock pass the screens' double-tap guards (500 ms to 1 s) and runs what the main thread has queued. */
    public static void settle() {
        // 3 × 600 ms gives 1.8 s of looper time, past the longest 1 s guard.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    /** Clicks after the screens' double-tap guard has passed. */
    public static void click(View view) {
        // Settling before lets the previous click's guard expire; settling after runs what the
        // click posted.
        settle();
        view.performClick();
        settle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The message of the newest message dialog on screen (not the loading dialog), or null. */
    public static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest. ProgressDialog is an AlertDialog, so the loading dialog is
        // excluded by name.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    public static String waitForDialog() {
        waitFor(() -> shownDialog() != null);
        return ((TextView) shownDialog().findViewById(android.R.id.message)).getText().toString();
    }

    public static void pressOk() {
        // Throws if no message dialog is showing.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent waitForStarted(Class<?> activityClass) {
        return waitForStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(activityClass.getName()));
    }

    /** Waits until an activity matching the test is started (earlier started ones are passed over). */
    public static Intent waitForStarted(Predicate<Intent> test) {
        // A one-slot array, because the lambda cannot assign a local.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // getNextStartedActivity removes each intent. Non-matching starts are lost to later
            // waits, and starts after the match are kept.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (test.test(next)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Logs in through the login screen and returns the home page intent it starts. */
    public static Intent login(String empId) {
        Activity main = Robolectric.buildActivity(com.dalmeto.hssapp.view.MainActivity.class).setup().get();
        type(main, com.dalmeto.hssapp.R.id.edtEmployeeNumber, empId);
        type(main, com.dalmeto.hssapp.R.id.edt_password, "Test@1234");
        click(main.findViewById(com.dalmeto.hssapp.R.id.btn_login));
        // Returns the intent only. Callers build the home screen from it themselves.
        return waitForStarted(com.dalmeto.hssapp.view.activity.HomePageActivity.class);
    }
}
