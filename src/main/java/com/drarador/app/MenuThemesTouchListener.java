/*
 * On the first touch of the themes button, adds the themes fragment to layFragment and reveals it
 * from the raw screen touch point.
 */
package com.drarador.app;

import android.view.MotionEvent;
import android.view.View;

import com.drarador.app.ui.ThemesFragment;

class MenuThemesTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	MenuThemesTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The fragment gets the button's horizontal center, so left 20 and right 100 give 20 +
			// 80/2 = 60.
			ThemesFragment fragment = ThemesFragment.newInstance(
					activity.themesButton.getLeft()+(activity.themesButton.getRight() - activity.themesButton.getLeft())/2);
			activity.getSupportFragmentManager().beginTransaction().add(R.id.layFragment, fragment, FragmentType.FRAGMENT_MENU_THEMES.toString()).commit();
			activity.revealFragment((int)event.getRawX(), (int)event.getRawY());
		}
		return false;
	}
}
