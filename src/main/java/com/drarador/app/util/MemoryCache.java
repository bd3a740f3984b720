/*
 * Wraps one synchronized HashMap of bitmaps keyed by string, with no size limit or eviction, so
 * entries stay until clear is called.
 */
package com.drarador.app.util;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loaded bitmaps by request key. Pool threads put and the main thread gets, so every access is
 * synchronized. A null bitmap may be stored; get then answers null as for a missing key.
 */
public class MemoryCache {
    /**
     * synchronizedMap locks each call, so a get that races a put sees the map either before or
     * after it, never half-updated.
     */
    private final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    public Bitmap get(String key) {
        return bitmaps.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public void clear() {
        bitmaps.clear();
    }
}
