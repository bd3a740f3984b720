/*
 * Starts submitting the typed text in AddTextDialog. It fades the dialog's main layout background
 * from the semitransparent color to transparent over 200 ms. TextSubmitAnimatorListener then sends
 * the text, hides the keyboard and dismisses the dialog.
 */
package com.drarador.app.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.drarador.app.R;

class TextInputClickListener implements View.OnClickListener {
    final AddTextDialog fragment;
    /**
     * Kept for TextSubmitAnimatorListener, which reads the text from input and the window token
     * from view.
     */
    final EditText input;
    final View view;

    TextInputClickListener(AddTextDialog fragment, EditText input, View view) {
        this.fragment = fragment;
        this.input = input;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        //Fade the background out, then submit and close
        ObjectAnimator colorFade = ObjectAnimator
                .ofObject(fragment.mainLayout, "backgroundColor",
                        new ArgbEvaluator(),
                        ContextCompat.getColor(fragment.getActivity(),
                                R.color.semitransparent),
                        Color.TRANSPARENT);
        colorFade.setDuration(200);
        colorFade.addListener(new TextSubmitAnimatorListener(this));
        colorFade.start();
    }
}
