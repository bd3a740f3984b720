/*
 * Delivers a loaded bitmap after being posted to ImageLoader's handler. A request with a callback
 * gets the bitmap and key even when the bitmap is null. Otherwise the target view shows the
 * bitmap, or turns white when loading failed.
 */
package com.drarador.app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

class DisplayTask implements Runnable {
    final ImageLoader owner;
    Bitmap bitmap;
    ImageRequest request;

    public DisplayTask(ImageLoader owner, Bitmap bitmap, ImageRequest request) {
        this.bitmap = bitmap;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // Check if there is a callback to receive the bitmap
        if (request.callback != null)
            request.callback.onBitmapLoaded(bitmap, request.key);
        else {
            if (bitmap != null) {
                request.target.setImageBitmap(bitmap);
            } else {
                request.target.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
