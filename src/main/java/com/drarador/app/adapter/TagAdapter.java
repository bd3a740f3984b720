/*
 * Shows a list of Tag entries as rows of text, with a checkbox shown only for selected tags. Each
 * holder gets a TagClickListener that passes the holder's position at tap time to the listener
 * from setListener, so setListener must be called before the first tap. The adapter holds the
 * caller's list directly, and getItems returns that same list.
 */
package com.drarador.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarador.app.R;
import com.drarador.app.objects.Tag;
import com.drarador.app.util.IntCallback;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter {

	private ArrayList<Tag> tags;
	private Context context;
	IntCallback listener;

	public TagAdapter(Context context, ArrayList<Tag> tags) {
		this.tags = tags;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return tags != null ? tags.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		return createTagHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindTag((TagViewHolder) viewHolder, position);
	}
	public void bindTag(TagViewHolder viewHolder, int position) {
		final Tag entry = tags.get(position);
		viewHolder.textView.setText(entry.getText());
		// A selected tag shows a checked box; otherwise the box is hidden and its checked state
		// left untouched.
		if (entry.isSelected()) {
			viewHolder.checkBox.setChecked(true);
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}
	}


	public void setListener(IntCallback onItemTouchCallback) {
		this.listener = onItemTouchCallback;
	}

	public TagViewHolder createTagHolder(ViewGroup parent, int viewType) {
		// Create a new view.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag,parent, false);
		final TagViewHolder holder = new TagViewHolder(this,v);
		v.setOnClickListener(new TagClickListener(this,holder));
		return holder;
	}

	public Tag getItem(int index) {
		return tags != null ? tags.get(index) : null;
	}

	public ArrayList<Tag> getItems() {
		return tags;
	}



}
