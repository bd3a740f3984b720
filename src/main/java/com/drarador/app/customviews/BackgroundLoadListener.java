/*
 * Receives a loaded background bitmap and installs it in MyWorkspace, taking the view's width and
 * height from the bitmap. Unless keepLayout is set, every sentence's geometry is zeroed and then
 * rebuilt by processSentences, alignAll and centerAllSentences, in that order. Any stored color
 * mix is then reapplied, the view is redrawn and the activity is told the new bitmap height.
 */
package com.drarador.app.customviews;

import android.graphics.Bitmap;

import com.drarador.app.util.BitmapCallback;
import com.drarador.app.objects.Sentence;

class BackgroundLoadListener implements BitmapCallback {
    final MyWorkspace workspace;
    final boolean keepLayout;

    BackgroundLoadListener(MyWorkspace workspace, boolean keepLayout) {
        this.workspace = workspace;
        this.keepLayout = keepLayout;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        workspace.backgroundBitmap = bitmap;
        workspace.viewHeight = workspace.backgroundBitmap.getHeight();
        workspace.viewWidth = workspace.backgroundBitmap.getWidth();
        if(!keepLayout) {
            // Zeroing every bound, size, maximum and line spacing throws away the old layout, so
            // the three rebuild calls below start from nothing rather than from positions computed
            // for the previous background.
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
