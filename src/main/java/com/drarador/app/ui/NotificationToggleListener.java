/*
 * Checkbox listener for PreferencesDialog that keeps the Firebase messaging topic subscriptions
 * and the stored notification flag in step. Checking the box subscribes to both Notif topics and
 * saves true; unchecking unsubscribes from both and saves false.
 */
package com.drarador.app.ui;

import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;
import com.drarador.app.objects.Notif;
import com.drarador.app.util.AppPreferences;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesDialog owner;

    NotificationToggleListener(PreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            FirebaseMessaging.getInstance().subscribeToTopic(Notif.TOPIC_POSTMAKER_DAILY_PICKUP);
            FirebaseMessaging.getInstance().subscribeToTopic(Notif.TOPIC_POSTMAKER_NEWS);
            // PreferencesDialog reads this flag back to set the checkbox the next time it opens.
            AppPreferences.setNotificationsEnabled(owner.getActivity(), true);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Notif.TOPIC_POSTMAKER_DAILY_PICKUP);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Notif.TOPIC_POSTMAKER_NEWS);
            AppPreferences.setNotificationsEnabled(owner.getActivity(), false);
        }
    }
}
