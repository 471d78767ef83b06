/*
 * Shows a short transition screen between deleting notifications and the result screen. start
 * passes the deleted count as "clean_size". initViews logs a page event, reads the count and
 * starts a timer whose callback opens the result screen with that count and closes this one.
 * Tapping the back image finishes the screen and stops the timer.
 */
package com.quameza.app.main.notificatoin;

import app.core.AdEventLogger;
import app.core.BaseActivity;
import app.core.CountdownTimer;
import app.core.ServiceLocator;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.wifi.fifth.app.R;

public class NotificationEndActivity extends BaseActivity {
    @BindView(R.id.rl_first)
    public RelativeLayout rlFirst;
    @BindView(R.id.image_back)
    public ImageView imageBack;
    public CountdownTimer timer;
    public int cleanSize = 0;

    public static void start(Activity context, int cleanSize) {
        Intent starter = new Intent(context, NotificationEndActivity.class);
        starter.putExtra("clean_size", cleanSize);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_end;
    }

    @Override
    public void initViews() {
        AdEventLogger.logPageEvent(this, "animation_create"); //进入这里打点
        cleanSize = getIntent().getIntExtra("clean_size", 0);
        timer = ServiceLocator.getInstance().getService(CountdownTimer.class);
        // cleanSize is passed on unchanged, so the result screen shows the same count that the
        // list screen sent here.
        timer.start(2000, 0, tick -> { //2s定时  跳转明细页面
            CompleteNotificaionActivity.start(this, cleanSize);
            finish();
        });
    }

    @OnClick(R.id.image_back)
    public void onViewClicked() {
        finish();
        // The timer is stopped as well as the screen being finished, so the pending jump to the
        // result screen cannot still fire.
        timer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving by the system back key, or any other end of the screen, cancels the jump too.
        if (timer != null) {
            timer.stop();
        }
    }
}
