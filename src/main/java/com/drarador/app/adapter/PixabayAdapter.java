/*
 * Shows PixabayImage results as a grid, each tile with the uploader's name, a preview image and
 * the uploader's avatar, both fetched by URL through ImageLoader. Clicks are handled by
 * PixabayViewHolder itself, which reads the static listener set here. The image list and the
 * listener are both static, so the last constructor call and the last setListener call apply to
 * every instance.
 */
package com.drarador.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarador.app.R;
import com.drarador.app.objects.PixabayImage;
import com.drarador.app.util.ImageLoader;
import com.drarador.app.util.IntCallback;

import java.util.ArrayList;

public class PixabayAdapter extends RecyclerView.Adapter {

	private static ArrayList<PixabayImage> images;
	private int imageSize;
	private int userSize;

	private Context context;
	static IntCallback listener;

	public PixabayAdapter(Context context, ArrayList<PixabayImage> sImages) {
		this.images = sImages;
		this.context = context;
		DisplayMetrics m = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(m);
		// The preview is a square half the screen width, while the avatar edge comes from the
		// user_size dimension in pixels; the cast needs an Activity context.
		this.imageSize = m.widthPixels / 2;
		this.userSize = context.getResources().getDimensionPixelSize(R.dimen.user_size);

	}

	@Override
	public int getItemCount() {
		return images != null ? images.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		return createImageHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindImage((PixabayViewHolder) viewHolder, position);
	}

	public void bindImage(PixabayViewHolder viewHolder, int position) {
		final PixabayImage image = images.get(position);
		viewHolder.userNameText.setText(image.getUser());
		ImageLoader.getInstance(context)
				.requestUrl(image.getPreviewURL_150()).resize(imageSize, imageSize).thumbnail(true).into(viewHolder.backgroundImage);
		ImageLoader.getInstance(context)
				.requestUrl(image.getUserImageURL()).resize(userSize, userSize).avatar(true).into(viewHolder.userImage);
	}


	public void setListener(IntCallback onItemTouchCallback) {
		this.listener = onItemTouchCallback;
	}

	public PixabayViewHolder createImageHolder(ViewGroup parent, int viewType) {
		// Create a new view.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_pixabay_image, null);
		return new PixabayViewHolder(v);
	}

	/**
	 * Returns null only when the list is null; an index out of range still throws.
	 */
	public PixabayImage getImage(int index) {
		return images != null ? images.get(index) : null;
	}
}
