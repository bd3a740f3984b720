/*
 * Reports the image picked at an index in the folder grid: action 5 if the fragment was created
 * with action 1, otherwise action 15. The image path goes in the bundle as "item".
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.Logger;

class ImageClickListener implements com.drarador.app.util.IntCallback {
    final FolderGalleryFragment fragment;

    ImageClickListener(FolderGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int index) {
        Logger.log("Selected: " + fragment.imageAdapter.getPath(index));
        Bundle param = new Bundle();
        // Any other argument, including a missing one that getInt reads as 0, gives action 15.
        if (fragment.getArguments().getInt("action") == 1)
            param.putInt("action", 5);
        else
            param.putInt("action", 15);
        param.putString("item", fragment.imageAdapter.getPath(index));
        fragment.actionListener.onAction(fragment.getTag(), param);
    }
}
