/*
 * Caches the views of one Pixabay tile and acts as its own click handler, registered on the whole
 * row when the holder is built. A tap reports the holder's current adapter position to
 * PixabayAdapter's static listener. Because the handler is set in the constructor, binding never
 * has to attach one.
 */
package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarador.app.R;

public class PixabayViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

	protected LinearLayout layout;
	protected TextView userNameText;
	protected ImageView userImage;
	protected ImageView backgroundImage;

	public PixabayViewHolder(View itemView) {
		super(itemView);
		itemView.setClickable(true);
		itemView.setOnClickListener(this);
		layout = (LinearLayout) itemView.findViewById(R.id.layMain);
		userNameText = (TextView) itemView.findViewById(R.id.txtName);
		userImage = (ImageView) itemView.findViewById(R.id.imgUser);
		backgroundImage = (ImageView) itemView.findViewById(R.id.imgBackground);
	}

    @Override
    public void onClick(View v) {
        // Reports its adapter position through the static listener on PixabayAdapter, which must be set before any
        // click.
        PixabayAdapter.listener.onResult(getAdapterPosition());
    }
}
