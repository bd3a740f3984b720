/*
 * Clickable span in PixabayFragment's agreement text that opens a fixed Pixabay blog page through
 * Logger.openUrl with the owner's activity when tapped.
 */
package com.drarador.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drarador.app.util.Logger;

class FacebookLinkSpan extends ClickableSpan {
    final PixabayFragment owner;

    FacebookLinkSpan(PixabayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        Logger.openUrl(owner.getActivity(), "https://pixabay.com/en/blog/posts/usage-of-pixabay-images-on-facebook-29/");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link styling first, and the underline is then set explicitly.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
