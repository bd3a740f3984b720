/*
 * Reports a freely picked text color as action 8, then clears any selected palette swatch, since a
 * picked value need not match a swatch.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;

class ColorPickerListener implements ColorPickerView.OnColorChangedListener {
    final FontStyleFragment fragment;

    ColorPickerListener(FontStyleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onColorChanged(int color) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 8);
        bundle.putInt("item", color);
        this.fragment.actionListener.onAction(this.fragment.getTag(), bundle);
        // Every selected swatch is cleared, not only the first one found, so the palette is left
        // with no selection.
        for (int j = 0; j < this.fragment.colorAdapter.getColors().size(); j++) {
            if (this.fragment.colorAdapter.getColor(j).isSelected()) {
                this.fragment.colorAdapter.getColor(j).setSelected(false);
                this.fragment.colorAdapter.notifyItemChanged(j);
            }
        }
    }
}
