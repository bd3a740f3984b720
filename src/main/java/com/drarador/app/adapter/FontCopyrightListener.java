package com.drarador.app.adapter;

import android.view.View;
import android.widget.Toast;

import com.drarador.app.objects.FontFile;

class FontCopyrightListener implements View.OnClickListener {

    final FontAdapter adapter;
    final FontFile font;

    FontCopyrightListener(FontAdapter adapter, FontFile font){
        this.adapter = adapter;
        this.font = font;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, font.getCopyright(), Toast.LENGTH_LONG).show();
    }
}
