/*
 * Handles a tap in ColorMixFragment's end color grid: it leaves only the tapped swatch selected,
 * stores that color as the ColorMix end color and sends the shared ColorMix to the host as action
 * 10.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;
import com.drarador.app.util.Logger;

class EndColorSelectListener implements IntCallback {
    final ColorMixFragment fragment;

    EndColorSelectListener(ColorMixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int position) {
        Logger.log("Pressed item 3: " + position);

        //Loop through select colors and unselect them
        for (int i = 0; i < fragment.endAdapter.getColors().size(); i++) {
            // Every selected swatch is cleared and redrawn first, so after the tap exactly one is
            // marked.
            if (fragment.endAdapter.getColor(i).isSelected()) {
                fragment.endAdapter.getColor(i).setSelected(false);
                fragment.endAdapter.notifyItemChanged(i);
            }
        }
        //Select the tapped item and update its view
        fragment.endAdapter.getColor(position).setSelected(true);
        fragment.endAdapter.notifyItemChanged(position);
        // Changes the fragment's ColorMix in place, so the start color, center color and type
        // chosen earlier go out with it.
        fragment.colorMix.setColorEnd(fragment.endAdapter.getColor(position).getColor());

        //Dispatch action
        Bundle args = new Bundle();
        args.putInt("action", 10);
        args.putParcelable("item", fragment.colorMix);
        fragment.actionListener.onAction(fragment.getTag(), args);
    }
}
