/*
 * Holds a word's text and style along with the layout results that a layout pass writes through
 * the setters: position, size, descent, line number and flags. The rect getters turn those values
 * into the word's box. writeToParcel and the Parcel constructor carry every field, in one fixed
 * order, so a word crosses components with its layout intact.
 */
package com.drarador.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One word of a sentence with its own style and the place MyWorkspace laid it out at. It can be
 * passed between components as a Parcelable.
 */
public class Word implements Parcelable {
    /**
     * The word with the spaces that follow it, e.g. "likes ".
     */
    private String text;
    private WordStyle wordStyle;
    /**
     * left and top are where drawText puts the word: top is the text baseline, not the upper edge.
     */
    private float left;
    private float top;
    /**
     * Layout sets width and height. Height is measured upward from the baseline in top, which is
     * why getTopRect subtracts it.
     */
    private float width;
    private float height;
    /**
     * How far the font reaches below the baseline.
     */
    private int descentSize;
    /**
     * One-based line of the sentence the word was laid out on.
     */
    private int renderLineNumber;
    /**
     * Marks the word being touched or highlighted. The workspace clears it when a sticker takes
     * the selection.
     */
    private boolean interacting;
    /**
     * True for the first word of every line after the first; the text had a line break before it.
     */
    private boolean isNewLine;
    private boolean hasCustomWordStyle;

    /**
     * Only text and style are set here. Every layout field starts at zero or false until layout
     * fills it, so before then the rect getters give a zero-size box at the origin.
     */
    public Word(String text, WordStyle wordStyle) {
        this.text = text;
        this.wordStyle = wordStyle;
    }

    public String getText() {
        return text;
    }

    public WordStyle getWordStyle() {
        return wordStyle;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getRenderLineNumber() {
        return renderLineNumber;
    }

    public boolean isInteracting() {
        return interacting;
    }

    public boolean isNewLine() {
        return isNewLine;
    }

    public boolean hasCustomWordStyle() {
        return hasCustomWordStyle;
    }

    /**
     * The four rect getters bound the drawn word: from the left to left plus width, and from one
     * line height above the baseline to the descent below it.
     */
    public float getLeftRect() {
        return left;
    }

    public float getRightRect() {
        return left + width;
    }

    /**
     * Example: with the baseline at 120 and a height of 40, the box starts at 80. With a descent
     * of 9, getBottomRect gives 129.
     */
    public float getTopRect() {
        return top - height;
    }

    public float getBottomRect() {
        return top + descentSize;
    }

    public void setWordStyle(WordStyle wordStyle) {
        this.wordStyle = wordStyle;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setDescentSize(int descentSize) {
        this.descentSize = descentSize;
    }

    public void setRenderLineNumber(int renderLineNumber) {
        this.renderLineNumber = renderLineNumber;
    }

    public void setInteracting(boolean interacting) {
        this.interacting = interacting;
    }

    public void setNewLine(boolean newLine) {
        this.isNewLine = newLine;
    }

    public void setHasCustomWordStyle(boolean hasCustomWordStyle) {
        this.hasCustomWordStyle = hasCustomWordStyle;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor.
        dest.writeString(this.text);
        // writeTypedObject writes a presence marker before the style, so a null style survives the
        // trip and readTypedObject gives back null.
        dest.writeTypedObject(this.wordStyle, flags);
        dest.writeFloat(this.left);
        dest.writeFloat(this.top);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeInt(this.descentSize);
        dest.writeInt(this.renderLineNumber);
        // Each boolean goes as a single byte; on reading, any non-zero byte means true.
        dest.writeByte(this.interacting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCustomWordStyle ? (byte) 1 : (byte) 0);
    }

    /**
     * Protected, so rebuilding from a Parcel goes through CREATOR or a subclass.
     */
    protected Word(Parcel in) {
        this.text = in.readString();
        this.wordStyle = in.readTypedObject(WordStyle.CREATOR);
        this.left = in.readFloat();
        this.top = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.descentSize = in.readInt();
        this.renderLineNumber = in.readInt();
        this.interacting = in.readByte() != 0;
        this.isNewLine = in.readByte() != 0;
        this.hasCustomWordStyle = in.readByte() != 0;
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel source) {
            return new Word(source);
        }

        @Override
        public Word[] newArray(int size) {
            // Only allocates the array; every element is null until it is filled.
            return new Word[size];
        }
    };
}
