// Stand-in for the ad service's ad request: carries nothing, as there is no ad server.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The emulator's test device id. */
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    AdRequest() {
    }

    public static final class Builder {

        /** Marks a test device; there is no ad server, so it changes nothing. */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
