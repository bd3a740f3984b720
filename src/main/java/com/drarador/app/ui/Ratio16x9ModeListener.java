/*
 * Sets the crop view's frame to a fixed 16:9 aspect ratio on each click, replacing whatever mode
 * was active before.
 */
package com.drarador.app.ui;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class Ratio16x9ModeListener implements View.OnClickListener {
    final CropImageFragment owner;
    final CropImageView cropView;

    Ratio16x9ModeListener(CropImageFragment owner, CropImageView cropView) {
        this.owner = owner;
        this.cropView = cropView;
    }

    @Override
    public void onClick(View v) {
        cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
    }
}
