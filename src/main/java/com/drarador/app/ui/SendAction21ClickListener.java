/*
 * A click handler that reports action 21, with no item payload, to the share fragment's action
 * listener under the fragment's tag.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

class SendAction21ClickListener implements View.OnClickListener {
    final ShareFragment fragment;

    SendAction21ClickListener(ShareFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 21);
        fragment.actionListener.onAction(fragment.getTag(), bundle);
    }
}
