/*
 * Holds the four values that decide how a word is painted. A copy constructor detaches a copy from
 * its original, and getHash gives the key under which paints are reused. writeToParcel and the
 * Parcel constructor move the same four values in the same order.
 */
package com.drarador.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Font file, size and colours of a word. It can be passed between components as a Parcelable.
 */
public class WordStyle implements Parcelable {
    /**
     * A file name from FontFile.getFonts(), looked up under assets/fonts/.
     */
    private String fontFileName;
    private float size;
    private int color;
    private int shadowColor;

    public WordStyle(String fontFileName, float size, int color, int shadowColor) {
        this.fontFileName = fontFileName;
        this.size = size;
        this.color = color;
        this.shadowColor = shadowColor;
    }

    /**
     * Copies every value, so changes to the copy never reach the original.
     */
    public WordStyle(WordStyle other) {
        this.fontFileName = other.fontFileName;
        this.size = other.size;
        this.color = other.color;
        this.shadowColor = other.shadowColor;
    }

    /**
     * The paint-cache key of MyWorkspace. It holds the font, colour and shadow colour but not the
     * size: the workspace sets the size on the cached Paint at each use, while a new font or
     * colour must give a new key and so a new Paint.
     */
    public String getHash() {
        // Example: font "a.ttf", colour -1 and shadow 0 give "a.ttf|-1|0". A null font name prints
        // as "null", so it still forms a key.
        return fontFileName + "|" + color + "|" + shadowColor;
    }

    public String getFontFileName() {
        return fontFileName;
    }

    public float getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setFontFileName(String fontFileName) {
        this.fontFileName = fontFileName;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor.
        dest.writeString(this.fontFileName);
        // The float and ints go raw. writeString carries a null font name, and readString gives it
        // back as null.
        dest.writeFloat(this.size);
        dest.writeInt(this.color);
        dest.writeInt(this.shadowColor);
    }

    protected WordStyle(Parcel in) {
        this.fontFileName = in.readString();
        this.size = in.readFloat();
        this.color = in.readInt();
        this.shadowColor = in.readInt();
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<WordStyle> CREATOR = new Creator<WordStyle>() {
        @Override
        public WordStyle createFromParcel(Parcel source) {
            return new WordStyle(source);
        }

        @Override
        public WordStyle[] newArray(int size) {
            return new WordStyle[size];
        }
    };
}
