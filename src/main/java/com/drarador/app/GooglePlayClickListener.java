/*
 * Snackbar action that passes the Instagram package name to Logger.openPlayStore, reaching the
 * activity through the owning notification listener and its task.
 */
package com.drarador.app;

import android.view.View;

import com.drarador.app.util.Logger;

class GooglePlayClickListener implements View.OnClickListener {

	final NotificationActionClickListener listener;

	GooglePlayClickListener(NotificationActionClickListener listener) {
		this.listener = listener;
	}

	@Override public void onClick(View v) {
		Logger.openPlayStore(listener.task.activity.activity, "com.instagram.android");
	}
}
