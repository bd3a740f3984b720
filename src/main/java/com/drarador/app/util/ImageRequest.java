package com.drarador.app.util;

import android.widget.ImageView;

/**
 * Builder for a single image load; setters return this so calls can be chained.
 */
public class ImageRequest {

    int resourceId;
    String key;

    int placeholderRes;
    int width;
    int height;
    boolean centerCrop;
    boolean animated;
    int animDuration;
    boolean circular;

    ImageView target;
    BitmapCallback callback;

    final ImageLoader loader;

    public ImageRequest(ImageLoader loader, int res) {
        this.loader = loader;
        this.resourceId = res;
        // The key is the decimal form of the resource id, e.g. 42 gives "42".
        this.key = String.valueOf(res);
    }

    public ImageRequest(ImageLoader loader, String key) {
        this.loader = loader;
        // resourceId stays 0 for requests built from a string key.
        this.key = key;
    }

    public ImageRequest size(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageRequest resize(int w, int h) {
        this.width = w;
        this.height = h;
        return this;
    }

    public ImageRequest avatar(boolean centerCrop) {
        this.centerCrop = centerCrop;
        return this;
    }

    public ImageRequest previewSize(boolean animated, int duration) {
        this.animated = animated;
        this.animDuration = duration;
        return this;
    }

    /**
     * Keeps the previous animDuration.
     */
    public ImageRequest thumbnail(boolean animated) {
        this.animated = animated;
        return this;
    }

    public ImageRequest preview(boolean circular) {
        this.circular = circular;
        return this;
    }

    // requests are dispatched through the shared loader instance
    public void into(ImageView iv) {
        this.target = iv;
        ImageLoader.instance.displayRequest(this);
    }

    public void load(BitmapCallback callback) {
        this.callback = callback;
        ImageLoader.instance.displayRequest(this);
    }

    @Override
    public String toString() {
        // Values are joined with no separators, only key is quoted: 300, 200, false, true, 0, 0,
        // "a", 100 gives "300200falsetrue00'a'100".
        return "" + animDuration + height + centerCrop + animated + resourceId + placeholderRes + "'" + key + "'" + width;
    }
}
