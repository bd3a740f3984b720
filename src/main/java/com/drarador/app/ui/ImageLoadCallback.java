/*
 * Receives the bitmap loaded for CropImageFragment, shrinks it to fit the GL maximum texture size
 * while keeping its aspect ratio, shows it in the crop view and hides the progress bar.
 */
package com.drarador.app.ui;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.drarador.app.util.BitmapCallback;
import com.drarador.app.util.Logger;

class ImageLoadCallback implements BitmapCallback {
    final CropImageFragment fragment;
    final CropImageView imageView;

    ImageLoadCallback(CropImageFragment fragment, CropImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String url) {
        if (bitmap != null) {
            Logger.log("Downloaded " + bitmap.getWidth() + "/" + bitmap.getHeight());
            int[] maxSize = new int[1];
            // A limit of 0 or less skips all scaling, and the bitmap is shown as loaded.
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            if (maxSize[0] > 0) {
                if (bitmap.getWidth() > maxSize[0]) {
                    // Width is checked first. With a limit of 4096, an 8000 by 6000 image becomes
                    // 4096 by 3072 (4096 * 6000 / 8000), so the height check below then passes.
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            maxSize[0],
                            maxSize[0] * bitmap.getHeight() / bitmap.getWidth(), false);
                    Logger.log("Scaled " + bitmap.getWidth() + "/" + bitmap.getHeight());
                }
                if (bitmap.getHeight() > maxSize[0]) {
                    // The height check uses the bitmap that may already be scaled. With a limit of
                    // 4096, a 3000 by 9000 image becomes 1365 by 4096, because integer division
                    // rounds the width down.
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            maxSize[0] * bitmap.getWidth() / bitmap.getHeight(),
                            maxSize[0],
                            false);
                    Logger.log("Scaled " + bitmap.getWidth() + "/" + bitmap.getHeight());
                }
            }
            imageView.setImageBitmap(bitmap);
        }
        // Also runs for a null bitmap, so a failed load still removes the spinner.
        fragment.progressBar.setVisibility(View.GONE);
    }
}
