/*
 * Fluent builder that collects options for one image load, keyed by a string or by a resource id.
 * Each setter only stores fields and returns this, so setters chain in any order. into() or load()
 * then hands the finished request to ImageLoader.instance.
 */
package com.drarador.app.util;

import android.widget.ImageView;

public class ImageRequest {

    int resourceId;
    String key;

    int fitWidth;
    int width;
    int height;
    boolean circleCrop;
    boolean centerCrop;
    int cropHeight;
    boolean cacheOnDisk;

    ImageView target;
    BitmapCallback callback;

    final ImageLoader loader;

    public ImageRequest(ImageLoader loader, int res) {
        this.loader = loader;
        this.resourceId = res;
        // A resource request uses the id as its key, so res 42 gets key "42".
        this.key = String.valueOf(res);
    }

    public ImageRequest(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    public ImageRequest size(int fitWidth) {
        this.fitWidth = fitWidth;
        return this;
    }

    public ImageRequest resize(int w, int h) {
        this.width = w;
        this.height = h;
        return this;
    }

    public ImageRequest avatar(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    /**
     * Sets both crop fields together, unlike thumbnail(), which touches only centerCrop.
     */
    public ImageRequest previewSize(boolean centerCrop, int cropHeight) {
        this.centerCrop = centerCrop;
        this.cropHeight = cropHeight;
        return this;
    }

    /**
     * Keeps the previous cropHeight.
     */
    public ImageRequest thumbnail(boolean centerCrop) {
        this.centerCrop = centerCrop;
        return this;
    }

    public ImageRequest preview(boolean cacheOnDisk) {
        this.cacheOnDisk = cacheOnDisk;
        return this;
    }

    // requests are dispatched through the shared loader instance
    public void into(ImageView iv) {
        this.target = iv;
        ImageLoader.instance.displayRequest(this);
    }

    /**
     * Dispatches the same way as into(), but the bitmap goes to callback and target stays unset.
     */
    public void load(BitmapCallback callback) {
        this.callback = callback;
        ImageLoader.instance.displayRequest(this);
    }

    @Override
    public String toString() {
        // Concatenates all options with no separators and the key in quotes. For example,
        // cropHeight 0, height 100, no crops, resource 0, fitWidth 0, key "k" and width 50 give
        // "0100falsefalse00'k'50".
        return "" + cropHeight + height + circleCrop + centerCrop + resourceId + fitWidth + "'" + key + "'" + width;
    }
}
