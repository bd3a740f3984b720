/*
 * Runs the notification's action button. When the Instagram package is found, it opens the
 * notification URL through InstagramClient; otherwise it shows a long Snackbar whose action goes
 * to the Play Store through GooglePlayClickListener.
 */
package com.drarador.app;

import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.drarador.app.objects.Notif;
import com.drarador.app.util.InstagramClient;

class NotificationActionClickListener implements View.OnClickListener {

	final NotificationTask task;
	final Notif notif;

	NotificationActionClickListener(NotificationTask task, Notif notif) {
		this.task = task;
		this.notif = notif;
	}

	@Override public void onClick(View v) {
		PackageManager packageManager = task.activity.getPackageManager();
		try {
			// Throws when Instagram is not installed
			packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
			InstagramClient.openInstagramUrl(task.activity.activity, notif.getUrl());
		} catch (Exception notInstalled) {
			Snackbar.make(task.activity.findViewById(R.id.layParent),
					task.activity.getString(R.string.no_instagram),
					Snackbar.LENGTH_LONG).setAction(task.activity.getString(R.string.open_google_play), new GooglePlayClickListener(this)).show();
		}
	}
}
