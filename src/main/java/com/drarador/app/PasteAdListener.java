package com.drarador.app;

import android.support.v4.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.drarador.app.ui.LoadingDialog;

class PasteAdListener extends AdListener {

	final MainActivity activity;
	final LoadingDialog callback;

	PasteAdListener(MainActivity activity, LoadingDialog callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override public void onAdLoaded() {
		super.onAdLoaded();
		// The ad is shown only if isLoaded() is true and the activity is not paused; callback.dismiss() always
		// runs first.
		if (activity.interstitialAd.isLoaded() && !activity.paused) {
			callback.dismiss();
			activity.interstitialAd.show();
		}
	}

	// Without an ad the paste dialog is shown right away.
	@Override public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		callback.dismiss();
		Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layFragment);
		if (f != null) activity.getSupportFragmentManager().beginTransaction().remove(f).commit();
		activity.hideFragmentReveal();
		// pendingPaste must be set before this point; it is cleared afterwards so the same paste
		// dialog cannot be shown twice.
		activity.pendingPaste.show(activity.getSupportFragmentManager(), FragmentType.FRAGMENT_PASTE.toString());
		activity.pendingPaste = null;
	}

	@Override public void onAdClosed() {
		super.onAdClosed();
	}
}
