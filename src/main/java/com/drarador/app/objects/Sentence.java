/*
 * Models a text block as a list of Word objects plus its box, size limits, spacing and alignment.
 * setString splits text into styled words and marks where lines start, and getFullText joins them
 * back, so the two round-trip. writeToParcel and the Parcel constructor handle every field in the
 * same fixed order, and the words go through Word.CREATOR.
 */
package com.drarador.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A block of text on the workspace: its words, its box and how the lines are aligned in it. It can
 * be passed between components as a Parcelable.
 */
public class Sentence implements Parcelable {
    /**
     * Non-null after construction and setString; setString swaps in a new list, so a list obtained
     * earlier from getWords keeps the old words.
     */
    private ArrayList<Word> words = new ArrayList<Word>();

    /**
     * The box MyWorkspace draws around the words, with its handles on the corners.
     */
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float width;
    private float height;
    /**
     * A zero maximum means unset; MyWorkspace then fills in a default from the view size.
     */
    private float maxWidth;
    private float maxHeight;
    private float minWidth;
    private float lineSpacing;
    /**
     * 1 is left, 2 is centre and 3 is right. A new sentence is centred.
     */
    private int alignment = 2;
    /**
     * 0 is centre, 1 is top and 2 is bottom.
     */
    private int alignmentVertical;
    /**
     * A fixed sentence is not moved by drags.
     */
    private boolean fixedPosition;
    private boolean interacting;

    public Sentence() {
    }

    /**
     * Replaces the words with those of text. The text is split into lines at "\n", empty lines
     * kept. In a line a word is a run of non-space characters with the spaces after it, and spaces
     * before the first run go with the first word; a line without such a run still gives one word
     * holding its text, possibly "". Each word gets its own copy of style, and the first word of
     * every line after the first is marked as a new line, so getFullText gives text back.
     */
    public void setString(String text, WordStyle style) {
        words = new ArrayList<Word>();
        // The limit -1 keeps trailing empty strings, so "a\n" splits into "a" and "", and the
        // final newline survives the round trip.
        String[] lines = text.split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            int start = 0;
            int pos = 0;
            // Leading spaces stay with the first word.
            while (pos < line.length() && line.charAt(pos) == ' ') {
                pos++;
            }
            boolean first = true;
            // The do-while runs at least once, so an empty line still yields one word "" that
            // carries its line break.
            do {
                while (pos < line.length() && line.charAt(pos) != ' ') {
                    pos++;
                }
                while (pos < line.length() && line.charAt(pos) == ' ') {
                    pos++;
                }
                // start moves only after each word, so leading spaces join the first word: the
                // line "  hi there " gives "  hi " and "there ", and "a b\nc" gives "a ", "b" and
                // a new-line word "c".
                Word word = new Word(line.substring(start, pos), new WordStyle(style));
                // Only the first word of lines after the first is marked; text that starts with
                // "\n" comes back as an unmarked "" word followed by a marked one.
                word.setNewLine(first && l > 0);
                words.add(word);
                first = false;
                start = pos;
            } while (pos < line.length());
        }
    }

    /**
     * The words joined, with "\n" before each word marked as a new line.
     */
    public String getFullText() {
        // For the words "a ", "b" and a new-line word "c", the result is "a b\nc".
        StringBuilder result = new StringBuilder();
        for (Word w : words) {
            if (w.isNewLine()) {
                result.append('\n');
            }
            result.append(w.getText());
        }
        return result.toString();
    }

    public ArrayList<Word> getWords() {
        return words;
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

    public float getMaxWidth() {
        return maxWidth;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getAlignmentVertical() {
        return alignmentVertical;
    }

    public boolean isFixedPosition() {
        return fixedPosition;
    }

    public boolean isInteracting() {
        return interacting;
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

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setAlignmentVertical(int alignmentVertical) {
        this.alignmentVertical = alignmentVertical;
    }

    public void setFixedPosition(boolean fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    public void setInteracting(boolean interacting) {
        this.interacting = interacting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor.
        dest.writeTypedList(this.words);
        dest.writeFloat(this.left);
        dest.writeFloat(this.top);
        dest.writeFloat(this.right);
        dest.writeFloat(this.bottom);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeFloat(this.maxWidth);
        dest.writeFloat(this.maxHeight);
        dest.writeFloat(this.minWidth);
        dest.writeFloat(this.lineSpacing);
        dest.writeInt(this.alignment);
        dest.writeInt(this.alignmentVertical);
        // Each boolean goes as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.fixedPosition ? (byte) 1 : (byte) 0);
        dest.writeByte(this.interacting ? (byte) 1 : (byte) 0);
    }

    protected Sentence(Parcel in) {
        // createTypedArrayList builds each Word through Word.CREATOR, matching writeTypedList
        // above.
        this.words = in.createTypedArrayList(Word.CREATOR);
        this.left = in.readFloat();
        this.top = in.readFloat();
        this.right = in.readFloat();
        this.bottom = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.maxWidth = in.readFloat();
        this.maxHeight = in.readFloat();
        this.minWidth = in.readFloat();
        this.lineSpacing = in.readFloat();
        this.alignment = in.readInt();
        this.alignmentVertical = in.readInt();
        this.fixedPosition = in.readByte() != 0;
        this.interacting = in.readByte() != 0;
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Sentence> CREATOR = new Creator<Sentence>() {
        @Override
        public Sentence createFromParcel(Parcel source) {
            return new Sentence(source);
        }

        @Override
        public Sentence[] newArray(int size) {
            return new Sentence[size];
        }
    };
}
