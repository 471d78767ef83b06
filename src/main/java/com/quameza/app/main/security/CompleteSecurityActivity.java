/*
 * Shows the screen that follows an antivirus scan. initViews records the scan, tints the status
 * bar, titles the toolbar, makes the toolbar's close action finish the screen and then slides the
 * scroll content up into view.
 */
package com.quameza.app.main.security;

import app.core.ColorResolver;
import app.core.ServiceLocator;
import app.core.BaseActivity;
import app.core.AntivirusStats;
import app.core.CountdownTimer;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

/**
 * 杀毒完成页面
 */
public class CompleteSecurityActivity extends BaseActivity {
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;
    @BindView(R.id.tick_view)
    public TextView tickView;
    @BindView(R.id.tv_optimize_info)
    public TextView tvOptimizeInfo;
    @BindView(R.id.ll_text)
    public LinearLayout llText;
    @BindView(R.id.fl_ad_container)
    public FrameLayout flAdContainer;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.lin_second)
    public LinearLayout linSecond;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_security;
    }

    @Override
    public void initViews() {

        // Runs on every initViews call, so each setup of this screen counts one more scan.
        AntivirusStats.recordScan();

        getWindow().setStatusBarColor(ColorResolver.getColor(this,R.color.blueMain));

        CountdownTimer timer = ServiceLocator.getInstance().get(CountdownTimer.class);

        myToolbar.setTitle("杀毒");


        setupCloseButton();
        animateScrollIn();
    }

    public final void animateScrollIn() {
        // Posted so it runs after layout: getMeasuredHeight reads 0 before the view is measured,
        // and the slide would then not move.
        scrollView.post(() -> {
            // 视图可能已被解绑
            ScrollView scrollView = this.scrollView;
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
                int height = this.scrollView.getMeasuredHeight();
                // Starts one full height below its resting place and ends at 0, so a 1200 px tall
                // view slides up 1200 px over 700 ms.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.scrollView, "translationY", height, 0);
                objectAnimator.setDuration(700);
                objectAnimator.start();
            }
        });
    }

    public final void setupCloseButton() {

        // Finishing is the whole close action; nothing else is cleaned up here.
        myToolbar.setOnClickCloseListener(view -> {
            finish();
        });
    }
}
