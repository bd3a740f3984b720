/*
 * Sets the crop view's frame to a square, that is a 1:1 ratio, each time the view is clicked.
 */
package com.drarador.app.ui;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class SquareModeListener implements View.OnClickListener {
    final CropImageFragment owner;
    final CropImageView cropView;

    SquareModeListener(CropImageFragment owner, CropImageView cropView) {
        this.owner = owner;
        this.cropView = cropView;
    }

    @Override
    public void onClick(View v) {
        cropView.setCropMode(CropImageView.CropMode.SQUARE);
    }
}
