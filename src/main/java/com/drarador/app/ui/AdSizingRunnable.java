/*
 * Sizes and assigns an ad unit to every ad slot in the font list, then starts the chained ad
 * loading from position 4.
 */
package com.drarador.app.ui;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.drarador.app.R;

class AdSizingRunnable implements Runnable {
    final FontStyleFragment fragment;

    AdSizingRunnable(FontStyleFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        // Steps through the same positions that initFonts filled with ad views (4, 14, 24, ...),
        // so the cast finds an ad at each one.
        for (int i = 4; i <= this.fragment.fontItems.size(); i += 10) {
            NativeExpressAdView adView = (NativeExpressAdView) this.fragment.fontItems.get(i);
            // The width is the screen width in dp less 15, so a 360 dp screen gives 345; the
            // height is 82 dp.
            adView.setAdSize(new AdSize(this.fragment.getResources().getConfiguration().screenWidthDp - 15, 82));
            adView.setAdUnitId(this.fragment.getString(R.string.native_ad_list));
        }
        this.fragment.loadAd(4);
    }
}
