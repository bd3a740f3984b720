/*
 * On the first touch of the settings button, adds a new SettingsFragment to layFragment and
 * reveals it from the raw screen touch point.
 */
package com.drarador.app;

import android.view.MotionEvent;
import android.view.View;

import com.drarador.app.ui.SettingsFragment;

class SettingsTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	SettingsTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			SettingsFragment settingsFragment = SettingsFragment.newInstance();
			activity.getSupportFragmentManager().beginTransaction().add(R.id.layFragment, settingsFragment, FragmentType.FRAGMENT_SETTINGS.toString()).commit();
			activity.revealFragment((int)event.getRawX(), (int)event.getRawY());
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
