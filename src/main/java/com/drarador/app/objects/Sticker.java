/*
 * Holds a placed picture's source path, tint, box and interaction flag, plus two bitmaps kept only
 * in memory. The getters and setters do no checking, and nothing here keeps right, bottom, width
 * and height consistent with each other. When a workspace is stored, only the path, tint, box and
 * flag are written, because the bitmaps are transient.
 */
package com.drarador.app.objects;

import android.graphics.Bitmap;

/**
 * A picture placed on the workspace, or a theme's artwork. Its box is in view pixels.
 */
public class Sticker {
    /**
     * The file or URL the picture was loaded from; null for a theme's artwork.
     */
    private String path;
    /**
     * Tint multiplied into the picture; 0 means none.
     */
    private int color;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float width;
    private float height;
    private boolean interacting;
    /**
     * The bitmaps live only in memory: transient keeps them out of the workspace Gson stores, and
     * they are loaded again from path.
     */
    private transient Bitmap bitmap;
    /**
     * A second in-memory picture alongside bitmap; both start null on a sticker read back from
     * storage.
     */
    private transient Bitmap scaledBitmap;

    /**
     * Leaves the path null, the tint 0 and every coordinate 0.
     */
    public Sticker() {
    }

    /**
     * A sticker made from a path has tint 0, a box of zeros and no bitmap until setBitmap is
     * called.
     */
    public Sticker(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getColor() {
        return color;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isInteracting() {
        return interacting;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getScaledBitmap() {
        return scaledBitmap;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setInteracting(boolean interacting) {
        this.interacting = interacting;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setScaledBitmap(Bitmap scaledBitmap) {
        this.scaledBitmap = scaledBitmap;
    }
}
