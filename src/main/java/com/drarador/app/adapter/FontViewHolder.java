package com.drarador.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarador.app.R;
import com.drarador.app.customviews.MyTextView;

/**
 * Holds one item_font row: the position label, the preview text, the font name and the selection
 * check box. The preview is a MyTextView because bind calls setFont on it.
 */
public class FontViewHolder extends RecyclerView.ViewHolder {

    final FontAdapter adapter;
    protected LinearLayout layout;
    protected TextView positionText;
    protected MyTextView previewText;
    protected TextView fontNameText;
    protected CheckBox checkBox;

    public FontViewHolder(FontAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        positionText = (TextView) itemView.findViewById(R.id.txtPosition);
        layout = (LinearLayout) itemView.findViewById(R.id.layMain);
        fontNameText = (TextView) itemView.findViewById(R.id.txtFont);
        previewText = (MyTextView) itemView.findViewById(R.id.txtText);
        checkBox = (CheckBox) itemView.findViewById(R.id.chk);
    }

}
