// Stand-in for the ad service's listener: empty callbacks that subclasses override.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad was loaded. */
    public void a() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The shown ad was closed. */
    public void c() {
    }
}
