/*
 * Fetches oEmbed media for a notification off the main thread, then fills in and shows the
 * notification panel on the main thread. doInBackground stores the fetched media in the Notif, and
 * onPostExecute reads it to load the thumbnail, set the texts and wire up the cancel and action
 * buttons.
 */
package com.drarador.app;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarador.app.util.ImageLoader;
import com.drarador.app.util.InstagramClient;
import com.drarador.app.objects.Notif;

public class NotificationTask extends AsyncTask {

	final MainActivity activity;

	protected NotificationTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the first Notif is used; any failure, including an empty array, returns null, which
	 * onPostExecute treats as nothing to show.
	 */
	protected Notif doInBackground(Notif... notifications) {
		try {
			notifications[0].setMedia(
					InstagramClient.fetchOembed(
							notifications[0].getUrl()));
			return notifications[0];
		} catch (Exception e) { return null; }
	}

	/**
	 * The raw override casts the parameter array to Notif[] and passes it to the typed overload.
	 */
	@Override protected Object doInBackground(Object[] params) {
		return doInBackground((Notif[]) params);
	}

	@Override protected void onPostExecute(Object response) {
		Notif notification = (Notif)response;
		// Both checks must pass before any view is touched, so a failed fetch or missing media
		// leaves the panel hidden.
		if (notification != null && notification.getMedia() != null) {
			activity.findViewById(R.id.layNotification).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.layMedia).setVisibility(View.VISIBLE);
			// The thumbnail is sized to notif_image_size, and the dialog title is used as a format
			// string with the author name, so "By %s" with author "x" gives "By x".
			ImageLoader.getInstance(activity.activity).requestUrl(
							notification.getMedia().getThumbnail_url()).
					size(activity.getResources().getDimensionPixelSize(R.dimen.notif_image_size)).
					into((ImageView)activity.findViewById(R.id.imgNotification));
			((TextView)activity.findViewById(R.id.txtNotificationTitle)).
					setText(String.format(notification.getDialogTitle(), notification.getMedia().getAuthor_name()));
			((TextView)activity.findViewById(R.id.txtNotificationMessage)).
					setText(notification.getDialogMessage());
			((TextView)activity.findViewById(R.id.txtAuthor)).
					setText(notification.getMedia().getAuthor_name()+"\n"+notification.getMedia().getAuthor_url());
			((TextView)activity.findViewById(R.id.txtProvider)).
					setText(notification.getMedia().getProvider_name()+"\n"+notification.getMedia().getProvider_url());
			((TextView)activity.findViewById(R.id.txtTitle)).
					setText(notification.getMedia().getTitle());
			((Button)activity.findViewById(R.id.btnCancel)).
					setOnClickListener(new NotificationCancelListener(this));
			((Button)activity.findViewById(R.id.btnOperation)).
					setText(notification.getButtonText());
			((Button)activity.findViewById(R.id.btnOperation)).
					setOnClickListener(new NotificationActionClickListener(this, notification));
		}
		super.onPostExecute(response);
	}
}
