/*
 * On click, resets the initial frame scale to 1 and then switches to FIT_IMAGE mode, so the frame
 * starts at the full size that mode allows.
 */
package com.drarador.app.ui;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class FitImageModeListener implements View.OnClickListener {
    final CropImageFragment owner;
    final CropImageView cropView;

    FitImageModeListener(CropImageFragment owner, CropImageView cropView) {
        this.owner = owner;
        this.cropView = cropView;
    }

    @Override
    public void onClick(View v) {
        cropView.setInitialFrameScale(1f);
        cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
    }
}
