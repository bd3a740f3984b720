/*
 * A clickable span in the welcome dialog's terms text, drawn underlined. A tap opens the privacy
 * policy text in a TextDisplayDialog.
 */
package com.drarador.app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drarador.app.R;

class PrivacyLinkSpan2 extends ClickableSpan {
    final WelcomeDialog owner;

    PrivacyLinkSpan2(WelcomeDialog welcomeDialog) {
        owner = welcomeDialog;
    }

    @Override
    public void onClick(View widget) {
        // The dialog is shown through the welcome dialog's fragment manager with an empty tag, so
        // it stacks on top of it.
        TextDisplayDialog.newInstance(R.raw.privacy_policy).show(owner.getFragmentManager(), "");
    }

    @Override
    public void updateDrawState(TextPaint ds) { // override updateDrawState
        super.updateDrawState(ds);
        ds.setUnderlineText(true); // set to false to remove underline
    }
}
