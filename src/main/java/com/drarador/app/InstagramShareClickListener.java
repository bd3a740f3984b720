/*
 * On click, passes the Instagram package name to Logger.openPlayStore, with the activity's
 * activity field as context.
 */
package com.drarador.app;

import android.view.View;

import com.drarador.app.util.Logger;

class InstagramShareClickListener implements View.OnClickListener {

	final MainActivity activity;

	InstagramShareClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		Logger.openPlayStore(activity.activity, "com.instagram.android");
	}
}
