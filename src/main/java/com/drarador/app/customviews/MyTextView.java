/*
 * A TextView whose typeface can be switched at runtime to a font file loaded from the app's
 * assets.
 */
package com.drarador.app.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFont(String fontPath){
        // The name is resolved under the assets' fonts folder, so setFont("a.ttf") loads
        // fonts/a.ttf, and each call creates a new Typeface.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontPath);
        setTypeface(typeface);
    }
}
