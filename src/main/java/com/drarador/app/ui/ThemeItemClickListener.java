/*
 * Reports a tapped list row to the host as action 11, with the adapter's theme at that position as
 * the item.
 */
package com.drarador.app.ui;

import android.os.Bundle;

import com.drarador.app.util.IntCallback;

class ThemeItemClickListener implements IntCallback {
    final ThemesFragment fragment;

    ThemeItemClickListener(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int position) {
        Bundle args = new Bundle();
        args.putInt("action", 11);
        args.putParcelable("item", fragment.themeAdapter.getTheme(position));
        fragment.actionListener.onAction(fragment.getTag(), args);
    }
}
