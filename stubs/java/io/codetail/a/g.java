// Stand-in for the circular-reveal library's reveal values: the view, the centre and the radii.
package io.codetail.a;

import android.view.View;

public class g {
    public final View view;
    public final int centerX;
    public final int centerY;
    public final float startRadius;
    public final float endRadius;
    private float radius;

    public g(View view, int centerX, int centerY, float startRadius, float endRadius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.radius = startRadius;
    }

    public float getRadius() {
        return radius;
    }

    /** Set by the manager's animator; the container redraws the child clipped to the new circle. */
    public void setRadius(float radius) {
        this.radius = radius;
        ((View) view.getParent()).invalidate();
    }
}
