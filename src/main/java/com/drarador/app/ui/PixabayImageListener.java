/*
 * Callback for a tapped cell in the Pixabay grid. It looks up the image at that position in the
 * owner's current adapter and sends action code 5 with its getFullHDURL_1920 value under "item".
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;

class PixabayImageListener implements IntCallback {
    final PixabayFragment owner;

    PixabayImageListener(PixabayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int position) {
        Bundle args = new Bundle();
        args.putInt("action", 5);
        args.putString("item", owner.adapter.getImage(position).getFullHDURL_1920());
        owner.actionListener.onAction(owner.getTag(), args);
    }
}
