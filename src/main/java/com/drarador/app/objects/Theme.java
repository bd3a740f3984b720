/*
 * Describes a theme: its name, type, background and artwork resources, colours and two word
 * styles, a selection flag, and a sticker list kept only in memory. getAllThemes builds the fixed
 * catalogue of four with the default first, and MainActivity starts a new workspace on that entry.
 * writeToParcel and the Parcel constructor move every field except the stickers in one fixed
 * order, using WordStyle.CREATOR for both styles. A theme rebuilt from a Parcel therefore arrives
 * with stickers null.
 */
package com.drarador.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarador.app.R;

import java.util.ArrayList;

/**
 * A starting look for the workspace: background, word styles and, for the square shout-out types,
 * artwork and a background colour. It can be passed between components as a Parcelable; the
 * stickers live only in memory.
 */
public class Theme implements Parcelable {
    /**
     * At least two words: the theme list shows the first in wordStyle and the second in
     * secondaryWordStyle.
     */
    private String themeName;
    /**
     * 0 is a background picture; 1 (follow) and 2 (thanks) are square shout-outs with fixed text.
     */
    private int type;
    /**
     * Drawable resource id of the theme's background; every catalogue entry sets one, whatever its
     * type.
     */
    private int backgroundResId;
    /**
     * The artwork drawn as a sticker on types 1 and 2; 0 for type 0.
     */
    private int imageResId;
    /**
     * The workspace colour of types 1 and 2; 0 (unused) for type 0.
     */
    private int backgroundColor;
    /**
     * Text size of the name in the theme list, in sp.
     */
    private int previewFontSize;
    /**
     * The style of ordinary words, as opposed to secondaryWordStyle for highlighted ones.
     */
    private WordStyle wordStyle;
    /**
     * The style of highlighted words.
     */
    private WordStyle secondaryWordStyle;
    /**
     * Neither parcelled nor stored with the workspace (transient keeps it out of Gson);
     * MyWorkspace fills it when the theme is loaded.
     */
    private transient ArrayList<Sticker> stickers;
    /**
     * Carried through the Parcel, unlike stickers, so a parcelled copy keeps its selection.
     */
    private boolean selected;

    /**
     * The selection flag is not a parameter, so every new theme starts unselected.
     */
    public Theme(String themeName, int type, int backgroundResId, int imageResId, int backgroundColor,
                 int previewFontSize, WordStyle wordStyle, WordStyle secondaryWordStyle) {
        this.themeName = themeName;
        this.type = type;
        this.backgroundResId = backgroundResId;
        this.imageResId = imageResId;
        this.backgroundColor = backgroundColor;
        this.previewFontSize = previewFontSize;
        this.wordStyle = wordStyle;
        this.secondaryWordStyle = secondaryWordStyle;
    }

    /**
     * Builds a new list with new objects on every call, like FontFile.getFonts(): changes to the
     * themes of one list never show up in another. The first entry is the default theme, a type 0:
     * the workspace draws backgrounds, stickers and handles for that type only. Font file names are
     * those of FontFile.getFonts().
     */
    public static ArrayList<Theme> getAllThemes() {
        // Only the type 1 and 2 entries set imageResId and backgroundColor; the type 0 entries
        // pass 0 for both, the value their field comments describe.
        ArrayList<Theme> themes = new ArrayList<Theme>();
        // White text on a dark picture, amber highlights.
        themes.add(new Theme("Night Sky", 0, R.drawable.theme_bg_night, 0,
                0, 30,
                new WordStyle("Cinzel-Black.ttf", 40, 0xFFFFFFFF, 0xFF000000),
                new WordStyle("Pacifico.ttf", 40, 0xFFFFD54F, 0xFF000000)));
        // Pale yellow square with dark brown text and red highlights.
        themes.add(new Theme("Follow Me", 1, R.drawable.theme_bg_follow, R.drawable.theme_img_follow,
                0xFFFFF3C4, 30,
                new WordStyle("Pacifico.ttf", 40, 0xFF3E2723, 0xFFFFFFFF),
                new WordStyle("Cinzel-Black.ttf", 40, 0xFFE53935, 0xFFFFFFFF)));
        // Pale pink square with purple text and pink highlights.
        themes.add(new Theme("Thank You", 2, R.drawable.theme_bg_thanks, R.drawable.theme_img_thanks,
                0xFFFCE4EC, 30,
                new WordStyle("Kranky.ttf", 40, 0xFF4A148C, 0xFFFFFFFF),
                new WordStyle("Pacifico.ttf", 40, 0xFFD81B60, 0xFFFFFFFF)));
        // White text with a dark shadow on a bright picture, orange highlights.
        themes.add(new Theme("Sunny Day", 0, R.drawable.theme_bg_sunny, 0,
                0, 30,
                new WordStyle("armalite_rifle.ttf", 40, 0xFFFFFFFF, 0xFF3E2723),
                new WordStyle("Kranky.ttf", 40, 0xFFE65100, 0xFF3E2723)));
        return themes;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getType() {
        return type;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPreviewFontSize() {
        return previewFontSize;
    }

    public WordStyle getWordStyle() {
        return wordStyle;
    }

    public WordStyle getSecondaryWordStyle() {
        return secondaryWordStyle;
    }

    /**
     * Null until setStickers is called, and null again on a theme rebuilt from a Parcel.
     */
    public ArrayList<Sticker> getStickers() {
        return stickers;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only backgroundColor, stickers and selected can change after construction; every other field
     * is fixed by the constructor.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setStickers(ArrayList<Sticker> stickers) {
        this.stickers = stickers;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; stickers are left out.
        dest.writeString(this.themeName);
        dest.writeInt(this.type);
        dest.writeInt(this.backgroundResId);
        dest.writeInt(this.imageResId);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.previewFontSize);
        // writeTypedObject writes a presence marker before each style, so a null style survives
        // the round trip; readTypedObject reads the marker back.
        dest.writeTypedObject(this.wordStyle, flags);
        dest.writeTypedObject(this.secondaryWordStyle, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected Theme(Parcel in) {
        this.themeName = in.readString();
        this.type = in.readInt();
        this.backgroundResId = in.readInt();
        this.imageResId = in.readInt();
        this.backgroundColor = in.readInt();
        this.previewFontSize = in.readInt();
        // Both styles are read with WordStyle.CREATOR, in the order they were written.
        this.wordStyle = in.readTypedObject(WordStyle.CREATOR);
        this.secondaryWordStyle = in.readTypedObject(WordStyle.CREATOR);
        this.selected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
