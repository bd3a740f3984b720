/*
 * Fills the view with a white region bounded by the top edge above and a zigzag line below, using
 * the view height as the tooth size. onSizeChanged rebuilds the path each time the size changes,
 * and onDraw only paints the stored path. Before the first size change the path is empty, so
 * nothing is drawn.
 */
package com.drarador.app.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.drarador.app.util.Logger;

public class MyZigZagLayout extends View {

    private Path zigzagPath;
    private Paint paint;

    private int viewWidth;
    private int toothSize;

    public MyZigZagLayout(Context context) {
        super(context);

        initPaint(context);
    }

    public MyZigZagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint(context);
    }

    public MyZigZagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        zigzagPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(zigzagPath,paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        toothSize = h;

        zigzagPath.reset();

        // The line starts at the bottom-left corner; even-numbered steps climb to the top edge and
        // odd ones drop back, so for a height of 40 the points run (40,0), (80,40), (120,0) and
        // onward.
        int currY = toothSize;
        int currX = 0;
        zigzagPath.moveTo(currX,currY);

        // This is integer division. A 250 x 40 view gets 6 segments, and the leftover 10 px are
        // closed by the straight line below. A view with no height gets none.
        int numberOfTeeth = toothSize > 0 ? viewWidth/toothSize : 0;

        for(int i = 0; i<numberOfTeeth; i++) {
            currX+=toothSize;
            if(i%2 == 0)
                currY = 0;
            else
                currY = toothSize;
            Logger.log("Path.lineTo(" + currX + "," + currY);
            zigzagPath.lineTo(currX, currY);
        }

        // The last tooth point joins the bottom-right corner, then the path runs up the right side
        // and across the top; filling closes it back down the left side to the start.
        currX = viewWidth;
        currY = toothSize;
        zigzagPath.lineTo(currX, currY);

        zigzagPath.lineTo(viewWidth,0);
        zigzagPath.lineTo(0,0);
    }
}
