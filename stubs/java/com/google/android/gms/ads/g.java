// Stand-in for the ad service's shrunk AdSize subclass: the same width and height.
package com.google.android.gms.ads;

public class g extends AdSize {

    public g(int width, int height) {
        super(width, height);
    }
}
