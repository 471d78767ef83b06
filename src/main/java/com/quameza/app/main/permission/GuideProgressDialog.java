/*
 * Shows a dialog that cannot be dismissed by the user and fills its bar from 0 to 100 over three
 * seconds. On every animator frame it sets the bar to the current value. It also posts a
 * ProgressUpdateTask with this dialog and that value onto the bar's message queue.
 */
package com.quameza.app.main.permission;

import app.core.ProgressUpdateTask;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.ActivityHost;
import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class GuideProgressDialog extends CMDialog {
    @BindView(R.id.iv_dialog_top_image)
    public ImageView ivDialogTopImage;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public ProgressListener listener;

    public GuideProgressDialog(ActivityHost host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_progress);
        ButterKnife.bind(this);

        // Both calls together block outside touches and the back key, so only code can close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        progressBar.setMax(100);
        progressBar.setProgress(0);

        // The range 0 to 100 matches the bar's max, so the final frame shows a full bar; the
        // default interpolator eases in and out, so mid values are not linear in time.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(3000);
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            progressBar.setProgress(animatedValue);

            // Posting defers the task until after the current animation frame on the UI thread.
            progressBar.post(new ProgressUpdateTask(this, animatedValue));
        });
        animator.start();
    }

    public interface ProgressListener {
        void onFinished();
    }
}
