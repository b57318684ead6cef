// Stand-in for the support-library NotificationCompat.Builder: hands on to the framework
// Notification.Builder on the channel "default", which it creates.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static class Builder {
        // its icon field is the small icon
        public Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        public final Notification.Builder builder;

        public Builder(Context context) {
            // Unlike the library builder, which creates no channel, this one creates the channel
            // "default" each time it is constructed and builds on it, so it needs API 26 or later.
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "default");
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Notification build() {
            return builder.setSmallIcon(mNotification.icon).setContentIntent(mContentIntent).build();
        }
    }
}
