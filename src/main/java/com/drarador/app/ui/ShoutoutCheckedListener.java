/*
 * Switches ThemeShoutoutFragment between its sticker color section and its background color
 * section, showing the section whose radio button is checked and hiding the other.
 */
package com.drarador.app.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.drarador.app.R;

class ShoutoutCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ThemeShoutoutFragment fragment;

    ShoutoutCheckedListener(ThemeShoutoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id changes nothing; the two layout fields must already be set by the
        // fragment's setup methods.
        switch (checkedId) {
            case R.id.radColorSticker:
                fragment.stickerLayout.setVisibility(View.VISIBLE);
                fragment.backgroundLayout.setVisibility(View.GONE);
                break;
            case R.id.radColorBackground:
                fragment.stickerLayout.setVisibility(View.GONE);
                fragment.backgroundLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
