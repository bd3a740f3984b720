// Stand-in for the ad service's InterstitialAd: never loads, so nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    // Loads answer as the list ad view's do.
    private final l ad;

    public InterstitialAd(Context context) {
        ad = new l(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    /** Loads an ad: the listener hears "no fill" from the main looper. */
    public void a(AdRequest request) {
        ad.a(request);
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }
}
