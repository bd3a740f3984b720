/*
 * When the animation ends, hides the fragment container and removes whatever fragment sits in
 * layFragment; the start, repeat and cancel callbacks do nothing.
 */
package com.drarador.app;

import android.animation.Animator;
import android.support.v4.app.Fragment;
import android.view.View;

class NotificationAnimatorListener implements Animator.AnimatorListener {

	final MainActivity activity;

	NotificationAnimatorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override public void onAnimationCancel(Animator animation) {

	}

	@Override public void onAnimationEnd(Animator animation) {
		activity.fragmentLayout.setVisibility(View.GONE);
		Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layFragment);
		// The null check covers an animation end when no fragment is attached.
		if (f != null) activity.getSupportFragmentManager().beginTransaction().remove(f).commit();
	}

	@Override public void onAnimationRepeat(Animator animation) {

	}

	@Override public void onAnimationStart(Animator animation) {
	}
}
