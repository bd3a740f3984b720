/*
 * Attaches a downloaded bitmap to the workspace sticker whose path matches the loaded path,
 * compared ignoring case, and then redraws.
 */
package com.drarador.app.customviews;

import android.graphics.Bitmap;

import com.drarador.app.util.BitmapCallback;
import com.drarador.app.util.Logger;
import com.drarador.app.objects.Sticker;

class StickerDownloadListener implements BitmapCallback {
    final MyWorkspace workspace;

    StickerDownloadListener(MyWorkspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        for(Sticker sticker : workspace.workspace.getStickers()) {
            Logger.log("On Download Complete " + path);
            // Only the first matching sticker gets the bitmap, since the loop breaks there; if no
            // sticker matches, nothing is set and no redraw is requested.
            if(sticker.getPath().equalsIgnoreCase(path)) {
                sticker.setBitmap(bitmap);
                workspace.invalidate();
                break;
            }
        }
    }
}
