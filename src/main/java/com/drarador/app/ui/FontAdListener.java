/*
 * Moves ad loading on to the slot 10 positions further, so 4 is followed by 14, whether the
 * current ad loads or fails. loadAd ends the chain once the index passes the end of the list.
 */
package com.drarador.app.ui;

import com.google.android.gms.ads.AdListener;

// Ads in the font list are loaded one after another.
class FontAdListener extends AdListener {
    final FontStyleFragment fragment;
    final int position;

    FontAdListener(FontStyleFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.fragment.loadAd(this.position + 10);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Advancing on failure too keeps one failed slot from stopping the ads after it.
        this.fragment.loadAd(this.position + 10);
    }
}
