/*
 * A full-screen dialog that shows an HTML text resource chosen by its argument, with tappable
 * links and a close button. newInstance sets the style, the argument and setCancelable(false);
 * onCreateView loads the text and wires CloseClickListener. Because back presses and outside taps
 * cannot close the dialog, the close button is how the user leaves it.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarador.app.R;
import com.drarador.app.util.Logger;

public class TextDisplayDialog extends ActionDialogFragment {
    /**
     * Stores the raw resource id under "resId"; onCreateView reads it back to choose the text.
     */
    public static TextDisplayDialog newInstance(int resId) {
        TextDisplayDialog dialog = new TextDisplayDialog();
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("resId", resId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only takes effect before the window's content is set, so it runs here,
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.fragment_show_text, container, false);

        TextView content = (TextView) rootView.findViewById(R.id.txtContent);
        // Only the about text has its newlines turned into <br /> tags, because Html.fromHtml
        // drops plain line breaks. Other resources must carry their own HTML breaks.
        if (getArguments().getInt("resId") == R.raw.about) {
            content.setText(Html.fromHtml(Logger.readRawText(getActivity(), getArguments().getInt("resId")).replace("\n", "<br />")));
        } else {
            content.setText(Html.fromHtml(Logger.readRawText(getActivity(), getArguments().getInt("resId"))));
        }
        // This lets links inside the HTML respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnClose = (Button) rootView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new CloseClickListener(this));
        return rootView;
    }
}
