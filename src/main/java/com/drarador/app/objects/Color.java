/*
 * Holds one colour value and a mutable selection flag, so a list of swatches can mark the chosen
 * one while the colour itself never changes.
 */
package com.drarador.app.objects;

/**
 * One swatch of a colour list: an ARGB colour and whether it is the selected one.
 */
public class Color {
    private int color;
    private boolean selected;

    /**
     * Every new swatch starts unselected.
     */
    public Color(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
