/*
 * Base activity for scan-style screens that run an entrance animation, a counting size animation
 * and a shared cleanup. startEntranceAnimation stores the container and posts a runnable that,
 * after 100 ms, applies the end layout's constraints with a 200 ms transition and runs a color
 * fade whose end is handled by ColorAnimListener. startSizeAnimation moves currentSize toward
 * getTargetSize over one second by calling setCurrentSize, which subclasses can override to
 * display the value. releaseResources is used by both onPause, when finishing, and onDestroy; it
 * removes the posted runnable, releases both animators and destroys the scan view.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

public abstract class AnimBaseActivity extends BaseActivity {

    public ValueAnimator sizeAnimator;
    public ValueAnimator colorAnimator;
    public ConstraintLayout container;
    public Runnable pendingStart = null;

    public long currentSize = 0;

    @Override
    public void initToolbar() {
        MyToolbar toolbar = findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(getString(getTitleResId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops animations as soon as the activity is finishing, before onDestroy; onDestroy
        // releases again, so the cleanup runs twice on that path.
        if (isFinishing()) {
            releaseResources();
        }
    }

    public final void releaseResources() {
        try {
            // The runnable is removed only when one was posted on a stored container, so it cannot
            // start animations on a torn-down screen.
            if (container != null && pendingStart != null) {
                container.removeCallbacks(pendingStart);
            }
            AnimationReleaser.release(sizeAnimator);
            AnimationReleaser.release(colorAnimator);
            if (getScanView() != null) {
                getScanView().destroy();
            }
        } catch (Exception | Error e) {
        }
    }

    public abstract ScanAnimView getScanView();

    public void startEntranceAnimation(ConstraintLayout container, View line,
                                       final boolean anim) {
        if (container == null || line == null) {
            return;
        }
        // Kept in the field so releaseResources can remove the posted runnable.
        this.container = container;
        pendingStart = () -> {
            ConstraintSet set = new ConstraintSet();
            set.load(AnimBaseActivity.this, R.layout.layout_anim_end);

            Transition transition = new AutoTransition();
            transition.setDuration(200);
            TransitionManager.beginDelayedTransition(container, transition);
            set.applyTo(container);

            final ArgbEvaluator evaluator = new ArgbEvaluator();
            final int colorFrom = ColorResolver.getColor(AnimBaseActivity.this, R.color.blueMain);
            final int colorTo = ColorResolver.getColor(AnimBaseActivity.this, R.color.colorRed);

            // The int values are ignored; the animator only drives the fraction. At fraction 0.5
            // each color channel is halfway between blue and red.
            colorAnimator = ValueAnimator.ofInt(0, 1);
            colorAnimator.setDuration(200);
            colorAnimator.addUpdateListener(animation -> {
                // With anim false the animator still runs and its end listener still fires; only
                // the colors stay unchanged.
                if (anim) {
                    float f = animation.getAnimatedFraction();
                    int color = (int) evaluator.evaluate(f, colorFrom, colorTo);
                    container.setBackgroundColor(color);
                    getWindow().setStatusBarColor(color);
                }
            });
            colorAnimator.addListener(new ColorAnimListener(AnimBaseActivity.this));
            colorAnimator.start();
        };
        container.postDelayed(pendingStart, 100);
    }

    public void onAnimationsReady() {
        /* 供子类重写 */
    }

    public long getTargetSize() {
        return 0;
    }

    public void startSizeAnimation() {
        // Ending a running animation fires its end listener, which sets currentSize to the old
        // target, so the new run starts from there.
        if (this.sizeAnimator != null && this.sizeAnimator.isRunning()) {
            this.sizeAnimator.end();
        }

        long targetSize = this.getTargetSize();

        // A zero target skips animation and jumps straight to 0.
        if (targetSize == 0) {
            currentSize = 0;
            setCurrentSize(targetSize);
            return;
        }

        if (currentSize == targetSize) {
            return;
        }

        // Captured once, so every frame interpolates from the same start: 200 toward 1200 shows
        // 700 at half time.
        long startSize = currentSize;
        sizeAnimator = ValueAnimator.ofFloat(0, 1);
        sizeAnimator.setDuration(1000);
        sizeAnimator.addUpdateListener(animation -> {
            Log.d("======", "startSizeAnimator: ");
            // Frames after the activity starts finishing are ignored.
            if (isFinishing()) {
                return;
            }
            if (sizeAnimator.isRunning()) {
                float fraction = animation.getAnimatedFraction();
                // Interpolates from the value at the start, which setCurrentSize does not change;
                // at 0.5 from 0 toward 1000 it shows 500.
                long newCurrSize = (long) (startSize
                        + (targetSize - startSize) * fraction);
                this.setCurrentSize(newCurrSize);
            }
        });
        sizeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Pins currentSize to the exact target, since the long cast in updates truncates
                // and setCurrentSize overrides may not store the value.
                currentSize = targetSize;
            }
        });
        sizeAnimator.start();
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public abstract int getTitleResId();
}
