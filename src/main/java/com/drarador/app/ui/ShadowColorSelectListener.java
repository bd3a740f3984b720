/*
 * Handles a tap on a shadow palette swatch. It keeps one swatch selected, moves the shadow picker
 * to that color, and reports the color as action 9, the same code the shadow picker sends.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;

class ShadowColorSelectListener implements IntCallback {
    final FontStyleFragment fragment;

    ShadowColorSelectListener(FontStyleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResult(int position) {
        // This loop has no null check, so every shadow palette entry must be non-null.
        for (int i = 0; i < this.fragment.shadowsAdapter.getColors().size(); i++) {
            if (this.fragment.shadowsAdapter.getColor(i).isSelected()) {
                this.fragment.shadowsAdapter.getColor(i).setSelected(false);
                this.fragment.shadowsAdapter.notifyItemChanged(i);
            }
        }
        this.fragment.shadowsAdapter.getColor(position).setSelected(true);
        this.fragment.shadowsAdapter.notifyItemChanged(position);
        this.fragment.shadowColorPicker.setColor(this.fragment.shadowsAdapter.getColor(position).getColor());

        Bundle bundle = new Bundle();
        bundle.putInt("action", 9);
        bundle.putInt("item", this.fragment.shadowsAdapter.getColor(position).getColor());
        this.fragment.actionListener.onAction(this.fragment.getTag(), bundle);
    }
}
