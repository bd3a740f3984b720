/*
 * Share screen that fills a manual-tags field from saved preferences, shows popular tags in a
 * horizontal list and wires three rows. Tag toggles go to TagToggleListener. The btnInstagram row
 * goes to CaptionConfirmListener, btnSave goes to SendAction19ClickListener and btnShareOthers
 * goes to SendAction21ClickListener, and each listener is given this fragment. newInstance stores
 * the given text in the arguments under "text".
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarador.app.R;
import com.drarador.app.adapter.TagAdapter;
import com.drarador.app.objects.Tag;
import com.drarador.app.util.AppPreferences;

public class ShareFragment extends ActionFragment {
    private RecyclerView tagsList;
    /**
     * Package-visible, so the listeners that receive this fragment can reach it.
     */
    EditText manualTagsEdit;
    TagAdapter tagAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        manualTagsEdit = (EditText) view.findViewById(R.id.edtManualTags);
        // The tags saved in AppPreferences are restored each time the view is created.
        manualTagsEdit.setText(AppPreferences.getTags(getActivity()));

        tagsList = (RecyclerView) view.findViewById(R.id.rvTags);
        // The list's size can change with the adapter's contents, so the fixed-size optimization
        // stays off.
        tagsList.setHasFixedSize(false);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tagsList.setLayoutManager(llm);

        // The list starts from Tag.getPopularTags(), and the adapter reports each toggle to a
        // TagToggleListener holding this fragment.
        tagAdapter = new TagAdapter(getActivity(), Tag.getPopularTags());
        tagAdapter.setListener(new TagToggleListener(this));
        tagsList.setAdapter(tagAdapter);

        LinearLayout instagramBtn = (LinearLayout) view.findViewById(R.id.btnInstagram);
        instagramBtn.setOnClickListener(new CaptionConfirmListener(this));

        LinearLayout galleryBtn = (LinearLayout) view.findViewById(R.id.btnSave);
        galleryBtn.setOnClickListener(new SendAction19ClickListener(this));

        LinearLayout othersBtn = (LinearLayout) view.findViewById(R.id.btnShareOthers);
        othersBtn.setOnClickListener(new SendAction21ClickListener(this));
    }


    public static ShareFragment newInstance(String text) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }
}
