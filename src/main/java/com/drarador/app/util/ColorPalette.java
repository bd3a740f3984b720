/*
 * Supplies a fixed list of 42 colours, each built from a signed int, in the order they are written
 * here. Each call builds a new ArrayList, so a caller may add, remove or reorder entries without
 * changing what later calls get.
 */
package com.drarador.app.util;

import com.drarador.app.objects.Color;

import java.util.ArrayList;

public class ColorPalette {
    /**
     * The int literals go straight to the Color constructor. Their order is the order callers see,
     * so an index picks the same entry on every call. Inserting or removing a line shifts every
     * later index.
     */
    public static ArrayList<Color> defaultPalette() {
        ArrayList<Color> palette = new ArrayList<Color>();

        palette.add(new Color(-5601231));
        palette.add(new Color(-2773431));
        palette.add(new Color(-865952));
        palette.add(new Color(-206205));
        palette.add(new Color(-202573));
        palette.add(new Color(-69167));
        palette.add(new Color(-16293319));
        palette.add(new Color(-16023477));
        palette.add(new Color(-15425952));
        palette.add(new Color(-12273276));
        palette.add(new Color(-7744590));
        palette.add(new Color(-4594480));
        palette.add(new Color(-15042995));
        palette.add(new Color(-13984664));
        palette.add(new Color(-12728439));
        palette.add(new Color(-9904215));
        palette.add(new Color(-6231351));
        palette.add(new Color(-3738658));
        palette.add(new Color(-14924409));
        palette.add(new Color(-14132308));
        palette.add(new Color(-12814120));
        palette.add(new Color(-9593109));
        palette.add(new Color(-5979404));
        palette.add(new Color(-3548424));
        palette.add(new Color(-12508307));
        palette.add(new Color(-10142053));
        palette.add(new Color(-7445554));
        palette.add(new Color(-4811544));
        palette.add(new Color(-3097359));
        palette.add(new Color(-1779723));
        palette.add(new Color(-8178868));
        palette.add(new Color(-4827275));
        palette.add(new Color(-2066536));
        palette.add(new Color(-546880));
        palette.add(new Color(-276263));
        palette.add(new Color(-205080));
        palette.add(new Color(-16777216));
        palette.add(new Color(-12369085));
        palette.add(new Color(-10066330));
        palette.add(new Color(-6710887));
        palette.add(new Color(-3355444));
        palette.add(new Color(-1052689));

        return palette;
    }
}
