/*
 * Opens the store listing for this app's own package name through Logger.openStorePage when the
 * settings rate row is tapped.
 */
package com.drarador.app.ui;

import android.view.View;

import com.drarador.app.util.Logger;

class RateAppClickListener implements View.OnClickListener {
    final SettingsFragment owner;

    RateAppClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Logger.openStorePage(owner.getActivity(), owner.getActivity().getPackageName());
    }
}
