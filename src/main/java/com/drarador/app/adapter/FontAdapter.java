package com.drarador.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.NativeExpressAdView;
import com.drarador.app.R;
import com.drarador.app.objects.FontFile;
import com.drarador.app.util.IntCallback;

import java.util.ArrayList;

/**
 * Adapter over a mixed list of FontFile entries and NativeExpressAdView ad views. Each kind has its own row
 * layout and holder.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static ArrayList<Object> items;
    private String previewText;
    IntCallback listener;
    Context context;
    /**
     * Being final with constant values, these row kind codes can serve as switch case labels.
     */
    private final int viewTypeFont = 0;
    private final int viewTypeAd = 1;

    public FontAdapter(Context context, ArrayList<Object> items, String previewText) {
        this.items = items;
        this.context = context;
        this.previewText = previewText;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // Ad views are mixed into the list between the fonts
    @Override
    public int getItemViewType(int position) {
        // Any item that is not a NativeExpressAdView is treated as a font row, and bind casts it to FontFile.
        return (items.get(position) instanceof NativeExpressAdView) ? viewTypeAd : viewTypeFont;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final  int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case viewTypeFont:
                View fontRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font, viewGroup, false);
                final FontViewHolder holder = new FontViewHolder(this, fontRow);
                // Made once per holder, this listener reads the holder's position at tap time, so
                // it reports the right row after the holder is reused.
                fontRow.setOnClickListener(new FontClickListener(this, holder));
                viewHolder = holder;
                break;
            case viewTypeAd:
                View adRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_ad, null);
                viewHolder = new AdViewHolder(adRow);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case viewTypeFont:
                FontFile entry = (FontFile) items.get(position);
                FontViewHolder fontHolder = (FontViewHolder) viewHolder;
                fontHolder.previewText.setText(previewText);
                fontHolder.fontNameText.setText(entry.getFontName());
                fontHolder.fontNameText.setOnClickListener(new FontCopyrightListener(this, entry));
                fontHolder.previewText.setFont(entry.getFileName());
                fontHolder.positionText.setText(entry.getPosition());
                // A selected row shows a checked box; an unselected row hides the box and leaves
                // its checked state as it was.
                if (entry.isSelected()) {
                    fontHolder.checkBox.setChecked(true);
                    fontHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    fontHolder.checkBox.setVisibility(View.GONE);
                }
                break;
            case viewTypeAd:
                AdViewHolder adHolder = (AdViewHolder) viewHolder;
                NativeExpressAdView adView = (NativeExpressAdView) items.get(position);
                // Clears any ad view the reused row held before adding this position's ad.
                if (adHolder.layout.getChildCount() > 0)
                    adHolder.layout.removeAllViews();
                adHolder.layout.addView(adView);
                break;
        }
    }

    public void setListener(IntCallback onItemTouchCallback) {
        this.listener = onItemTouchCallback;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
        // Rebinds every row so that each preview shows the new text.
        notifyDataSetChanged();
    }

    /**
     * Returns null for ad positions as well as for a null list.
     */
    public FontFile getFont(int index) {
        return items != null && items.get(index) instanceof FontFile ? (FontFile) items.get(index) : null;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

}
