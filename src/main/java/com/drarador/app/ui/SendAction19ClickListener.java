/*
 * A click handler that reports action 19, with no item payload, to the share fragment's action
 * listener under the fragment's tag.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

class SendAction19ClickListener implements View.OnClickListener {
    final ShareFragment fragment;

    SendAction19ClickListener(ShareFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 19);
        fragment.actionListener.onAction(fragment.getTag(), bundle);
    }
}
