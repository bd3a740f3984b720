/*
 * Shows the what's-new text and a terms line with two clickable spans. setCancelable(false) blocks
 * back presses and outside taps, so the dialog closes only through its two buttons. Close goes to
 * DeclineClickListener (action 17) and Continue goes to AcceptClickListener (action 18, with the
 * checkbox state). Each span opens its text in a TextDisplayDialog on top of this dialog.
 */
package com.drarador.app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarador.app.R;
import com.drarador.app.util.Logger;

public class WelcomeDialog extends ActionDialogFragment {

    public static WelcomeDialog newInstance() {
        WelcomeDialog dialog = new WelcomeDialog();
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.fragment_start, container, false);

        TextView whatsNew = (TextView) rootView.findViewById(R.id.txtWhatsNew);
        // Newlines become <br /> because Html.fromHtml would otherwise run the lines together.
        whatsNew.setText(Html.fromHtml(Logger.readRawText(getActivity(), R.raw.whatsnew).replace("\n", "<br />")));

        TextView termsTV = (TextView) rootView.findViewById(R.id.txtTerms);
        SpannableString termsAndPrivacy = new SpannableString(getString(R.string.terms_agree));
        TermsLinkSpan2 termsLinkSpan = new TermsLinkSpan2(WelcomeDialog.this);
        PrivacyLinkSpan2 privacyLinkSpan = new PrivacyLinkSpan2(WelcomeDialog.this);
        // The offsets are end-exclusive character positions in the terms_agree string: 48 to 65
        // (17 characters) and 69 to 83 (14 characters). The string must be at least 83 characters
        // long or setSpan throws, and rewording it moves the links.
        termsAndPrivacy.setSpan(termsLinkSpan, 48, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndPrivacy.setSpan(privacyLinkSpan, 69, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTV.setText(termsAndPrivacy);
        // Without LinkMovementMethod, the spans would receive no taps.
        termsTV.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint that a tapped span would otherwise show.
        termsTV.setHighlightColor(Color.TRANSPARENT);

        // The checkbox is only read when Continue is clicked.
        final CheckBox notificationsCheckBox = (CheckBox) rootView.findViewById(R.id.chk);

        Button btnClose = (Button) rootView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new DeclineClickListener(
                WelcomeDialog.this));

        Button btnContinue = (Button) rootView.findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new AcceptClickListener(
                WelcomeDialog.this, notificationsCheckBox));
        return rootView;
    }
}
