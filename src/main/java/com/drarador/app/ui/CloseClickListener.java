package com.drarador.app.ui;

import android.view.View;

/**
 * Close button handler for TextDisplayDialog; it only calls the dialog's dismiss().
 */
class CloseClickListener implements View.OnClickListener {
    final TextDisplayDialog fragment;

    CloseClickListener(TextDisplayDialog f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
