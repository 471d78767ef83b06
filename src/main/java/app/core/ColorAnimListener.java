package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells the screen, once its entrance colour animation ends, that it may start its own work.
 */
public class ColorAnimListener extends AnimatorListenerAdapter {

    private final AnimBaseActivity activity;

    public ColorAnimListener(AnimBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.onAnimationsReady();
    }
}
