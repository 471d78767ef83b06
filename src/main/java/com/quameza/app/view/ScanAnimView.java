/*
 * Draws a horizontal line whose height follows an animator value that runs from 0 to 1 and back to
 * 0 every two seconds, repeating. start builds a fresh animator unless one is already running.
 * stop cancels and drops it, and onDraw draws only while an animator exists, so stop also clears
 * the line. Detaching from the window calls stop.
 */
package com.quameza.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan screens' animation: a light line sweeping down and up over the view while a scan runs.
 */
public class ScanAnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public ScanAnimView(Context context) {
        this(context, null);
    }

    public ScanAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
        // A 3 dp stroke.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    public void start() {
        if (isRunning()) {
            return;
        }
        // The three keyframes make each cycle go down and then up; with the linear interpolator, a
        // quarter of the way through a cycle the line sits halfway down.
        animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field makes isRunning false and hides the line on the following
            // invalidate.
            animator = null;
        }
        invalidate();
    }

    /** Stops for good, when the screen closes. */
    public void destroy() {
        stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator != null) {
            float y = progress * getHeight();
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}
