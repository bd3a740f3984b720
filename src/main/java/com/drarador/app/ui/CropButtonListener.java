/*
 * Closes the owning crop fragment on click without saving; saving goes through SaveCropListener
 * instead.
 */
package com.drarador.app.ui;

import android.view.View;

class CropButtonListener implements View.OnClickListener {
    final CropImageFragment owner;

    CropButtonListener(CropImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
