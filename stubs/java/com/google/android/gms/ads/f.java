// Stand-in for the ad service's shrunk request builder.
package com.google.android.gms.ads;

public class f {

    /** Marks a test device; there is no ad server, so it changes nothing. */
    public f b(String testDeviceId) {
        return this;
    }

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest();
    }
}
