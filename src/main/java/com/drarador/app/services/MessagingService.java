/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification part into a
 * system notification. Tapping it opens MainActivity with six of the message's data fields copied
 * in as extras.
 */
package com.drarador.app.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drarador.app.MainActivity;
import com.drarador.app.R;
import com.drarador.app.objects.Notif;

public class MessagingService extends FirebaseMessagingService{
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A data-only message has no notification part (getNotification() returns null), so
        // there is nothing to show.
        if (remoteMessage.getNotification() == null) return;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getBody()));
        // Auto-cancel removes the notification from the shade once the user taps it.
        mBuilder.setAutoCancel(true);

        // Pass the message data on so the activity can act on the notification
        Intent resultIntent = new Intent(this, MainActivity.class);
        // A key absent from the data map makes get return null, so that extra is still put, with a
        // null value.
        resultIntent.putExtra(Notif.KEY_TYPE, remoteMessage.getData().get(Notif.KEY_TYPE));
        resultIntent.putExtra(Notif.KEY_USERNAME, remoteMessage.getData().get(Notif.KEY_USERNAME));
        resultIntent.putExtra(Notif.KEY_URL, remoteMessage.getData().get(Notif.KEY_URL));
        resultIntent.putExtra(Notif.KEY_DIALOG_TITLE, remoteMessage.getData().get(Notif.KEY_DIALOG_TITLE));
        resultIntent.putExtra(Notif.KEY_DIALOG_MESSAGE, remoteMessage.getData().get(Notif.KEY_DIALOG_MESSAGE));
        resultIntent.putExtra(Notif.KEY_BUTTON_TEXT, remoteMessage.getData().get(Notif.KEY_BUTTON_TEXT));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // replaces its extras, so an older notification's tap delivers the newest message's data.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 101 makes each new notification replace the previous one rather than stack
        // beside it.
        mNotificationManager.notify(101, mBuilder.build());
    }
}
