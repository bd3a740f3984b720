/*
 * On the first touch of the images button, adds a menu fragment to layFragment and starts the
 * reveal from the raw screen touch point; which fragment it adds depends on the workspace theme.
 */
package com.drarador.app;

import android.view.MotionEvent;
import android.view.View;

import com.drarador.app.ui.ImageSourceFragment;
import com.drarador.app.ui.ThemeShoutoutFragment;

class MenuImagesTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	MenuImagesTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Type-2 themes get the theme shoutout screen instead of the image source menu.
			if (activity.workspaceView.isType2Theme()) {
				ThemeShoutoutFragment fragment = ThemeShoutoutFragment.newInstance();
				activity.getSupportFragmentManager().beginTransaction().add(R.id.layFragment, fragment, FragmentType.FRAGMENT_THEME_SHOUTOUT.toString()).commit();
			} else {
				// Passes the button's horizontal center in parent coordinates, so left 100 and
				// right 180 give 100 + 80/2 = 140.
				ImageSourceFragment fragment = ImageSourceFragment.newInstance(
						activity.wallpapersButton.getLeft()+(activity.wallpapersButton.getRight() - activity.wallpapersButton.getLeft())/2);
				activity.getSupportFragmentManager().beginTransaction().add(R.id.layFragment, fragment, FragmentType.FRAGMENT_MENU_IMAGES.toString()).commit();
			}
			activity.revealFragment((int)event.getRawX(), (int)event.getRawY());
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
