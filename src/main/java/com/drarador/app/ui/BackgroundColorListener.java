/*
 * Handles moves of the background color picker: it sends the picked color to the host as action
 * 26, then clears every selected swatch in the background grid, so the grid shows no choice once
 * the picker sets the color.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;

class BackgroundColorListener implements ColorPickerView.OnColorChangedListener {
    final ThemeShoutoutFragment fragment;

    BackgroundColorListener(ThemeShoutoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChanged(int color) {
        //Dispatch action
        Bundle args = new Bundle();
        args.putInt("action", 26);
        args.putInt("item", color);
        fragment.actionListener.onAction(fragment.getTag(), args);

        //Unselect the select item
        for (int j = 0; j < fragment.backgroundAdapter.getColors().size(); j++) {
            // Only swatches that were selected are cleared and redrawn, so notifyItemChanged is
            // called just for rows whose look changes.
            if (fragment.backgroundAdapter.getColor(j).isSelected()) {
                fragment.backgroundAdapter.getColor(j).setSelected(false);
                fragment.backgroundAdapter.notifyItemChanged(j);
            }
        }
    }
}
