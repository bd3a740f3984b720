/*
 * A read-only holder for one search hit; the getter names differ from the field names, so renaming
 * a field changes the JSON key it binds to, not the getter.
 */
package com.drarador.app.objects;

/**
 * One hit of a Pixabay search. Gson fills it, so the field names are those of the search JSON.
 */
public class PixabayImage {
    private String previewURL;
    private String fullHDURL;
    private String user;
    private String userImageURL;

    /**
     * The small preview picture (about 150 px on its longer side).
     */
    public String getPreviewURL_150() {
        return previewURL;
    }

    /**
     * The picture scaled to at most 1920 px.
     */
    public String getFullHDURL_1920() {
        return fullHDURL;
    }

    /**
     * The uploader's name.
     */
    public String getUser() {
        return user;
    }

    /**
     * The uploader's avatar.
     */
    public String getUserImageURL() {
        return userImageURL;
    }
}
