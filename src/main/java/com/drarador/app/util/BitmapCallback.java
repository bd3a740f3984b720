/*
 * Callback that receives a loaded bitmap together with a path string.
 */
package com.drarador.app.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap, String path);
}
