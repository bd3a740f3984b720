/*
 * Holds one ad row for ThemeAdapter and looks up its layMain layout, which receives the ad view on
 * each bind.
 */
package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drarador.app.R;

public class ThemeAdViewHolder extends RecyclerView.ViewHolder {

    protected LinearLayout layout;

    public ThemeAdViewHolder(View itemView) {
        super(itemView);
        layout = (LinearLayout) itemView.findViewById(R.id.layMain);
    }
}
