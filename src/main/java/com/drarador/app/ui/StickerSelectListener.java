/*
 * Handles a tap on a sticker swatch: it clears earlier selections, selects the tapped swatch,
 * moves the sticker picker to that color and sends the color to the host as action 25, the same
 * code the sticker picker listener uses.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;

class StickerSelectListener implements IntCallback {
    final ThemeShoutoutFragment fragment;

    StickerSelectListener(ThemeShoutoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int position) {
        //Loop through select colors and unselect them
        for (int i = 0; i < fragment.stickerAdapter.getColors().size(); i++) {
            // All selected swatches are cleared first, so afterwards exactly the tapped swatch is
            // marked.
            if (fragment.stickerAdapter.getColor(i).isSelected()) {
                fragment.stickerAdapter.getColor(i).setSelected(false);
                fragment.stickerAdapter.notifyItemChanged(i);
            }
        }

        //Select the tapped item and update its view
        fragment.stickerAdapter.getColor(position).setSelected(true);
        fragment.stickerAdapter.notifyItemChanged(position);
        // Keeps the picker showing the same color as the grid.
        fragment.stickerColorPicker.setColor(
                fragment.stickerAdapter.getColor(position).getColor());

        //Dispatch action
        Bundle args = new Bundle();
        args.putInt("action", 25);
        args.putInt("item", fragment.stickerAdapter.getColor(position).getColor());
        fragment.actionListener.onAction(fragment.getTag(), args);
    }
}
