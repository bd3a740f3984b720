/*
 * Pairs a hashtag string with a selection flag; getPopularTags supplies a fixed list of twelve,
 * all unselected.
 */
package com.drarador.app.objects;

import java.util.ArrayList;

/**
 * A hashtag offered for the share caption, with its selection flag.
 */
public class Tag {
    private String text;
    private boolean selected;

    /**
     * Every new tag starts unselected.
     */
    public Tag(String text) {
        this.text = text;
    }

    /**
     * Builds a new list with new objects on every call, so selections made in one list never show
     * up in another.
     */
    public static ArrayList<Tag> getPopularTags() {
        // The entries are added in a fixed order; "#quote" and "#quotes" are different strings and
        // so separate tags.
        ArrayList<Tag> tags = new ArrayList<Tag>();
        tags.add(new Tag("#quote"));
        tags.add(new Tag("#love"));
        tags.add(new Tag("#instagood"));
        tags.add(new Tag("#photooftheday"));
        tags.add(new Tag("#happy"));
        tags.add(new Tag("#motivation"));
        tags.add(new Tag("#inspiration"));
        tags.add(new Tag("#life"));
        tags.add(new Tag("#quotes"));
        tags.add(new Tag("#follow"));
        tags.add(new Tag("#friends"));
        tags.add(new Tag("#nature"));
        return tags;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selection is the only state that changes; the text is fixed by the constructor.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
