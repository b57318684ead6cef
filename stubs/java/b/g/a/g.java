// Stand-in for the support-library NotificationCompat.Builder: hands on to the framework
// Notification.Builder on the channel "default", which it creates.
package b.g.a;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class g {
    // its icon field is the small icon
    public Notification N = new Notification();
    // content intent
    public PendingIntent f;
    public final Notification.Builder builder;

    public g(Context context) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT));
        builder = new Notification.Builder(context, "default");
    }

    public g c(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public g b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public g a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public g a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public Notification a() {
        return builder.setSmallIcon(N.icon).setContentIntent(f).build();
    }
}
