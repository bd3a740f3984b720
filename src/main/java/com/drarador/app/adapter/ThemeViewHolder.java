/*
 * Caches the views of one theme row: layMain, which ThemeAdapter tags and makes clickable, two
 * MyTextView fields for the two words of the theme name, the background image and the selection
 * checkbox. Each word text takes its own font, color and shadow from the theme.
 */
package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarador.app.R;
import com.drarador.app.customviews.MyTextView;

public class ThemeViewHolder extends RecyclerView.ViewHolder {

	protected LinearLayout layout;
	protected MyTextView firstNameText;
    protected MyTextView secondNameText;
	protected ImageView backgroundImage;
    protected CheckBox checkBox;

	public ThemeViewHolder(View itemView) {
		super(itemView);
		layout = (LinearLayout) itemView.findViewById(R.id.layMain);
		firstNameText = (MyTextView) itemView.findViewById(R.id.txtName1);
        secondNameText = (MyTextView) itemView.findViewById(R.id.txtName2);
		backgroundImage = (ImageView) itemView.findViewById(R.id.imgBackground);
        checkBox = (CheckBox) itemView.findViewById(R.id.chk);
	}
}
