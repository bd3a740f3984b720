/*
 * Reports action code 24 with the SettingsFragment's tag to its actionListener on tap; the
 * listener must already be set, because it is used without a check.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

class SettingsAboutClickListener implements View.OnClickListener {
    final SettingsFragment owner;

    SettingsAboutClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt("action", 24);
        owner.actionListener.onAction(owner.getTag(), args);
    }
}
