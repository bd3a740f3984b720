/*
 * Flips the tapped tag's selection and redraws only that row. CaptionConfirmListener later reads
 * these flags when it builds the caption.
 */
package com.drarador.app.ui;

import com.drarador.app.util.IntCallback;

class TagToggleListener implements IntCallback {
    final ShareFragment fragment;

    TagToggleListener(ShareFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResult(int position) {
        if (fragment.tagAdapter.getItem(position).isSelected()) {
            fragment.tagAdapter.getItem(position).setSelected(false);
        } else {
            fragment.tagAdapter.getItem(position).setSelected(true);
        }
        fragment.tagAdapter.notifyItemChanged(position);
    }
}
