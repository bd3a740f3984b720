/*
 * Caches the views of one image tile: layMain, which ImageAdapter tags and makes clickable, the
 * text showing the file name, and the image receiving the thumbnail.
 */
package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarador.app.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

	protected LinearLayout layout;
	protected TextView nameText;
	protected ImageView backgroundImage;

	public ImageViewHolder(View itemView) {
		super(itemView);
		layout = (LinearLayout) itemView.findViewById(R.id.layMain);
		nameText = (TextView) itemView.findViewById(R.id.txtName);
		backgroundImage = (ImageView) itemView.findViewById(R.id.imgBackground);
	}
}
