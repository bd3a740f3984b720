// Stand-in for the circular-reveal library's manager: builds the custom reveal animator and tracks it.
package io.codetail.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class c {

    private final Map<View, g> running = new HashMap<>();

    /**
     * Whether the custom animator is needed: always, as the framework's circular reveal is a render-thread animator
     * that never ends under the host's native graphics, so a menu would never hide.
     */
    public boolean a() {
        return true;
    }

    /** Animates the reveal radius of info; while it runs the container clips that view to the circle. */
    public ObjectAnimator a(g info) {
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
    public g getRunningInfo(View child) {
        return running.get(child);
    }
}
