/*
 * Runs the owner's search when the search area is tapped, using whatever query is currently typed.
 */
package com.drarador.app.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final PixabayFragment owner;

    SearchClickListener(PixabayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.search();
    }
}
