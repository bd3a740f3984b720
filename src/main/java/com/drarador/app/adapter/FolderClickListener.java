package com.drarador.app.adapter;

import android.view.View;

/**
 * Reads the position from the tagged holder, calls c with it, then reports the same position to
 * the listener.
 */
class FolderClickListener implements View.OnClickListener {

    final FolderAdapter adapter;

    FolderClickListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = ((FolderViewHolder) v.getTag()).e();
        adapter.c(position);
        adapter.listener.onResult(position);
    }
}
