/*
 * Caches the views of one color row: the layMain layout, the MyCircleView that ColorAdapter
 * colors, and the chk checkbox it shows or hides by selection. It also keeps the adapter that
 * created it.
 */
package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.drarador.app.R;
import com.drarador.app.customviews.MyCircleView;

public class ColorViewHolder extends RecyclerView.ViewHolder {

	final ColorAdapter adapter;
	protected LinearLayout layout;
	protected MyCircleView circleView;
	protected CheckBox checkBox;

	public ColorViewHolder(ColorAdapter adapter, View itemView){
		super(itemView);
		this.adapter = adapter;
		layout = (LinearLayout) itemView.findViewById(R.id.layMain);
		circleView = (MyCircleView) itemView.findViewById(R.id.viCircle);
		checkBox = (CheckBox) itemView.findViewById(R.id.chk);
	}
}
