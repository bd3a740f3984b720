/*
 * Reports a freely picked shadow color as action 9, then clears every selected shadow swatch,
 * since a picked value may match none of them.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;

class ShadowPickerListener implements ColorPickerView.OnColorChangedListener {
    final FontStyleFragment fragment;

    ShadowPickerListener(FontStyleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onColorChanged(int color) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 9);
        bundle.putInt("item", color);
        this.fragment.actionListener.onAction(this.fragment.getTag(), bundle);
        // The loop does not stop at the first match, so any duplicate selections are cleared as
        // well.
        for (int j = 0; j < this.fragment.shadowsAdapter.getColors().size(); j++) {
            if (this.fragment.shadowsAdapter.getColor(j).isSelected()) {
                this.fragment.shadowsAdapter.getColor(j).setSelected(false);
                this.fragment.shadowsAdapter.notifyItemChanged(j);
            }
        }
    }
}
