/*
 * Translucent, title-less dialog that only inflates the loading layout.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.drarador.app.R;

public class LoadingDialog extends ActionDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }

    public static LoadingDialog newInstance() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        // Back presses and outside taps do not close it, so it stays on screen until code
        // dismisses it.
        dialog.setCancelable(false);
        return dialog;
    }
}
