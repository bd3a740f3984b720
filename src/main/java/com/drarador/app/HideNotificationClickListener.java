/*
 * On click, sets the notification panel to GONE, so it is hidden and takes up no layout space.
 */
package com.drarador.app;

import android.view.View;

class HideNotificationClickListener implements View.OnClickListener {

	final MainActivity activity;

	HideNotificationClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.findViewById(R.id.layNotification).setVisibility(View.GONE);
	}
}
