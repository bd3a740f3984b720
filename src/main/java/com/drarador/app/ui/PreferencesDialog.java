package com.drarador.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.drarador.app.R;
import com.drarador.app.util.AppPreferences;

/**
 * Lets the user switch notifications on or off and close the dialog.
 */
public class PreferencesDialog extends ActionDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_preferences, container, false);

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.chk);
        // The checkbox state is set before the listener is attached, so setting the saved state
        // does not fire a subscribe or unsubscribe.
        checkBox.setChecked(AppPreferences.areNotificationsEnabled(getActivity()));
        checkBox.setOnCheckedChangeListener(new NotificationToggleListener(this));

        Button closeButton = (Button) view.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new PreferencesCloseClickListener(this));
        return view;
    }

    public static PreferencesDialog newInstance() {
        PreferencesDialog dialog = new PreferencesDialog();
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        return dialog;
    }
}
