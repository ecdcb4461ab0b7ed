/*
 * Checks the push service by creating it with Robolectric and calling onMessageReceived or
 * onNewToken directly, then inspecting posted notifications, dialogs and stored preferences.
 * deliver builds a message with both a notification part and data keys. It then idles the main
 * looper so any dialog or notification posted there exists before the asserts. One test first puts
 * a work order screen in front to show that a message then also appears as an in-app dialog whose
 * OK leads home.
 */
package com.dalmeto.hssapp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.MyFirebaseMessagingService;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.view.activity.HomePageActivity;
import com.dalmeto.hssapp.view.activity.SplashActivity;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.workorder.PictureNotesScreens;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** A message as the push service hands it over: a notification plus the data keys. */
    private static void deliver(String tag) {
        String title = "Schedule changed";
        String body = "WO-24001 now starts at 08:00";
        // Title and body appear both in the data keys and in the notification part; the tests vary
        // only tag.
        Map<String, String> data = Map.of("title", title, "body", body, "tag", tag, "woNo", "WO-24001");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification(title, body)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageIsPostedAsANotificationThatOpensTheApp() {
        deliver("2");
        // The notification is expected under id 1, and its body as the big text of an expanded
        // style.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Schedule changed", shadowOf(notification).getContentTitle().toString());
        assertEquals("WO-24001 now starts at 08:00", shadowOf(notification).getBigText().toString());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        // The content intent may hold several intents, and the last is the one opened on top. It
        // must be SplashActivity, so opening the notification goes through the login check.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(SplashActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        // nobody is logged in and no screen is in front: no in-app message
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dataOnlyMessageIsPostedWithItsTitleAndText() {
        Map<String, String> data = Map.of("title", "Crew added", "body", "Sam joins WO-24001", "tag", "2");
        // There is no notification part at all, so title and text must come from the data keys
        // alone.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, null));
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Crew added", shadowOf(notification).getContentTitle().toString());
        assertEquals("Sam joins WO-24001", shadowOf(notification).getBigText().toString());
    }

    @Test
    public void withAScreenInFrontTheMessageIsShownAndItsOkGoesHome() throws Exception {
        PictureNotesScreens.start();
        WorkOrderActivity screen = PictureNotesScreens.open(R.id.nav_wo_details);
        // The finally block closes the screens even when an assert fails.
        try {
            deliver("1");
            // With a screen in front the notification is still posted, in addition to the dialog.
            assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("WO-24001 now starts at 08:00", shadowOf(dialog).getMessage().toString());
            assertEquals("Schedule changed", shadowOf(dialog).getTitle().toString());
            // OK must start HomePageActivity flagged as coming from the splash screen and finish
            // the current screen.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent home = shadowOf(screen).getNextStartedActivity();
            assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(home.getBooleanExtra("isFromSplashScreen", false));
            assertTrue(screen.isFinishing());
        } finally {
            PictureNotesScreens.stop();
        }
    }

    @Test
    public void newTokenIsStored() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-42");
        // SessionPrefs is initialised before getFcmToken reads it.
        SessionPrefs.init(RuntimeEnvironment.getApplication());
        assertEquals("token-42", SessionPrefs.getFcmToken());
    }
}
