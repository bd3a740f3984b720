/*
 * Picks a cache directory once, at construction: a named folder on mounted external storage, or
 * else the app's internal cache dir. It creates the directory if it is missing. String keys then
 * map to files inside it by hash code.
 */
package com.drarador.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache {

    private File directory;
    private boolean externalStorage;

    public DiskCache(Context context, String folderName) {

        // Find the dir to save cached images
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            externalStorage = true;
            directory=new File(Environment.getExternalStorageDirectory(), folderName);
        }
        else {
            externalStorage = false;
            // Without mounted storage, folderName is ignored and files go straight into the
            // internal cache dir.
            directory = context.getCacheDir();
        }

        // create the directory if it is missing
        if (!this.directory.exists()) {
            directory.mkdirs();
        }

    }

    public File getDirectory() {
        return directory;
    }

    public File fileFor(String key) {
        // The file name is the key's decimal hash code, possibly with a minus sign. For example,
        // key "a" gives "97". A null key throws.
        String fileName = String.valueOf(key.hashCode());
        return new File(directory, fileName);
    }

}
