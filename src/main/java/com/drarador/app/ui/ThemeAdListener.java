/*
 * Chains ad loading in ThemesFragment: when the ad at this position finishes, whether it loaded or
 * failed, it asks for the ad ten rows further on, so ads load one at a time.
 */
package com.drarador.app.ui;

import com.google.android.gms.ads.AdListener;

class ThemeAdListener extends AdListener {
    final ThemesFragment fragment;
    final int position;

    ThemeAdListener(ThemesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        //Load the next ad
        ThemesFragment.loadAd(fragment, position + 10);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        //Try to load the next one
        ThemesFragment.loadAd(fragment, position + 10);
    }
}
