/*
 * A FrameLayout measured as a square: onMeasure passes the width spec in place of the height spec,
 * so the height is resolved against the same constraint as the width.
 */
package com.drarador.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MySquareFrameLayout extends FrameLayout {
    public MySquareFrameLayout(Context context) {
        super(context);
    }

    public MySquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
