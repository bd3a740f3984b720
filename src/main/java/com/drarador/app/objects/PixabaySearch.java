/*
 * Wraps the list of hits of one search; hits stays null if the JSON has no such key.
 */
package com.drarador.app.objects;

import java.util.ArrayList;

/**
 * The answer to a Pixabay search. Gson fills it, so the field name is that of the search JSON.
 */
public class PixabaySearch {
    private ArrayList<PixabayImage> hits;

    public ArrayList<PixabayImage> getHits() {
        return hits;
    }
}
