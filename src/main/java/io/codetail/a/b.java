package io.codetail.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class b {
   /**
    * createCircularReveal exists only from API 21, checked once at class load.
    */
   private static final boolean a = Build.VERSION.SDK_INT >= 21;

   public static Animator a(View view, int centerX, int centerY, float startRadius, float endRadius) {
      return a(view, centerX, centerY, startRadius, endRadius, 1);
   }

   public static Animator a(View view, int centerX, int centerY, float startRadius, float endRadius, int layerType) {
      // The parent is checked before any animator is built.
      if(!(view.getParent() instanceof a)) {
         throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
      } else {
         c revealManager = ((a)view.getParent()).getViewRevealManager();
         boolean useCustomAnimator = revealManager.a();
         Object animator;
         // On this native path layerType is ignored.
         if(!useCustomAnimator && a) {
            animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
         } else {
            // Pre-Lollipop, or when the manager asks for it, animate through the manager instead
            g revealInfo = new g(view, centerX, centerY, startRadius, endRadius);
            ObjectAnimator objectAnimator = revealManager.a(revealInfo);
            // The listener is added only when the requested layer type differs from the view's
            // current one.
            if(layerType != view.getLayerType()) {
               e layerListener = new e(revealInfo, layerType);
               objectAnimator.addListener(layerListener);
            }

            animator = objectAnimator;
         }

         return (Animator)animator;
      }
   }
}
