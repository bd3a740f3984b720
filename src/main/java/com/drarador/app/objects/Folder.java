/*
 * Pairs a folder name with a list of file names. The list stays null until setFiles is called, and
 * getFiles returns that stored list itself.
 */
package com.drarador.app.objects;

import java.util.ArrayList;

public class Folder {
    private String name;
    private ArrayList<String> files;

    public Folder(String name) {
        this.name = name;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public String getName() {
        return name;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }

    public void setName(String name) {
        this.name = name;
    }
}
