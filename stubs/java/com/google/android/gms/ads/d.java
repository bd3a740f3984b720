// Stand-in for the ad service's shrunk request constants: the emulator's test device id.
package com.google.android.gms.ads;

public final class d {

    public static final String a = "EMULATOR";

    private d() {
    }
}
