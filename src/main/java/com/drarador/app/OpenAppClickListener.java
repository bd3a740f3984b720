/*
 * On click, passes this app's own package name, taken from the activity's activity field, to
 * Logger.openPlayStore.
 */
package com.drarador.app;

import android.view.View;

import com.drarador.app.util.Logger;

class OpenAppClickListener implements View.OnClickListener {

	final MainActivity activity;

	OpenAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		Logger.openPlayStore(activity.activity, activity.activity.getPackageName());
	}
}
