// Stand-in for the ad service's InterstitialAd: never loads, so nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    // Loads answer as the list ad view's do.
    private final NativeExpressAdView ad;

    public InterstitialAd(Context context) {
        ad = new NativeExpressAdView(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    /** Loads an ad: the listener hears "no fill" from the main looper. */
    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    /** Never: no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** There is no loaded ad to show. */
    public void show() {
    }
}
