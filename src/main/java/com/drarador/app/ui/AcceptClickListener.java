/*
 * Handles the welcome dialog's accept button. It dismisses the dialog first, then reports action
 * 18 to the dialog's action listener, with the checkbox state as the boolean "item".
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

class AcceptClickListener implements View.OnClickListener {
    final WelcomeDialog owner;
    final CheckBox checkBox;

    AcceptClickListener(WelcomeDialog welcomeDialog, CheckBox checkBox) {
        this.owner = welcomeDialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("action", 18);
        // The checkbox is read at click time, so the reported value is whatever the user last left
        // it at.
        bundle.putBoolean("item", this.checkBox.isChecked());
        this.owner.actionListener.onAction(this.owner.getTag(), bundle);
    }
}
