/*
 * Handles a tap on a text color swatch. It keeps a single swatch selected, moves the color picker
 * to that swatch's color, and reports the color as action 8, the same code the free picker sends.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;

class ColorSelectListener implements IntCallback {
    final FontStyleFragment fragment;

    ColorSelectListener(FontStyleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResult(int position) {
        // Clearing before selecting keeps at most one swatch marked. Palette entries that return
        // null are skipped.
        for (int i = 0; i < this.fragment.colorAdapter.getColors().size(); i++) {
            if (this.fragment.colorAdapter.getColor(i) != null && this.fragment.colorAdapter.getColor(i).isSelected()) {
                this.fragment.colorAdapter.getColor(i).setSelected(false);
                this.fragment.colorAdapter.notifyItemChanged(i);
            }
        }
        // position must hold a non-null color here, or this line throws.
        this.fragment.colorAdapter.getColor(position).setSelected(true);
        this.fragment.colorAdapter.notifyItemChanged(position);
        this.fragment.colorPicker.setColor(this.fragment.colorAdapter.getColor(position).getColor());

        Bundle bundle = new Bundle();
        bundle.putInt("action", 8);
        bundle.putInt("item", this.fragment.colorAdapter.getColor(position).getColor());
        this.fragment.actionListener.onAction(this.fragment.getTag(), bundle);
    }
}
