package com.drarador.app.adapter;

import android.view.View;

/**
 * Reads the position from the tagged holder, calls notifyItemChanged with it, then reports the same position to
 * the listener.
 */
class FolderClickListener implements View.OnClickListener {

    final FolderAdapter adapter;

    FolderClickListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = ((FolderViewHolder) v.getTag()).getAdapterPosition();
        adapter.notifyItemChanged(position);
        adapter.listener.onResult(position);
    }
}
