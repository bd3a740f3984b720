/*
 * Cancel button of the notification panel: a click sets layNotification to GONE, with the same
 * effect as HideNotificationClickListener.
 */
package com.drarador.app;

import android.view.View;

class NotificationCancelListener implements View.OnClickListener {

	final NotificationTask task;

	NotificationCancelListener(NotificationTask task) {
		this.task = task;
	}

	@Override public void onClick(View v) {
		task.activity.findViewById(R.id.layNotification).setVisibility(View.GONE);
	}
}
