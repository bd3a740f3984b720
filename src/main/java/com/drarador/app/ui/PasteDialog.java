/*
 * Non-cancelable, title-less translucent dialog that shows a caption and a continue button.
 * newInstance stores the given text under "caption", and onCreateView puts it into the caption
 * view. The button's PasteContinueClickListener dismisses the dialog and then reports action code
 * 22 through actionListener.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarador.app.R;

public class PasteDialog extends ActionDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.fragment_paste, container, false);

        TextView txtCaption = (TextView) view.findViewById(R.id.txtCaption);
        // The arguments must come from newInstance; without them getArguments() returns null.
        txtCaption.setText(getArguments().getString("caption"));

        Button btnContinue = (Button) view.findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new PasteContinueClickListener(this));

        return view;
    }

    public static PasteDialog newInstance(String text) {
        PasteDialog dialog = new PasteDialog();
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        // Back presses and outside taps do not close this dialog.
        dialog.setCancelable(false);

        Bundle args = new Bundle();
        args.putString("caption", text);
        dialog.setArguments(args);
        return dialog;
    }
}
