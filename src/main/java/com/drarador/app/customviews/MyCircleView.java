/*
 * Draws a filled circle sized to the view's width, with a ring marking a checked state. Each
 * constructor builds the fill and ring paints once. onSizeChanged sets the radius to half the
 * width and gives the ring a radial gradient centered on the circle. onDraw paints the fill and,
 * only when checked, the ring; the setters change color or checked state and ask for a redraw.
 */
package com.drarador.app.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.drarador.app.util.Logger;

public class MyCircleView extends View {

    private int radius = 0;
    private Paint fillPaint;
    private Paint borderPaint;
    private boolean checked = false;
    /**
     * Ring thickness in pixels, also used to pull the ring's radius in by half, so an 8 px stroke
     * drawn at radius minus 4 stays inside the fill's edge.
     */
    private int strokeWidth = 8;

    public MyCircleView(Context context) {
        super(context);

        initPaints();
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public MyCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    public void setColorAndChecked(int color, boolean checked) {
        fillPaint.setColor(color);
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is (radius, radius), the middle of a width-by-width square: a 100 px wide
        // view gets a circle centered at (50,50) with radius 50.
        canvas.drawCircle(radius,radius,radius,fillPaint);

        if(checked)
            canvas.drawCircle(radius,radius,radius - strokeWidth/2,borderPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square view: height follows width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        radius = w / 2;
        Logger.log(w + " circle");
        // The gradient is rebuilt on each size change because its center and radius both come from
        // the new width.
        borderPaint.setShader(new RadialGradient(radius,radius,radius,Color.parseColor("#ffeeaa"), Color.parseColor("#607d8b"), Shader.TileMode.CLAMP));
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        invalidate();
    }

    public void setColor(int color) {
        this.fillPaint.setColor(color);
        invalidate();
    }
}
