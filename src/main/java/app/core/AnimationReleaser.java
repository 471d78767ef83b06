package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

/** Stops an animation and drops its listeners, so a closing screen is not called back. */
public class AnimationReleaser {

    public static void release(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).removeAllUpdateListeners();
        }
        animator.cancel();
    }

    public static void release(LottieAnimationView view) {
        if (view == null) {
            return;
        }
        view.removeAllAnimatorListeners();
        view.removeAllUpdateListeners();
        view.cancelAnimation();
    }
}
