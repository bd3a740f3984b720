/*
 * AsyncTask that runs one Pixabay query off the main thread and shows the outcome in the owning
 * PixabayFragment. onPreExecute hides the search layout and shows the progress bar. doInBackground
 * calls search(), which fetches the response, posts a remaining-calls line through publishProgress
 * and parses the JSON hits with Gson. onPostExecute and onCancelled both restore the layout and
 * the progress bar. showResults also puts any stored error into limitsText and installs a new
 * PixabayAdapter when hits came back.
 */
package com.drarador.app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.drarador.app.adapter.PixabayAdapter;
import com.drarador.app.objects.PixabayImage;
import com.drarador.app.objects.PixabayResponse;
import com.drarador.app.objects.PixabaySearch;
import com.drarador.app.util.Logger;
import com.drarador.app.util.PixabayClient;

import java.util.ArrayList;

public class SearchTask extends AsyncTask {
    final PixabayFragment owner;
    /**
     * search() sets this on the worker thread, and showResults reads it on the main thread.
     */
    private String errorMessage = null;

    protected SearchTask(PixabayFragment owner) {
        this.owner = owner;
    }

    protected ArrayList<PixabayImage> search(String... strings) {
        ArrayList<PixabayImage> images = null;
        try {
            if (!isCancelled()) {
                PixabayResponse response = PixabayClient.searchImages(strings[0]);
                if (response != null) {
                    Logger.log(response.getResponse());
                    if (response.getError() != null) {
                        errorMessage = response.getError();
                    } else {
                        // A zero limit skips the line. getReset() is divided by 60 with integer
                        // division, so 1800 gives 30 and 119 gives 1.
                        if (response.getLimit() != 0) {
                            publishProgress(new String[]{String.valueOf(response.getRemaining()) + " remaining calls. Limit reset in " + String.valueOf(response.getReset() / 60) + " minutes"});
                        }
                        PixabaySearch search = new Gson().fromJson(response.getResponse(), PixabaySearch.class);
                        if (search != null) {
                            images = search.getHits();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a parse error, leaves images null and keeps only the
            // exception's message.
            errorMessage = e.getMessage();
        }
        // The result is null when the task was cancelled, when the client returned null, on an
        // error, or when parsing gave nothing.
        return images;
    }

    protected void showResults(ArrayList<PixabayImage> images) {
        super.onPostExecute(images);
        owner.searchLayout.setVisibility(View.VISIBLE);
        owner.progressBar.setVisibility(View.GONE);
        // The server's or the parser's error shows in the limits line.
        if (errorMessage != null) showProgress(errorMessage);
        // A null result leaves the previous adapter and grid untouched.
        if (images != null) {
            owner.adapter = new PixabayAdapter(owner.getActivity(), images);
            owner.adapter.setListener(owner.imageListener);
            owner.recyclerView.setAdapter(owner.adapter);
        }
    }

    protected void showProgress(String... values) {
        super.onProgressUpdate(values);
        owner.limitsText.setVisibility(View.VISIBLE);
        owner.limitsText.setText(values[0]);
    }

    @Override
    protected Object doInBackground(Object[] strings) {
        return search((String[])strings);
    }

    @Override
    protected void onCancelled() {
        owner.searchLayout.setVisibility(View.VISIBLE);
        owner.progressBar.setVisibility(View.GONE);
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object o) {
        showResults((ArrayList<PixabayImage>) o);
    }

    @Override
    protected void onPreExecute() {
        owner.searchLayout.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        showProgress((String[]) values);
    }
}
