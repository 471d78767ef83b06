/*
 * Draws five five-pointed stars side by side, with the first filled of them in amber and the rest
 * in grey. startAnim runs a repeating 1.5-second animator that steps filled from 0 up to 5.
 * Lifting a finger stops that animator, sets filled from the touch position and reports the count
 * to the listener. onMeasure asks for 40 dp per star across and 40 dp in height.
 */
package com.quameza.app.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars to rate the app. Until the user taps, the stars light up one after another to invite
 * a tap; a tap on a star fills it and those before it and reports the count (1 to 5).
 */
public class StarRatingBar extends View {

    public interface Listener {
        void onRating(int number);
    }

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private ValueAnimator animator;
    private Listener listener;
    /**
     * Stars with an index below this value are drawn filled; 0 shows all of them grey.
     */
    private int filled;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startAnim() {
        // Cancelling first keeps repeated calls from leaving two animators writing filled.
        cancelAnim();
        animator = ValueAnimator.ofInt(0, STARS);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            filled = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (getResources().getDisplayMetrics().density * 40);
        // resolveSize keeps the 200 dp by 40 dp request unless the parent's spec limits it.
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            cancelAnim();
            // Maps x to a star: on a 500-pixel width, x 230 gives 230*5/500 = 2, plus 1 is star 3;
            // the clamp keeps touches left of 0 or past the right edge within 1 to 5.
            filled = Math.min(STARS, Math.max(1, (int) (event.getX() * STARS / getWidth()) + 1));
            invalidate();
            if (listener != null) {
                listener.onRating(filled);
            }
        }
        // Returning true for every event keeps the gesture coming to this view, so the ACTION_UP
        // arrives.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        // The radius is 45% of the smaller of cell width and view height, so each star fits its
        // cell both ways.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STARS; i++) {
            star.reset();
            for (int point = 0; point < 10; point++) {
                // Ten vertices 36 degrees apart, starting straight up; even ones are outer points
                // and odd ones inner points at 45% of the radius.
                double angle = Math.PI / 5 * point - Math.PI / 2;
                float r = point % 2 == 0 ? radius : radius * 0.45f;
                float x = cell * i + cell / 2 + (float) (r * Math.cos(angle));
                float y = getHeight() / 2f + (float) (r * Math.sin(angle));
                if (point == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < filled ? 0xFFFFB300 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }
}
