/*
 * On each click, builds a SENDTO intent with a mailto URI, so only mail apps answer it, and starts
 * it from the owning fragment's activity.
 */
package com.drarador.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarador.app.R;

/**
 * Settings' e-mail row: opens a new mail to the app's address, with the app name as subject.
 */
class SettingsEmailClickListener implements View.OnClickListener {
    static final String EMAIL = "hello@drarador.example";

    final SettingsFragment owner;

    SettingsEmailClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, owner.getString(R.string.app_name));
        // No chooser is built; the intent goes straight to startActivity of the fragment's current
        // activity.
        owner.getActivity().startActivity(intent);
    }
}
