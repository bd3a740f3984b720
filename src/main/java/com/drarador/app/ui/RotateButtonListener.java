/*
 * Turns the image in the crop view by 90 degrees on each click; four clicks bring it back to its
 * starting orientation.
 */
package com.drarador.app.ui;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class RotateButtonListener implements View.OnClickListener {
    final CropImageFragment owner;
    final CropImageView cropView;

    RotateButtonListener(CropImageFragment owner, CropImageView cropView) {
        this.owner = owner;
        this.cropView = cropView;
    }

    @Override
    public void onClick(View v) {
        cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }
}
