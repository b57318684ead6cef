/*
 * Turns each incoming Firebase push message into a system notification that opens MainActivity
 * when tapped. onMessageReceived passes the payload's title and body to showNotification. That
 * method builds an auto-cancelling notification with the default notification sound and posts it
 * under ID 0, so a newer message replaces one that is still showing. Token refreshes are ignored.
 */
package com.ellara.newmarathidpstatus.Support;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Any exception while reading the notification payload is caught below, so such a
            // message is dropped without a notification.
            showNotification(remoteMessage.getNotification().title, remoteMessage.getNotification().body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String s) {

    }

    public final void showNotification(String title, String Messagetext) {
        // Both title and text are required; if either is null nothing is posted.
        if (Messagetext == null || title == null)
            return;
        try {
            Intent intent = new Intent(this, MainActivity.class);

            // If MainActivity is already in the task, the activities above it are finished when
            // the notification is tapped.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this PendingIntent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.mNotification.icon = (R.mipmap.ic_launcher);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(Messagetext);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.mContentIntent = pendingIntent;

            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(NOTIFICATION_SERVICE);

            notificationManager.notify(/* ID of notification */0, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
