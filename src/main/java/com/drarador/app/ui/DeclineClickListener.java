package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

class DeclineClickListener implements View.OnClickListener {
    final WelcomeDialog owner;

    DeclineClickListener(WelcomeDialog welcomeDialog) {
        this.owner = welcomeDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's dismiss() runs first, then action 17 is reported with no payload.
        this.owner.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("action", 17);
        this.owner.actionListener.onAction(this.owner.getTag(), bundle);
    }
}
