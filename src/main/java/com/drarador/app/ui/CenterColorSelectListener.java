/*
 * Handles a tap in ColorMixFragment's center color grid: it leaves only the tapped swatch
 * selected, stores that color as the center color of the shared ColorMix and sends the whole
 * ColorMix to the host as action 10.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;
import com.drarador.app.util.Logger;

class CenterColorSelectListener implements IntCallback {
    final ColorMixFragment fragment;

    CenterColorSelectListener(ColorMixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int position) {
        //Loop through select colors and unselect them
        for (int i = 0; i < fragment.centerAdapter.getColors().size(); i++) {
            // Each previously selected swatch is cleared and redrawn before the new one is marked.
            if (fragment.centerAdapter.getColor(i).isSelected()) {
                fragment.centerAdapter.getColor(i).setSelected(false);
                fragment.centerAdapter.notifyItemChanged(i);
            }
        }
        //Select the tapped item and update its view
        fragment.centerAdapter.getColor(position).setSelected(true);
        fragment.centerAdapter.notifyItemChanged(position);
        Logger.log("Pressed item 2: " + position);
        fragment.colorMix.setColorCenter(fragment.centerAdapter.getColor(position).getColor());

        //Dispatch action
        Bundle args = new Bundle();
        args.putInt("action", 10);
        // The fragment's own ColorMix object goes into the Bundle, so it also carries the start
        // color, end color and gradient type chosen earlier.
        args.putParcelable("item", fragment.colorMix);
        fragment.actionListener.onAction(fragment.getTag(), args);
    }
}
