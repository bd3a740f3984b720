/*
 * Caches the views of one tag row: the layMain layout, the text showing the tag, and the chk
 * checkbox that TagAdapter shows for selected tags. It keeps the adapter that created it.
 */
package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarador.app.R;

public class TagViewHolder extends RecyclerView.ViewHolder {

    final  TagAdapter adapter;

	protected LinearLayout layout;
	protected TextView textView;
    protected CheckBox checkBox;

	public TagViewHolder(TagAdapter adapter, View itemView){
		super(itemView);
        this.adapter = adapter;
		layout = (LinearLayout) itemView.findViewById(R.id.layMain);
		textView = (TextView) itemView.findViewById(R.id.txtText);
        checkBox = (CheckBox) itemView.findViewById(R.id.chk);
	}
}
