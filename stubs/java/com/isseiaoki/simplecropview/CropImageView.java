// Stand-in for SimpleCropView's CropImageView: an ImageView that draws a centred crop frame and cuts it out.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageView extends ImageView {

    public enum CropMode { FIT_IMAGE, SQUARE, RATIO_16_9, CIRCLE }

    public enum RotateDegrees { ROTATE_90D }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private float frameScale = 1f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** The frame's size as a fraction of the largest frame the mode allows. */
    public void setInitialFrameScale(float scale) {
        frameScale = scale;
        invalidate();
    }

    /** Turns the shown bitmap 90 degrees clockwise; each call adds another 90. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * Writes the frame's part of the shown bitmap as PNG to the file of out, then reports to cb on
     * the main thread.
     */
    public void startCrop(Uri out, CropCallback cropCallback, SaveCallback cb) {
        // Cuts and writes the file on the calling thread and never calls cropCallback; the library
        // does the work off the main thread and hands the cropped bitmap to cropCallback before
        // saving.
        if (bitmap == null) {
            mainHandler.post(cb::onError);
            return;
        }
        RectF frame = frameRect(bitmap.getWidth(), bitmap.getHeight());
        int left = Math.round(frame.left);
        int top = Math.round(frame.top);
        int width = Math.max(1, Math.min(Math.round(frame.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(frame.height()), bitmap.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropMode == CropMode.CIRCLE) {
            // Everything outside the inscribed circle stays transparent.
            Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
            cropped = round;
        }
        // Opens the Uri's path as a file, so only file Uris work here; the library writes through
        // the content resolver.
        try (FileOutputStream stream = new FileOutputStream(out.getPath())) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            mainHandler.post(cb::onError);
            return;
        }
        mainHandler.post(() -> cb.onSuccess(out));
    }

    /** The centred frame for the current mode and scale, in the coordinates of a w x h bitmap. */
    private RectF frameRect(int w, int h) {
        float fw = w;
        float fh = h;
        if (cropMode == CropMode.SQUARE || cropMode == CropMode.CIRCLE) {
            fw = fh = Math.min(w, h);
        } else if (cropMode == CropMode.RATIO_16_9) {
            if (w * 9f <= h * 16f) {
                fh = w * 9f / 16f;
            } else {
                fw = h * 16f / 9f;
            }
        }
        fw *= frameScale;
        fh *= frameScale;
        return new RectF((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF frame = frameRect(bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE) {
            canvas.drawCircle(frame.centerX(), frame.centerY(), Math.min(frame.width(), frame.height()) / 2f, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
    }
}
