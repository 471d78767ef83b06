/*
 * Adds a looping Lottie view centred in the window's content frame and removes it again after the
 * given time.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays a guide animation (a Lottie composition from assets) over a screen's content for a
 * while, then removes it.
 */
public class AnimationPlayer {

    public static void play(AnimationContext host, String imageFolder, String jsonPath, long durationMillis, float scale) {
        // The screen's content frame; nothing plays when it is not there.
        ViewGroup content = host.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        LottieAnimationView view = new LottieAnimationView(content.getContext());
        view.setImageAssetsFolder(imageFolder);
        view.setAnimation(jsonPath);
        view.setScale(scale);
        // -1 repeats without end; the delayed runnable below is what stops it.
        view.setRepeatCount(-1);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        view.playAnimation();
        // After durationMillis, for example 3000 for three seconds, the animation is cancelled and
        // the view taken off the frame.
        view.postDelayed(() -> {
            view.cancelAnimation();
            content.removeView(view);
            view.setVisibility(View.GONE);
        }, durationMillis);
    }
}
