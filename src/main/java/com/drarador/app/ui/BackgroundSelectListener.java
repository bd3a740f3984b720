/*
 * Handles a tap on a background swatch: it clears earlier selections, selects the tapped swatch,
 * moves the background picker to that color and sends the color to the host as action 26, the same
 * code the background picker listener sends.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;

class BackgroundSelectListener implements IntCallback {
    final ThemeShoutoutFragment fragment;

    BackgroundSelectListener(ThemeShoutoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int position) {
        //Loop through select colors and unselect them
        for (int i = 0; i < fragment.backgroundAdapter.getColors().size(); i++) {
            // Every selected swatch is cleared, not just the first one found, so afterwards
            // exactly the tapped swatch is marked.
            if (fragment.backgroundAdapter.getColor(i).isSelected()) {
                fragment.backgroundAdapter.getColor(i).setSelected(false);
                fragment.backgroundAdapter.notifyItemChanged(i);
            }
        }

        //Select the tapped item and update its view
        fragment.backgroundAdapter.getColor(position).setSelected(true);
        fragment.backgroundAdapter.notifyItemChanged(position);
        // Keeps the picker in step with the grid, so both show the same color.
        fragment.backgroundColorPicker.setColor(
                fragment.backgroundAdapter.getColor(position).getColor());

        //Dispatch action
        Bundle args = new Bundle();
        args.putInt("action", 26);
        args.putInt("item", fragment.backgroundAdapter.getColor(position).getColor());
        fragment.actionListener.onAction(fragment.getTag(), args);
    }
}
