// Stand-in for the support library's notification builder: wraps Notification.Builder on its own channel.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

public class ca {

    private static final String CHANNEL_ID = "messages";

    private final Notification.Builder builder;

    public ca(Context context) {
        // Since API 26 a notification shows only on a channel.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        builder = new Notification.Builder(context, CHANNEL_ID);
    }

    /** Small icon. */
    public ca a(int iconResId) {
        builder.setSmallIcon(iconResId);
        return this;
    }

    /** Title. */
    public ca a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public ca a(bz style) {
        builder.setStyle(style.style);
        return this;
    }

    /** Auto cancel. */
    public ca a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Content intent. */
    public ca a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
