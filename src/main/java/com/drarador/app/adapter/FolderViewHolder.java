/*
 * Caches the views of one folder tile: layMain, which FolderAdapter tags and makes clickable, the
 * name and file count texts, and the image that receives the thumbnail.
 */
package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarador.app.R;

public class FolderViewHolder extends RecyclerView.ViewHolder {

	protected LinearLayout layout;
	protected TextView nameText;
	protected TextView sizeText;
	protected ImageView backgroundImage;

	public FolderViewHolder(View itemView) {
		super(itemView);
		layout = (LinearLayout) itemView.findViewById(R.id.layMain);
		nameText = (TextView) itemView.findViewById(R.id.txtName);
		sizeText = (TextView) itemView.findViewById(R.id.txtSize);
		backgroundImage = (ImageView) itemView.findViewById(R.id.imgBackground);
	}
}
