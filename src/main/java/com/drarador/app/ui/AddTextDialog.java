/*
 * Full-screen translucent dialog for editing one string. newInstance stores the starting text in
 * the arguments. onCreateView puts that text into the EditText, fades the background in, forces
 * the soft keyboard open and wires the buttons. Text changes go to a TextChangeWatcher. The save
 * button goes to a TextInputClickListener that receives the field and the root view, and the
 * delete button goes to a DismissClickListener. The window animation style is set in
 * onActivityCreated, once the dialog's window exists.
 */
package com.drarador.app.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarador.app.R;

public class AddTextDialog extends ActionDialogFragment {

    LinearLayout mainLayout;
    boolean textChanged;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so this runs
        // before anything is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_add_text, container, false);

        // Fade the background in from transparent
        mainLayout = (LinearLayout) view.findViewById(R.id.layMain);
        // Animates the layout's backgroundColor property over 300 ms, from transparent to the
        // semitransparent color; ArgbEvaluator blends each color channel instead of interpolating
        // the raw int.
        ObjectAnimator fadeIn = ObjectAnimator.ofObject(mainLayout, "backgroundColor", new ArgbEvaluator(),
                Color.TRANSPARENT, ContextCompat.getColor(getActivity(), R.color.semitransparent));
        fadeIn.setDuration(300);
        fadeIn.start();

        EditText textField = (EditText) view.findViewById(R.id.edtText);
        // The arguments must come from newInstance; without them getArguments() returns null.
        textField.setText(getArguments().getString("text"));
        textField.addTextChangedListener(new TextChangeWatcher(this));

        // A failure to show the keyboard is only printed, so the dialog still opens.
        try {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FloatingActionButton acceptButton = (FloatingActionButton) view.findViewById(R.id.btnSave);
        acceptButton.setOnClickListener(new TextInputClickListener(this, textField, view));

        FloatingActionButton deleteButton = (FloatingActionButton) view.findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(new DismissClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AddDialogAnimation;
    }

    public static AddTextDialog newInstance(String text) {
        AddTextDialog dialog = new AddTextDialog();
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(true);

        Bundle args = new Bundle();
        args.putString("text", text);
        dialog.setArguments(args);
        return dialog;
    }
}
