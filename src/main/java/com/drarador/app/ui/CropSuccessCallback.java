/*
 * On a successful crop to the fixed-name file, closes the crop fragment and reports action 6 to
 * its listener, with no path in the bundle.
 */
package com.drarador.app.ui;

import android.net.Uri;
import android.os.Bundle;

import com.isseiaoki.simplecropview.callback.SaveCallback;

class CropSuccessCallback implements SaveCallback {
    final SaveCropListener owner;

    CropSuccessCallback(SaveCropListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Uri outputUri) {
        owner.owner.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("action", 6);
        owner.owner.actionListener.onAction(owner.owner.getTag(), bundle);
    }

    /**
     * Failure is ignored, so no action is sent.
     */
    @Override
    public void onError() {
    }
}
