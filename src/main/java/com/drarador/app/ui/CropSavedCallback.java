/*
 * Handles the end of a crop that SaveCropListener writes to a timestamped file. On success it
 * closes the crop fragment and reports action 16, with the file's absolute path as "item", under
 * the fragment's tag.
 */
package com.drarador.app.ui;

import android.net.Uri;
import android.os.Bundle;

import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

class CropSavedCallback implements SaveCallback {
    final SaveCropListener owner;
    final File file;

    CropSavedCallback(SaveCropListener owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onSuccess(Uri outputUri) {
        owner.owner.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("action", 16);
        bundle.putString("item", file.getAbsoluteFile().toString());
        owner.owner.actionListener.onAction(owner.owner.getTag(), bundle);
    }

    /**
     * A failed save is ignored, so no action is reported.
     */
    @Override
    public void onError() {
    }
}
