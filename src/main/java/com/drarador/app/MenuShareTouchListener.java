/*
 * On the first touch of the share button, adds a share fragment built from the workspace's share
 * text to layFragment and reveals it from the raw screen touch point.
 */
package com.drarador.app;

import android.view.MotionEvent;
import android.view.View;

import com.drarador.app.ui.ShareFragment;

class MenuShareTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	MenuShareTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ShareFragment fragment = ShareFragment.newInstance(activity.workspaceView.getTextForShare());
			activity.getSupportFragmentManager().beginTransaction().add(R.id.layFragment, fragment, FragmentType.FRAGMENT_MENU_SHARE.toString()).commit();
			activity.revealFragment((int)event.getRawX(), (int)event.getRawY());
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
