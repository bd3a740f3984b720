package com.drarador.app.ui;

import android.view.View;

/**
 * Calls owner.dismiss() when the close button is tapped.
 */
class PreferencesCloseClickListener implements View.OnClickListener {
    final PreferencesDialog owner;

    PreferencesCloseClickListener(PreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
