/*
 * Plays a short end-of-scan animation, then hands over to the completion page. initViews loads the
 * animation and starts a 2000 ms countdown whose callback opens CompletePageActivity and finishes.
 * onPause stops the countdown and sets finishRequested, so the callback is skipped and onResume
 * makes the same hand-over instead. The back image closes the page and stops the timer without
 * opening the completion page.
 */
package com.quameza.app.main.security;

import app.core.ServiceLocator;
import app.core.BaseActivity;
import app.core.AdEventLogger;
import app.core.AnimationReleaser;
import app.core.AntivirusModule;
import app.core.CountdownTimer;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.result.CompletePageActivity;
import com.cloud.wifi.fifth.app.R;

/**
 * 杀毒结束动画页面，计时结束后进入完成页
 */
public class SecurityEndActivity extends BaseActivity {
    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.lottie_end)
    public LottieAnimationView lottieEnd;

    /**
     * Set in initViews from the service locator and null before that, which is why onPause checks
     * it.
     */
    public CountdownTimer timer;

    public boolean finishRequested = false;

    /**
     * Stores source under the "from" extra and plays the slide transition on the calling activity
     * right after starting this page.
     */
    public static void launch(Activity from, String source) {
        Intent intent = new Intent(from, SecurityEndActivity.class);
        intent.putExtra("from", source);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_left);
    }


    @Override
    public void finish() {
        super.finish();
        // Every finishing path comes through here, including the countdown, onResume and the back
        // click, so the animation is released on each of them.
        AnimationReleaser.release(lottieEnd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_end;
    }

    @Override
    public void initViews() {
        AdEventLogger.logPageEvent(this, "animation_create");

        // Stops any running view animation before the end-of-scan asset is loaded into the view.
        lottieEnd.clearAnimation();
        lottieEnd.setAnimation("anim/security/complete.json");

        timer = ServiceLocator.getInstance().get(CountdownTimer.class);

        // After 2000 ms, and only if no finish was requested, opens the completion page with the
        // antivirus type and the original source, then closes this page.
        timer.start(2000L, 0L, second -> {
            if (!finishRequested) {
                CompletePageActivity.start(this, AntivirusModule.TYPE_ANTIVIRUS, getFromSource());
                finish();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while paused; onResume goes straight on to the completion page.
        if (timer != null) timer.stop();
        finishRequested = true;
        if (lottieEnd != null) lottieEnd.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (finishRequested) {
            CompletePageActivity.start(this, AntivirusModule.TYPE_ANTIVIRUS, getFromSource());
            finish();
            return;
        }
        if (lottieEnd != null) lottieEnd.resumeAnimation();
    }

    @OnClick
    public void onViewClicked() {
        // 用户点击后关闭当前页面并停止计时
        finish();
        // Stopping the timer keeps its callback from opening the completion page after the user
        // chose to leave.
        timer.stop();
    }
}
