package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Calls owner.dismiss() and then sends action 22. owner.actionListener must be set before a click.
 */
class PasteContinueClickListener implements View.OnClickListener {
    final PasteDialog owner;

    PasteContinueClickListener(PasteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        Bundle args = new Bundle();
        args.putInt("action", 22);
        owner.actionListener.onAction(owner.getTag(), args);
    }
}
