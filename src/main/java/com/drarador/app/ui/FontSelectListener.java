/*
 * Handles a tap on a font row. It leaves only the tapped font selected and reports that font's
 * file name as action 7.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;
import com.drarador.app.util.Logger;

class FontSelectListener implements IntCallback {
    final FontStyleFragment fragment;

    FontSelectListener(FontStyleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResult(int position) {
        Logger.log("Pressed item 3: " + position);
        // Positions for which getFont yields null are skipped, which lets the loop run over the
        // whole mixed item list.
        for (int i = 0; i < this.fragment.fontAdapter.getItems().size(); i++) {
            if (this.fragment.fontAdapter.getFont(i) != null && this.fragment.fontAdapter.getFont(i).isSelected()) {
                this.fragment.fontAdapter.getFont(i).setSelected(false);
                this.fragment.fontAdapter.notifyItemChanged(i);
            }
        }

        // position must name a font; if getFont returns null here, this line throws.
        this.fragment.fontAdapter.getFont(position).setSelected(true);
        this.fragment.fontAdapter.notifyItemChanged(position);

        Bundle bundle = new Bundle();
        bundle.putInt("action", 7);
        bundle.putString("item", this.fragment.fontAdapter.getFont(position).getFileName());
        this.fragment.actionListener.onAction(this.fragment.getTag(), bundle);
    }
}
