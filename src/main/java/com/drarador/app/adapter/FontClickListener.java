package com.drarador.app.adapter;

import android.view.View;

/**
 * Passes the holder's adapter position to the adapter's listener, which must already be set.
 */
class FontClickListener implements View.OnClickListener {

    final FontAdapter adapter;
    final FontViewHolder holder;

    FontClickListener(FontAdapter adapter, FontViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        adapter.listener.onResult(holder.getAdapterPosition());
    }
}
