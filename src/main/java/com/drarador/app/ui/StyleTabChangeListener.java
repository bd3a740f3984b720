/*
 * Switches the style editor's tabs. The checked radio button decides which one of the font, color
 * and shadow layouts is visible, and the other two are hidden.
 */
package com.drarador.app.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.drarador.app.R;

class StyleTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FontStyleFragment fragment;

    StyleTabChangeListener(FontStyleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets all three layouts, so exactly one is visible afterwards, whatever was
        // shown before.
        switch (checkedId) {
            case R.id.radFont:
                this.fragment.fontsLayout.setVisibility(View.VISIBLE);
                this.fragment.colorsLayout.setVisibility(View.GONE);
                this.fragment.shadowsLayout.setVisibility(View.GONE);
                return;
            case R.id.radColor:
                this.fragment.fontsLayout.setVisibility(View.GONE);
                this.fragment.colorsLayout.setVisibility(View.VISIBLE);
                this.fragment.shadowsLayout.setVisibility(View.GONE);
                return;
            case R.id.radShadow:
                this.fragment.fontsLayout.setVisibility(View.GONE);
                this.fragment.colorsLayout.setVisibility(View.GONE);
                this.fragment.shadowsLayout.setVisibility(View.VISIBLE);
                return;
            // An unrecognized id leaves the visibility unchanged.
            default:
                return;
        }
    }
}
