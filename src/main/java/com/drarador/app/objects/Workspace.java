/*
 * Gathers the picture's whole state in one object. The getters hand out the stored lists
 * themselves, so callers change the workspace directly.
 */
package com.drarador.app.objects;

import java.util.ArrayList;

/**
 * Everything on the picture being made: the theme, the sentences, the stickers and the background
 * choice. AppPreferences stores it with Gson, so it stays a plain bean.
 */
public class Workspace {
    private Theme theme;
    /**
     * Starts empty, so a newly constructed workspace never has a null sentence list. setSentences
     * can still replace it with any list, including null.
     */
    private ArrayList<Sentence> sentences = new ArrayList<Sentence>();
    /**
     * Null until the first sticker is added; MyWorkspace.addSticker creates the list.
     */
    private ArrayList<Sticker> stickers;
    /**
     * The gradient background, or null when none was chosen.
     */
    private ColorMix colorMix;
    /**
     * True when the background is the user's own cropped picture instead of the theme's.
     */
    private boolean customBackground;

    public Workspace(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * Returns the stored list, not a copy; adding to it adds to the workspace.
     */
    public ArrayList<Sentence> getSentences() {
        return sentences;
    }

    /**
     * May return null; check for null before iterating.
     */
    public ArrayList<Sticker> getStickers() {
        return stickers;
    }

    public ColorMix getColorMix() {
        return colorMix;
    }

    public boolean isCustomBackground() {
        return customBackground;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setSentences(ArrayList<Sentence> sentences) {
        this.sentences = sentences;
    }

    public void setStickers(ArrayList<Sticker> stickers) {
        this.stickers = stickers;
    }

    public void setColorMix(ColorMix colorMix) {
        this.colorMix = colorMix;
    }

    public void setCustomBackground(boolean customBackground) {
        this.customBackground = customBackground;
    }
}
