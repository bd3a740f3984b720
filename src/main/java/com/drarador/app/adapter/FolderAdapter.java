/*
 * Shows folders as a grid of tiles, each with the folder's name, its file count and a thumbnail of
 * its first file. Binding tags each tile with its holder and sets one shared FolderClickListener.
 * That listener reads the position from the tag, asks for that row to be rebound and reports the
 * position to the listener from setListener. The folder list is static, so a newly built adapter
 * replaces the list that every instance reads.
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
import com.drarador.app.objects.Folder;
import com.drarador.app.util.ImageLoader;
import com.drarador.app.util.IntCallback;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {

	private static ArrayList<Folder> folders;
	private int thumbSize;

	private Context context;
	IntCallback listener;

	View.OnClickListener clickListener = new FolderClickListener(this);

	public FolderAdapter(Context context, ArrayList<Folder> entries) {
		this.folders = entries;
		this.context = context;
		// The context must be an Activity, since the cast used to read the display metrics throws
		// otherwise.
		DisplayMetrics m = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(m);
		// Thumbnails are square at half the screen width: a 1080 px wide screen gives 540, and odd
		// widths round down, so 1081 also gives 540.
		thumbSize = m.widthPixels / 2;

	}

	@Override
	public int getItemCount() {
		return folders != null ? folders.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		return createFolderHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindFolder((FolderViewHolder) viewHolder, position);
	}

	public void bindFolder(FolderViewHolder viewHolder, int position) {
		final Folder entry = folders.get(position);
		viewHolder.nameText.setText(entry.getName());
		viewHolder.sizeText.setText(String.valueOf(entry.getFiles().size()));
		viewHolder.layout.setOnClickListener(clickListener);
                viewHolder.layout.setTag(viewHolder);
		// The first file of the folder serves as its preview
		ImageLoader.getInstance(context)
				.requestUrl(entry.getFiles().get(0)).resize(thumbSize, thumbSize).thumbnail(true).into(viewHolder.backgroundImage);
	}


	public void setListener(IntCallback onItemTouchCallback) {
		this.listener = onItemTouchCallback;
	}

	public FolderViewHolder createFolderHolder(ViewGroup parent, int viewType) {
		// Create a new view.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_gallery_folder, null);
		return new FolderViewHolder(v);
	}

}
