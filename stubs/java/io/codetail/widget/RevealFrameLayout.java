// Stand-in for the circular-reveal library's RevealFrameLayout: a FrameLayout that clips revealing children.
package io.codetail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.codetail.animation.RevealViewGroup;
import io.codetail.animation.ViewRevealManager;

public class RevealFrameLayout extends FrameLayout implements RevealViewGroup {

    private final ViewRevealManager manager = new ViewRevealManager();
    private final Path clipPath = new Path();

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewRevealManager getViewRevealManager() {
        return manager;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        ViewRevealManager.RevealValues info = manager.getRunningInfo(child);
        if (info == null) return super.drawChild(canvas, child, drawingTime);
        int saved = canvas.save();
        clipPath.reset();
        clipPath.addCircle(child.getLeft() + info.centerX, child.getTop() + info.centerY, info.getRadius(), Path.Direction.CW);
        canvas.clipPath(clipPath);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(saved);
        return more;
    }
}
