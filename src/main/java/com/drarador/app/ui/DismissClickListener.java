package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AddTextDialog fragment;

    DismissClickListener(AddTextDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * Action 13 carries no "item", and it is sent before fragment.dismiss() is called.
     */
    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt("action", 13);
        fragment.actionListener.onAction(fragment.getTag(), args);
        fragment.dismiss();
    }
}
