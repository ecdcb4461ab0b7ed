/*
 * Turns each incoming push message into a system notification that opens SplashActivity. When the
 * tag is "1", an activity is recorded in App.currentActivity and the user is logged in, it also
 * shows the title and body in a dialog. New push tokens are saved through SessionPrefs. The dialog
 * path depends on App.currentActivity being set.
 */
package com.dalmeto.hssapp.Utills;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.view.activity.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Context context = getApplicationContext();
        String title = "";
        String body = "";
        String type = "";
        String woNo = "";
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and the builder below posts to the same "Notification"
        // id, so the channel has to be created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Notification", "Notification", NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            notificationChannel.setDescription("Notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(false);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Fields are read from the data map whether or not a notification payload is present.
        if (remoteMessage.getData() != null) {
            // A missing key gives null here and replaces the empty-string default.
            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("body");
            type = remoteMessage.getData().get("tag");
            woNo = remoteMessage.getData().get("woNo");
        }
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        // small icon drawable
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Notification")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setStyle(style)
                .setAutoCancel(true);
        // Tapping opens SplashActivity with its declared parent stack behind it, so Back walks
        // that parent chain.
        Intent resultIntent = new Intent(context, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT means every message reuses one PendingIntent and
        // only updates its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);
        if (mNotificationManager != null) {
            // The fixed id 1 makes each new message replace the previous notification instead of
            // adding another.
            mNotificationManager.notify(1, mBuilder.build());

            // currentActivity stays null until some activity records itself there, and in that
            // case no dialog is shown.
            Activity currentActivity = ((App) App.getAppContext()).currentActivity;
            if (currentActivity != null) {
                SessionPrefs.init(currentActivity);
                // The null check covers messages that have no "tag" key.
                if (SessionPrefs.isLoggedIn() && type != null && type.equals("1")) {
                     DialogUtils.showMessageDialog(title, body);
                }
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        // An empty token returns early, so a saved token is never overwritten with an empty one.
        if(token.isEmpty())
            return;
        SessionPrefs.init(this);
        SessionPrefs.saveFcmToken(token);
    }
}
