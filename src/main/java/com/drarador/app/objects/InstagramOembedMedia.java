/*
 * A data holder with getters only; Gson sets the fields by reflection, and any key missing from
 * the JSON leaves its field null.
 */
package com.drarador.app.objects;

/**
 * An Instagram post as the oEmbed API describes it. Gson fills it, so the field names are those
 * of the oEmbed JSON.
 */
public class InstagramOembedMedia {
    private String title;
    private String author_name;
    private String author_url;
    private String provider_name;
    private String provider_url;
    private String thumbnail_url;

    public String getTitle() {
        return title;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_url() {
        return author_url;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getProvider_url() {
        return provider_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }
}
