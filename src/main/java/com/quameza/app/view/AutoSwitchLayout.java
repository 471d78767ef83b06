/*
 * Runs a timed slideshow over its children with one Runnable posted to the view's handler.
 * startAnim shows the first child and schedules showNext. showNext shows the next child each
 * second until every child has been shown repeatCount times, then stops and calls the listener.
 */
package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows its children one at a time, switching every second, for a number of rounds; then the
 * listener is told (the deep clean guide closes).
 */
public class AutoSwitchLayout extends FrameLayout {

    public interface OnAnimationListener {
        void onAnimationEnd();
    }

    private static final long SWITCH_MILLIS = 1000;
    /**
     * A single instance, so removeCallbacks in stopAnim can cancel the pending step.
     */
    private final Runnable switcher = this::showNext;
    private OnAnimationListener listener;
    /**
     * The number of rounds through all children; 1 shows each child once.
     */
    private int repeatCount = 1;
    private int shown;
    private boolean started;

    public AutoSwitchLayout(Context context) {
        super(context);
    }

    public AutoSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isStart() {
        return started;
    }

    public void startAnim() {
        // Cancels any pending step so that a restart never runs two timers.
        stopAnim();
        started = true;
        shown = 0;
        show(0);
        postDelayed(switcher, SWITCH_MILLIS);
    }

    public void stopAnim() {
        started = false;
        removeCallbacks(switcher);
    }

    private void showNext() {
        shown++;
        // shown counts steps. With 3 children and repeatCount 2, the order is 0,1,2,0,1,2 and step
        // 6 ends it. With no children, it ends one second after start.
        if (getChildCount() == 0 || shown >= getChildCount() * repeatCount) {
            stopAnim();
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        // Wraps the index so each later round starts again at the first child.
        show(shown % getChildCount());
        postDelayed(switcher, SWITCH_MILLIS);
    }

    private void show(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // INVISIBLE rather than GONE, so hidden children keep their space and the layout does
            // not jump.
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no step runs after the view leaves the window, and the end is not
        // reported.
        stopAnim();
        super.onDetachedFromWindow();
    }
}
