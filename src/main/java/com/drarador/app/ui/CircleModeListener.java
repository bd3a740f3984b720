/*
 * Click handler that switches the given crop view to a circular crop frame; repeated clicks set
 * the same mode again and change nothing.
 */
package com.drarador.app.ui;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class CircleModeListener implements View.OnClickListener {
    final CropImageFragment owner;
    final CropImageView cropView;

    CircleModeListener(CropImageFragment owner, CropImageView cropView) {
        this.owner = owner;
        this.cropView = cropView;
    }

    @Override
    public void onClick(View v) {
        cropView.setCropMode(CropImageView.CropMode.CIRCLE);
    }
}
