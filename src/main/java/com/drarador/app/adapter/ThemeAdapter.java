/*
 * Lists themes with ad views mixed in between; each theme is previewed by its name, drawn in the
 * theme's fonts, colors and shadows over its background. getItemViewType picks the row kind from
 * the item's class, and both onCreateViewHolder and onBindViewHolder switch on it. Binding tags
 * each theme row with its holder and sets one shared ThemeClickListener, which reads the static
 * item list to move the selection and then calls the static listener. Because the list and
 * listener are static, the newest adapter and the last setListener call decide them for every
 * instance.
 */
package com.drarador.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.NativeExpressAdView;
import com.drarador.app.R;
import com.drarador.app.objects.Theme;
import com.drarador.app.util.ImageLoader;
import com.drarador.app.util.IntCallback;
import com.drarador.app.util.Logger;

import java.util.ArrayList;

/**
 * Adapter over a mixed list of Theme entries and NativeExpressAdView ad views. A theme row previews the
 * theme's name in its two word styles over its background.
 */
public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	static ArrayList<Object> items;
	private int previewSize;

	private Context context;
	static IntCallback listener;

	private final int viewTypeTheme = 0;
	private final int viewTypeAd = 1;

	View.OnClickListener clickListener = new ThemeClickListener(this);

	public ThemeAdapter(Context context, ArrayList<Object> entries) {
		this.items = entries;
		this.context = context;
		// Pixel size passed to ImageLoader's previewSize call when each background is loaded.
		this.previewSize = context.getResources().getDimensionPixelSize(R.dimen.theme_size);
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	// Ad views are mixed into the list between the themes
	@Override
	public int getItemViewType(int position) {
		// Any item not a NativeExpressAdView is treated as a theme and cast to Theme when bound.
		return (items.get(position) instanceof NativeExpressAdView)?viewTypeAd:viewTypeTheme;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		switch (viewType) {
			case  viewTypeTheme:
				View themeRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme,viewGroup, false);
				viewHolder = new ThemeViewHolder(themeRow);
				break;
			case viewTypeAd:
				View adRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_ad,viewGroup, false);
				viewHolder = new ThemeAdViewHolder(adRow);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		switch (getItemViewType(position)){
			case viewTypeTheme:
				Theme theme = (Theme) items.get(position);
				ThemeViewHolder themeHolder = (ThemeViewHolder) viewHolder;
				// The name must contain a space: Night Sky gives Night for the first style and Sky
				// for the second. Only the first two words show, and a name with no space has no
				// second word to read.
				String[] names = theme.getThemeName().split(" ");
				themeHolder.firstNameText.setText(names[0]);
				themeHolder.firstNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.getPreviewFontSize());
				themeHolder.firstNameText.setFont(theme.getWordStyle().getFontFileName());
				themeHolder.firstNameText.setTextColor(theme.getWordStyle().getColor());
				// A shadow of radius 1.5, offset one pixel left and one pixel down, in the shadow
				// color of each word style.
				themeHolder.firstNameText.setShadowLayer(1.5f, -1, 1, theme.getWordStyle().getShadowColor());
				themeHolder.secondNameText.setText(names[1]);
				themeHolder.secondNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,theme.getPreviewFontSize());
				themeHolder.secondNameText.setTextColor(theme.getSecondaryWordStyle().getColor());
				themeHolder.secondNameText.setShadowLayer(1.5f, -1, 1, theme.getSecondaryWordStyle().getShadowColor());
				themeHolder.secondNameText.setFont(theme.getSecondaryWordStyle().getFontFileName());

				themeHolder.layout.setOnClickListener(clickListener);
                // ThemeClickListener uses this tag to find the row's current position when the
                // layout is tapped.
                themeHolder.layout.setTag(viewHolder);

				// Only the checkbox's visibility changes here; ThemeClickListener updates the
				// selection flags and asks for the rebind.
				if (theme.isSelected()) {
					themeHolder.checkBox.setVisibility(View.VISIBLE);
				} else {
					themeHolder.checkBox.setVisibility(View.GONE);
				}
				ImageLoader.getInstance(context).requestResource(theme.getBackgroundResId()).preview(true).previewSize(true,previewSize).resize(Logger.getImageSize(context), Logger.getImageSize(context)).into(themeHolder.backgroundImage);
				break;
			case  viewTypeAd:
				ThemeAdViewHolder adHolder = (ThemeAdViewHolder) viewHolder;
				NativeExpressAdView adView = (NativeExpressAdView) items.get(position);
				// Removing the old child first keeps at most one ad view in a reused row.
				if (adHolder.layout.getChildCount() > 0) adHolder.layout.removeAllViews();
				// An ad view still held by the row it was bound to before leaves that row first.
				if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
				adHolder.layout.addView(adView);
				break;
		}
	}


	public void setListener(IntCallback onItemTouchCallback) {
		this.listener = onItemTouchCallback;
	}


	public Theme getTheme(int index) {
		return items != null && (items.get(index) instanceof Theme)?(Theme)items.get(index):null;
	}


}
