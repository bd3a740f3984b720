/*
 * Shows image files as a grid of tiles, each with the file name and a square thumbnail loaded from
 * its path. Binding tags each tile with its holder and sets one shared ImageClickListener. That
 * listener reads the position from the tag, asks for that row to be rebound and passes the
 * position to the listener from setListener. The path list is static, so the newest adapter's list
 * is the one every instance reads.
 */
package com.drarador.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarador.app.R;
import com.drarador.app.util.ImageLoader;
import com.drarador.app.util.IntCallback;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

	private static ArrayList<String> paths;
	private int thumbSize;

	private Context context;
	IntCallback listener;

	View.OnClickListener clickListener = new ImageClickListener(this);

	public ImageAdapter(Context context, ArrayList<String> entries) {
		this.paths = entries;
		this.context = context;
		DisplayMetrics m = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(m);
		// The thumbnail edge is half the screen width in pixels; reading it needs an Activity
		// context, or the cast throws.
		thumbSize = m.widthPixels / 2;

	}

	@Override
	public int getItemCount() {
		return paths != null ? paths.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		return createImageHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindImage((ImageViewHolder) viewHolder, position);
	}

	public void bindImage(ImageViewHolder viewHolder, int position) {
        final String path = paths.get(position);
		// Shows the part after the last slash, so dir/pic.jpg gives pic.jpg; a path with no slash
		// gives lastIndexOf -1, so the name starts at 0 and the whole path shows.
		viewHolder.nameText.setText(path.substring(path.lastIndexOf("/") + 1,path.length()));
		ImageLoader.getInstance(context)
				.requestUrl(path).resize(thumbSize, thumbSize).thumbnail(true).into(viewHolder.backgroundImage);
		viewHolder.layout.setOnClickListener(clickListener);
        viewHolder.layout.setTag(viewHolder);
	}


	public void setListener(IntCallback onItemTouchCallback) {
		this.listener = onItemTouchCallback;
	}

	public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
		// Create a new view.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_gallery_image, null);
		return new ImageViewHolder(v);
	}

	public String getPath(int index) {
		return (paths != null) ? paths.get(index) : null;
	}
}
