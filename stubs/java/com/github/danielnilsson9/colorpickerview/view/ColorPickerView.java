// Stand-in for the ColorPickerView library: a hue/saturation/value field that reports the touched colour.
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue runs left to right. The upper half fades from white to the full hue (saturation 0 to 1 at
 * value 1), the lower half from the full hue to black (value 1 to 0 at saturation 1).
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint huePaint = new Paint();
    private final Paint whitePaint = new Paint();
    private final Paint blackPaint = new Paint();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnColorChangedListener listener;
    private int color = Color.RED;
    // The marker's place as fractions of the width and height.
    private float markerX;
    private float markerY = 0.5f;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        listener = l;
    }

    /** Shows the colour and moves the marker to it without reporting it. */
    public void setColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        markerX = hsv[0] / 360f;
        markerY = hsv[2] < 1f ? 0.5f + (1f - hsv[2]) / 2f : hsv[1] / 2f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        whitePaint.setShader(new LinearGradient(0, 0, 0, h / 2f, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        blackPaint.setShader(new LinearGradient(0, h / 2f, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    /**
     * One field holds hue, saturation and value together, unlike the library, which draws a
     * saturation-value square beside a separate hue bar and, when enabled, an alpha bar.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, huePaint);
        canvas.drawRect(0, 0, w, h / 2f, whitePaint);
        canvas.drawRect(0, h / 2f, w, h, blackPaint);
        // A dark ring on light colours, a light one on dark colours.
        ringPaint.setColor(markerY < 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(markerX * w, markerY * h, 6 * density, ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        markerX = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        markerY = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        float hue = markerX * 360f;
        float saturation = markerY <= 0.5f ? markerY * 2f : 1f;
        float value = markerY <= 0.5f ? 1f : 1f - (markerY - 0.5f) * 2f;
        color = Color.HSVToColor(new float[]{hue, saturation, value});
        invalidate();
        if (listener != null) listener.onColorChanged(color);
        return true;
    }
}
