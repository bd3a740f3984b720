// Stand-in for the circular-reveal library's manager: builds the custom reveal animator and tracks it.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ViewRevealManager {

    private final Map<View, RevealValues> running = new HashMap<>();

    /**
     * Whether the custom animator is needed: always, as the framework's circular reveal is a render-thread animator
     * that never ends under the host's native graphics, so a menu would never hide.
     */
    public boolean overrideNativeAnimator() {
        return true;
    }

    /** Animates the reveal radius of info; while it runs the container clips that view to the circle. */
    public ObjectAnimator dispatchCreateAnimator(RevealValues info) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(info, "radius", info.startRadius, info.endRadius);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                running.put(info.view, info);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(info.view);
                ((View) info.view.getParent()).invalidate();
            }
        });
        return animator;
    }

    /** The reveal running on child, or null. */
    public RevealValues getRunningInfo(View child) {
        return running.get(child);
    }

    /** The reveal's values: the view, the centre and the radii. */
    public static class RevealValues {
        public final View view;
        public final int centerX;
        public final int centerY;
        public final float startRadius;
        public final float endRadius;
        private float radius;

        public RevealValues(View view, int centerX, int centerY, float startRadius, float endRadius) {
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

    /** Gives the view a layer type for the animation's length. */
    public static class ChangeViewLayerTypeAdapter extends AnimatorListenerAdapter {

        private final RevealValues info;
        private final int layerType;
        private int previousLayerType;

        public ChangeViewLayerTypeAdapter(RevealValues info, int layerType) {
            this.info = info;
            this.layerType = layerType;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            previousLayerType = info.view.getLayerType();
            info.view.setLayerType(layerType, null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            info.view.setLayerType(previousLayerType, null);
        }
    }
}
