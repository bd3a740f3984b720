/*
 * Settings screen that inflates its layout and gives each of seven row layouts its own click
 * listener. Five rows report an action code through the fragment's actionListener: 29, 23, 27, 28
 * and 24. The rate row opens the store page directly, and the email row goes to
 * SettingsEmailClickListener.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarador.app.R;

public class SettingsFragment extends ActionFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        bindClickListeners(view);
        return view;
    }

    /**
     * Each id must exist in fragment_settings and be a LinearLayout, or the cast or the call fails
     * when the view is created.
     */
    private void bindClickListeners(View view) {
       ((LinearLayout) view.findViewById(R.id.btnPreferences)).setOnClickListener(new SettingsPreferencesClickListener(this));
       ((LinearLayout) view.findViewById(R.id.btnClear)).setOnClickListener(new SettingsClearClickListener(this));
       ((LinearLayout) view.findViewById(R.id.btnEmail)).setOnClickListener(new SettingsEmailClickListener(this));
       ((LinearLayout) view.findViewById(R.id.btnRate)).setOnClickListener(new RateAppClickListener(this));
       ((LinearLayout) view.findViewById(R.id.btnTerms)).setOnClickListener(new SettingsTermsClickListener(this));
       ((LinearLayout) view.findViewById(R.id.btnPrivacy)).setOnClickListener(new SettingsPrivacyClickListener(this));
       ((LinearLayout) view.findViewById(R.id.btnAbout)).setOnClickListener(new SettingsAboutClickListener(this));
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }
}
