package com.drarador.app.adapter;

import android.view.View;

/**
 * Sends the holder's adapter position to the adapter's listener, which must already be set.
 */
class TagClickListener implements View.OnClickListener {

    final TagAdapter adapter;
    final TagViewHolder holder;

    TagClickListener(TagAdapter adapter, TagViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onResult(holder.getAdapterPosition());
    }
}
