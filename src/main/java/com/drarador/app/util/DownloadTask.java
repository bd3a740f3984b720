/*
 * Runs on ImageLoader's thread pool. It fetches the bitmap, stores it in the memory cache under
 * the request's string form, then posts a DisplayTask to the handler to show it.
 */
package com.drarador.app.util;

import android.graphics.Bitmap;

class DownloadTask implements Runnable {
    final ImageLoader owner;
    ImageRequest request;

    DownloadTask(ImageLoader owner, ImageRequest request) {
        this.owner = owner;
        this.request = request;
    }

    public void run() {
        Bitmap bmp = owner.fetchBitmap(request);

        // Save bitmap to the memory map
        ImageLoader.memoryCache.put(request.toString(), bmp);

        DisplayTask displayTask = new DisplayTask(owner, bmp, request);
        // The view is updated only from the handler's thread, not from this pool worker.
        ImageLoader.mainHandler.post(displayTask);
    }
}
