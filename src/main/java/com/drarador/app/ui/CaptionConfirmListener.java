/*
 * Builds the share caption on confirm. Selected tags and then the typed tags are joined, formatted
 * with the fragment's "text" argument through caption_builder, and sent as action 20.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.view.View;

import com.drarador.app.R;
import com.drarador.app.objects.Tag;
import com.drarador.app.util.AppPreferences;

class CaptionConfirmListener implements View.OnClickListener {
    final ShareFragment fragment;

    CaptionConfirmListener(ShareFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        String tags = "";
        for (Tag tag : fragment.tagAdapter.getItems()) {
            if (tag.isSelected()) {
                // Each selected tag adds its text and a trailing space, so "a" and "b" give "a b
                // ".
                tags = tags + tag.getText() + " ";
            }
        }
        if (!fragment.manualTagsEdit.getText().toString().equalsIgnoreCase("")) {
            // Typed text is appended trimmed, so " c " after "a b " gives "a b c". Whitespace-only
            // text still passes the empty check above and is saved untrimmed.
            tags = tags + fragment.manualTagsEdit.getText().toString().trim();
            AppPreferences.saveTags(fragment.getActivity(), fragment.manualTagsEdit.getText().toString());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", 20);
        bundle.putString("item", String.format(fragment.getString(R.string.caption_builder), fragment.getArguments().getString("text"), tags));
        fragment.actionListener.onAction(fragment.getTag(), bundle);
    }
}
