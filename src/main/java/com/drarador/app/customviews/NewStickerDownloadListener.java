/*
 * Places a newly downloaded sticker in the middle of the workspace at the bitmap's natural size,
 * marks it as interacting, adds it to the workspace's sticker list and redraws.
 */
package com.drarador.app.customviews;

import android.graphics.Bitmap;

import com.drarador.app.util.BitmapCallback;
import com.drarador.app.objects.Sticker;

class NewStickerDownloadListener implements BitmapCallback {
    final MyWorkspace workspace;
    final  Sticker sticker;

    NewStickerDownloadListener(MyWorkspace workspace, Sticker sticker) {
        this.workspace = workspace;
        this.sticker = sticker;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        sticker.setBitmap(bitmap);
        // Integer halves center the bitmap: a 200 x 100 bitmap in a 1080 x 720 view gets left 440
        // and top 310. Right and bottom are derived from left and top, so those two must be set
        // first.
        sticker.setLeft(workspace.viewWidth / 2 - bitmap.getWidth() / 2);
        sticker.setTop(workspace.viewHeight / 2 - bitmap.getHeight() / 2);
        sticker.setWidth(bitmap.getWidth());
        sticker.setHeight(bitmap.getHeight());
        sticker.setRight(sticker.getLeft() + sticker.getWidth());
        sticker.setBottom(sticker.getTop() + sticker.getHeight());
        sticker.setInteracting(true);
        workspace.workspace.getStickers().add(sticker);
        workspace.invalidate();
    }
}
