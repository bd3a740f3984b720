/*
 * Click handler that, when the owning fragment has an action listener, reports action code 4 in a
 * new Bundle under "action", with the fragment's tag.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

class ActionFourClickListener implements View.OnClickListener  {
    final ImageSourceFragment owner;

    ActionFourClickListener(ImageSourceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null listener turns the click into a no-op instead of a crash.
        if (owner.actionListener != null) {
            Bundle args = new Bundle();
            args.putInt("action", 4);
            owner.actionListener.onAction(owner.getTag(), args);
        }
    }
}
