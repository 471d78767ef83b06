/*
 * Builds one row of a scan list in code: a square icon tile, a column holding the title, the
 * package line and a horizontal progress bar, and a result label at the right end. Callers fill
 * the package line with setPackageTextView and drive the row with Next. Next animates the bar from
 * its current value to the given one. When the animation ends it stores pass in passed, shows the
 * verdict in green or red and runs onFinished, the hook another object sets to learn that this row
 * is done.
 */
package com.quameza.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One check of the security scan: icon, title, a line for the package being scanned, a progress
 * bar and the result ("安全" or "风险") once {@link #Next} has run its course.
 */
public class CustomScanItemView extends LinearLayout {

    /**
     * Milliseconds used by the two-argument Next.
     */
    public static final long DEFAULT_DURATION = 800;

    public final TextView titleView;
    public final TextView packageView;
    public final TextView resultView;
    public final ProgressBar progressBar;
    /**
     * Boxed, so null means no Next has reached its end yet; it is set only in the animator's end
     * callback.
     */
    public Boolean passed;
    public Runnable onFinished;

    public CustomScanItemView(Context context, String title, Drawable icon) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, e.g. 36 at density 3; the icon tile is twice that (24 dp) and the
        // vertical padding half of it (6 dp).
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        iconView.setBackgroundColor(0x33FFFFFF);
        addView(iconView, new LayoutParams(pad * 2, pad * 2));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        texts.addView(titleView);
        packageView = new TextView(context);
        packageView.setTextColor(0xCCFFFFFF);
        packageView.setTextSize(11);
        texts.addView(packageView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        texts.addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the text column take all the space left between the icon and
        // the result label.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        resultView = new TextView(context);
        resultView.setTextColor(Color.WHITE);
        addView(resultView);
    }

    public void Next(int progress, boolean pass) {
        Next(progress, pass, DEFAULT_DURATION);
    }

    /** Runs the bar up to progress over duration ms, then shows the result and reports done. */
    public void Next(int progress, boolean pass, long duration) {
        resultView.setText("扫描中");
        // Starting from the bar's present value lets successive calls carry the bar on instead of
        // restarting it from 0.
        ValueAnimator animator = ValueAnimator.ofInt(progressBar.getProgress(), progress);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> progressBar.setProgress((int) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The verdict and the callback wait for the bar to reach its target, so a listener
                // that starts the next row sees this one complete.
                passed = pass;
                resultView.setText(pass ? "安全" : "风险");
                resultView.setTextColor(pass ? 0xFF7CFC9A : 0xFFFF5252);
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        });
        animator.start();
    }

    public void setPackageTextView(String packageName) {
        packageView.setText(packageName);
    }
}
