package com.drarador.app.adapter;

import android.view.View;

import com.drarador.app.objects.Theme;

/**
 * Keeps a single selection: it clears every selected theme and calls notifyItemChanged for each cleared position.
 * It then selects the clicked theme and reports its position.
 */
class ThemeClickListener implements View.OnClickListener {


    final ThemeAdapter adapter;

    ThemeClickListener(ThemeAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        int newSelected = ((ThemeViewHolder) v.getTag()).getAdapterPosition();

        // Deselect every previously selected theme
        for (int i = 0; i < adapter.items.size(); i++){
            if(adapter.items.get(i) instanceof Theme) {
                Theme entry = (Theme) adapter.items.get(i);
                if (entry.isSelected()) {
                    entry.setIsSelected(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // If the clicked position holds a non-theme item, nothing is selected, but notifyItemChanged and the
        // listener still run.
        if(adapter.items.get(newSelected) instanceof Theme) {
            ((Theme) adapter.items.get(newSelected)).setIsSelected(true);
        }
        adapter.notifyItemChanged(newSelected);
        adapter.listener.onResult(newSelected);
    }
}
