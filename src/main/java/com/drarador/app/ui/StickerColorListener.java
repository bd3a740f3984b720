/*
 * Handles moves of the sticker color picker: it sends the picked color to the host as action 25,
 * then clears every selected swatch in the sticker grid.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;

class StickerColorListener implements ColorPickerView.OnColorChangedListener {
    final ThemeShoutoutFragment fragment;

    StickerColorListener(ThemeShoutoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChanged(int color) {
        //Dispatch action
        Bundle args = new Bundle();
        args.putInt("action", 25);
        args.putInt("item", color);
        fragment.actionListener.onAction(fragment.getTag(), args);

        //Unselect the select item
        for (int j = 0; j < fragment.stickerAdapter.getColors().size(); j++) {
            // Only swatches that were selected are redrawn; when nothing is selected, the loop
            // changes nothing.
            if (fragment.stickerAdapter.getColor(j).isSelected()) {
                fragment.stickerAdapter.getColor(j).setSelected(false);
                fragment.stickerAdapter.notifyItemChanged(j);
            }
        }
    }
}
