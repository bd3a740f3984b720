/*
 * Sends action 1 under the fragment's tag when the gallery button is clicked; with no action
 * listener set, the click does nothing.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

class GalleryButtonListener implements View.OnClickListener {
    final ImageSourceFragment fragment;

    GalleryButtonListener(ImageSourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.actionListener != null) {
            Bundle param = new Bundle();
            param.putInt("action", 1);
            fragment.actionListener.onAction(fragment.getTag(), param);
        }
    }
}
