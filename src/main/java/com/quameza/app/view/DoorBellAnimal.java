/*
 * Draws two concentric stroked circles that grow from the centre towards the edge of the smaller
 * side while fading, half a cycle apart. One repeating 1.5-second animator stores its value in
 * progress and redraws on each step. The animator runs only while the view is attached and shown:
 * attaching and visibility changes both call update, which starts or cancels it, and detaching
 * cancels it.
 */
package com.quameza.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ripple shown around the scan screens' centre while they work: rings that widen and fade,
 * drawn whenever the view is visible.
 */
public class DoorBellAnimal extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public DoorBellAnimal(Context context) {
        this(context, null);
    }

    public DoorBellAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        // A 2 dp stroke.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    private void update() {
        // isShown also checks the ancestors, so hiding a parent stops the animator too.
        boolean shown = isAttachedToWindow() && isShown();
        if (shown && !animator.isStarted()) {
            animator.start();
        } else if (!shown && animator.isStarted()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int ring = 0; ring < 2; ring++) {
            // The second ring lags by half a cycle: at progress 0.7 the rings sit at phases 0.7
            // and 0.2, so their radii are 70% and 20% of maxRadius.
            float phase = (progress + ring / 2f) % 1f;
            // Opacity falls as the ring widens; phase 0.7 gives an alpha of 76.
            paint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
        }
    }
}
