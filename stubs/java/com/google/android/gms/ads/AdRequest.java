// Stand-in for the ad service's ad request: carries nothing, as there is no ad server.
package com.google.android.gms.ads;

public final class AdRequest {

    AdRequest() {
    }
}
