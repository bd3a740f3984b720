/*
 * Shows a list of Color entries, each row drawing a circle in the entry's color and showing a
 * checkbox only for selected entries. Each holder gets its own ColorClickListener, which reads the
 * holder's position at tap time and passes it to the listener from setListener, so setListener
 * must run before the first tap. The adapter holds the caller's list directly, so whoever changes
 * it must notify the adapter.
 */
package com.drarador.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarador.app.R;
import com.drarador.app.objects.Color;
import com.drarador.app.util.IntCallback;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {

	private ArrayList<Color> colors;
	private Context context;
	IntCallback listener;

	public ColorAdapter(Context context, ArrayList<Color> colors) {
		this.colors = colors;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// A null list shows as empty instead of failing.
		return colors != null ? colors.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		return createColorHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindColor((ColorViewHolder) viewHolder, position);
	}
	public void bindColor(ColorViewHolder viewHolder, int position) {
		final Color entry = colors.get(position);
		viewHolder.circleView.setColorAndChecked(entry.getColor(),entry.isSelected());
		if (entry.isSelected()) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}
	}


	public void setListener(IntCallback onItemTouchCallback) {
		this.listener = onItemTouchCallback;
	}

	public ColorViewHolder createColorHolder(ViewGroup parent, int viewType) {
		// Create a new view.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_color, null);
		final ColorViewHolder holder = new ColorViewHolder(this,v);
		v.setOnClickListener(new ColorClickListener(this,holder));
		return holder;
	}

	/**
	 * Returns null only when the list itself is null; an index outside the list still throws.
	 */
	public Color getColor(int index) {
		return colors != null ? colors.get(index) : null;
	}

	public ArrayList<Color> getColors() {
		return colors;
	}



}
