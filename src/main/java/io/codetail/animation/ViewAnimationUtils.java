/*
 * Chooses between the platform circular reveal and one built by the ViewRevealManager of the
 * view's parent, so one call serves both old and new API levels. The parent must be a
 * RevealViewGroup, because it supplies the manager. On the manager's path, a listener carrying the
 * requested layer type is attached when that type differs from the view's current one.
 */
package io.codetail.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

public final class ViewAnimationUtils {
   /**
    * createCircularReveal exists only from API 21, checked once at class load.
    */
   private static final boolean LOLLIPOP_PLUS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

   public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
      // Defaults to a software layer, which takes effect only on the manager's path.
      return createCircularReveal(view, centerX, centerY, startRadius, endRadius, View.LAYER_TYPE_SOFTWARE);
   }

   public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius, int layerType) {
      // The parent is checked before any animator is built.
      if(!(view.getParent() instanceof RevealViewGroup)) {
         throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
      } else {
         ViewRevealManager revealManager = ((RevealViewGroup)view.getParent()).getViewRevealManager();
         // Lets the manager take over even on API 21 and up.
         boolean useCustomAnimator = revealManager.overrideNativeAnimator();
         Animator animator;
         // On this native path layerType is ignored.
         if(!useCustomAnimator && LOLLIPOP_PLUS) {
            animator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
         } else {
            // Pre-Lollipop, or when the manager asks for it, animate through the manager instead
            ViewRevealManager.RevealValues revealInfo = new ViewRevealManager.RevealValues(view, centerX, centerY, startRadius, endRadius);
            ObjectAnimator objectAnimator = revealManager.dispatchCreateAnimator(revealInfo);
            // The listener is added only when the requested layer type differs from the view's
            // current one.
            if(layerType != view.getLayerType()) {
               ViewRevealManager.ChangeViewLayerTypeAdapter layerListener = new ViewRevealManager.ChangeViewLayerTypeAdapter(revealInfo, layerType);
               objectAnimator.addListener(layerListener);
            }

            // Returned as a plain Animator, so callers treat both paths the same way.
            animator = objectAnimator;
         }

         return animator;
      }
   }
}
