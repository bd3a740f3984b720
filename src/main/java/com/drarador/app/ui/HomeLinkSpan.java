/*
 * Clickable span in PixabayFragment's agreement text that opens Pixabay's home page through
 * Logger.openUrl with the owner's activity.
 */
package com.drarador.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drarador.app.util.Logger;

class HomeLinkSpan extends ClickableSpan {
    final PixabayFragment owner;

    HomeLinkSpan(PixabayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        Logger.openUrl(owner.getActivity(), "https://pixabay.com/");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link styling first, and the underline is then set explicitly.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
