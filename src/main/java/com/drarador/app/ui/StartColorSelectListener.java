/*
 * Handles a tap in ColorMixFragment's start color grid: it leaves only the tapped swatch selected,
 * stores that color as the ColorMix start color and sends the shared ColorMix to the host as
 * action 10, logging each step.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;
import com.drarador.app.util.Logger;

class StartColorSelectListener implements IntCallback {
    final ColorMixFragment fragment;

    StartColorSelectListener(ColorMixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int position) {
        //Loop through select colors and unselect them
        for (int i = 0; i < fragment.startAdapter.getColors().size(); i++) {
            // Every selected swatch is cleared and redrawn, not only the first, so duplicates that
            // onCreateView marked are cleared too.
            Logger.log("cacat Checking item " + i);
            if (fragment.startAdapter.getColor(i).isSelected()) {
                Logger.log("cacat item selected " + i);
                fragment.startAdapter.getColor(i).setSelected(false);
                fragment.startAdapter.notifyItemChanged(i);
            }
        }
        //Select the tapped item and update its view
        Logger.log("cacat Pressed item 1 switched to on: " + position);
        fragment.startAdapter.getColor(position).setSelected(true);
        fragment.startAdapter.notifyItemChanged(position);
        // Written into the fragment's shared ColorMix, which also carries the center color, end
        // color and gradient type.
        fragment.colorMix.setColorStart(fragment.startAdapter.getColor(position).getColor());

        //Dispatch action
        Bundle args = new Bundle();
        args.putInt("action", 10);
        args.putParcelable("item", fragment.colorMix);
        fragment.actionListener.onAction(fragment.getTag(), args);
    }
}
