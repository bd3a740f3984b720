/*
 * Flips a flag on the owning dialog from onTextChanged, the only one of the three TextWatcher
 * callbacks that has a body.
 */
package com.drarador.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches AddTextDialog's text field: any edit sets the dialog's textChanged flag, so the text is
 * sent on save only when the user changed it.
 */
class TextChangeWatcher implements TextWatcher {
    final AddTextDialog owner;

    TextChangeWatcher(AddTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Never reset here, so typing the old text back still counts as a change.
        owner.textChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
