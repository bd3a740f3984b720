package com.drarador.app.ui;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

class TextSubmitAnimatorListener implements Animator.AnimatorListener {
    final TextInputClickListener owner;

    TextSubmitAnimatorListener(TextInputClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //Nothing
    }

    /**
     * The text is sent as action 12 only while textChanged is set. Hiding the keyboard is
     * wrapped in a try block so that a failure there never prevents the final call to
     * fragment.dismiss().
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.fragment.textChanged) {
            Bundle args = new Bundle();
            args.putInt("action", 12);
            args.putString("item", owner.input.getText().toString());
            owner.fragment.actionListener.onAction(owner.fragment.getTag(), args);
        }
        try {
            InputMethodManager inputManager =
                    (InputMethodManager) owner.fragment.getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(owner.view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.fragment.dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        //Nothing
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        //Nothing
    }
}
