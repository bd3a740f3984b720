package com.drarador.app.adapter;

import android.view.View;

/**
 * Passes the holder's adapter position to the adapter's listener, which must be set before the first
 * click.
 */
class ColorClickListener implements View.OnClickListener{


    final ColorAdapter adapter;
    final ColorViewHolder holder;

    ColorClickListener(ColorAdapter adapter, ColorViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onResult(holder.getAdapterPosition());
    }
}
