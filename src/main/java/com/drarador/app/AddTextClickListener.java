/*
 * Handles a tap on the add button by playing a rotate animation on that button and opening the
 * add-text dialog under the FRAGMENT_ADD_TEXT tag, so the fragment manager can find it later.
 */
package com.drarador.app;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.drarador.app.ui.AddTextDialog;

class AddTextClickListener implements View.OnClickListener {

	final MainActivity activity;

	AddTextClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		// The animation runs alongside the dialog, since show only commits a transaction and does
		// not wait for the animation to finish.
		activity.addButton.startAnimation(
				AnimationUtils.loadAnimation(
						activity.activity, R.anim.animation_rotate));
		AddTextDialog dialog = AddTextDialog.newInstance("");
		dialog.show(activity.getSupportFragmentManager(), FragmentType.FRAGMENT_ADD_TEXT.toString());
	}
}
