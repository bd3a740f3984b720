/*
 * Handles a reloaded background bitmap exactly as BackgroundLoadListener handles a first load. The
 * bitmap becomes the workspace background and sets the view size, sentence geometry is reset and
 * rebuilt unless keepLayout is true, and any color mix is reapplied. The view is then redrawn and
 * the activity receives the bitmap height.
 */
package com.drarador.app.customviews;

import android.graphics.Bitmap;

import com.drarador.app.util.BitmapCallback;
import com.drarador.app.objects.Sentence;

class BackgroundReloadListener implements BitmapCallback {
    final MyWorkspace workspace;
    final boolean keepLayout;

    BackgroundReloadListener(MyWorkspace workspace, boolean keepLayout) {
        this.workspace = workspace;
        this.keepLayout = keepLayout;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        workspace.backgroundBitmap = bitmap;
        workspace.viewHeight = workspace.backgroundBitmap.getHeight();
        workspace.viewWidth = workspace.backgroundBitmap.getWidth();
        if(!keepLayout) {
            // With keepLayout false, each sentence's position, size, maxima and line spacing drop
            // to zero before processSentences, alignAll and centerAllSentences recompute them for
            // the new background size.
            for(Sentence sentence : workspace.workspace.getSentences()) {
                sentence.setTop(0);
                sentence.setBottom(0);
                sentence.setRight(0);
                sentence.setLeft(0);

                sentence.setMaxHeight(0);
                sentence.setMaxWidth(0);

                sentence.setLineSpacing(0);

                sentence.setHeight(0);
                sentence.setWidth(0);
            }

            workspace.processSentences();
            workspace.alignAll();
            workspace.centerAllSentences();
        }
        if(workspace.workspace.getColorMix() != null)
            workspace.applyColorMix(workspace.workspace.getColorMix());
        workspace.invalidate();
        workspace.activity.onBackgroundLoaded(workspace.backgroundBitmap.getHeight());
    }
}
