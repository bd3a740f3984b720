/*
 * On the first touch of the text button, opens the font style fragment for the workspace's
 * selected sentence, with null as the second argument, and reveals it from the raw touch point.
 */
package com.drarador.app;

import android.view.MotionEvent;
import android.view.View;

import com.drarador.app.ui.FontStyleFragment;

class MenuTextTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	MenuTextTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			FontStyleFragment fragment = FontStyleFragment.newInstance(activity.workspaceView.getSelectedSentence(), null);
			activity.getSupportFragmentManager().beginTransaction().add(R.id.layFragment, fragment, FragmentType.FRAGMENT_MENU_TEXT.toString()).commit();
			activity.revealFragment((int)event.getRawX(), (int)event.getRawY());
		}
		// Returning false leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
