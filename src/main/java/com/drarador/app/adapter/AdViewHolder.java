/*
 * Holds one ad row and looks up its layMain LinearLayout, into which FontAdapter places that
 * position's ad view on each bind.
 */
package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drarador.app.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    protected LinearLayout layout;

    public AdViewHolder(View itemView) {
        super(itemView);
        layout = (LinearLayout) itemView.findViewById(R.id.layMain);
    }
}
