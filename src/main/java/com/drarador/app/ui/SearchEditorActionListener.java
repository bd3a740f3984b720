/*
 * Starts the owner's search when the keyboard's search action fires in the query field.
 */
package com.drarador.app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final PixabayFragment owner;

    SearchEditorActionListener(PixabayFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.search();
            // Returning true consumes the event; any other action returns false and gets the
            // default handling.
            return true;
        }
        return false;
    }
}
