/*
 * Pixabay image search screen with a two-column result grid, a query field and an agreement text
 * whose spans open Pixabay pages. The search key, or a tap on the search layout, calls search().
 * search() hides the keyboard, cancels the running SearchTask and starts a new one with the typed
 * query. That task swaps the search layout for the progress bar while it works, fills limitsText,
 * and on success sets a PixabayAdapter that reports taps to imageListener.
 */
package com.drarador.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarador.app.R;
import com.drarador.app.adapter.PixabayAdapter;
import com.drarador.app.util.IntCallback;

public class PixabayFragment extends ActionFragment {

    RecyclerView recyclerView;
    TextView limitsText;
    ProgressBar progressBar;
    LinearLayout searchLayout;
    private EditText searchEdit;
    PixabayAdapter adapter;
    /**
     * Latest search task; search() cancels it before replacing it, and onDestroyView cancels it
     * too.
     */
    private SearchTask searchTask;

    /**
     * SearchTask hands this to each new adapter; it reports the tapped image as action code 5.
     */
    IntCallback imageListener = new PixabayImageListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pixabay, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);

        limitsText = (TextView) view.findViewById(R.id.txtLimits);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        searchLayout = (LinearLayout) view.findViewById(R.id.laySearch);

        TextView agreementText = (TextView) view.findViewById(R.id.txtAgreement);
        agreementText.setText(buildAgreementText());
        // LinkMovementMethod makes the spans react to taps, and the transparent highlight hides
        // the press color.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);

        searchEdit = (EditText) view.findViewById(R.id.edtSearch);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        // This is the same view as searchLayout, which SearchTask hides and shows.
        LinearLayout search = (LinearLayout) view.findViewById(R.id.laySearch);
        search.setOnClickListener(new SearchClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After cancel, AsyncTask runs onCancelled instead of onPostExecute, so no adapter is
        // installed once the view is destroyed.
        if (searchTask != null && !searchTask.isCancelled()) {
            searchTask.cancel(true);
        }
    }

    // Link spans cover fixed character ranges of the agreement string
    private SpannableString buildAgreementText() {
        SpannableString agreementText = new SpannableString(getString(R.string.pixabay_agreement));
        HomeLinkSpan homeHL = new HomeLinkSpan(this);
        TermsLinkSpan termsHL = new TermsLinkSpan(this);
        PrivacyLinkSpan privacyHL = new PrivacyLinkSpan(this);
        FaqLinkSpan faqLL = new FaqLinkSpan(this);
        PublicDomainLinkSpan publicLL = new PublicDomainLinkSpan(this);
        FacebookLinkSpan facebookLL = new FacebookLinkSpan(this);

        // End offsets are exclusive, so 26 to 41 covers 15 characters. These ranges must follow
        // any change or translation of pixabay_agreement, and setSpan throws if the string is
        // shorter than 196 characters.
        agreementText.setSpan(homeHL, 26, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(termsHL, 88, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(privacyHL, 109, 123, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(faqLL, 157, 160, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(facebookLL, 162, 177, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(publicLL, 186, 196, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return agreementText;
    }

    public static PixabayFragment newInstance() {
        return new PixabayFragment();
    }

    /**
     * Called by SearchClickListener and SearchEditorActionListener; an empty query is still passed
     * on.
     */
    final void search() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (searchTask != null && !searchTask.isCancelled()) {
            searchTask.cancel(true);
        }
        searchTask = new SearchTask(this);
        // SearchTask reads only the first element.
        searchTask.execute(new String[]{searchEdit.getText().toString()});
    }
}
