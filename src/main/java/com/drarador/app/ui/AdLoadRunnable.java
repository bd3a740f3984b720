/*
 * Gives every ad view that ThemesFragment placed in its list a size and an ad unit, then starts
 * the chained ad loading at index 3, the first ad slot.
 */
package com.drarador.app.ui;

import com.drarador.app.R;

class AdLoadRunnable implements Runnable {
    final ThemesFragment fragment;

    AdLoadRunnable(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Visits indices 3, 13, 23 and so on, the same sequence onCreateView used when it inserted
        // the ads.
        for (int i = 3; i <= fragment.themes.size(); i += 10) {
            com.google.android.gms.ads.NativeExpressAdView adview = (com.google.android.gms.ads.NativeExpressAdView) fragment.themes.get(i);
            // Width is the screen width in dp minus 15 and height is 82 dp, so a 360 dp screen
            // gives 345 by 82.
            com.google.android.gms.ads.AdSize adSize =
                    new com.google.android.gms.ads.AdSize(fragment.getResources().getConfiguration().screenWidthDp - 15, 82);
            adview.setAdSize(adSize);
            adview.setAdUnitId(fragment.getString(R.string.native_ad_list));
        }
        ThemesFragment.loadAd(fragment, 3);
    }
}
