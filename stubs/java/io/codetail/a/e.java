// Stand-in for the circular-reveal library's layer-type listener: a layer type for the animation's length.
package io.codetail.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class e extends AnimatorListenerAdapter {

    private final g info;
    private final int layerType;
    private int previousLayerType;

    public e(g info, int layerType) {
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
