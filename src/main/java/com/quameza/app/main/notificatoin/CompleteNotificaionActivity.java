/*
 * Shows the final result screen of a notification clean-up. The caller passes the number of
 * cleared notifications as the "clean_size" extra through start, and initViews reads it back into
 * cleanCount. initViews then sets a fixed toolbar title and calls setupViews, which wires the
 * toolbar close to finish and shows the count. Finally startScrollAnimation slides the scroll view
 * up into place. initViews relies on the view fields having been filled by the matching binding
 * class.
 */
package com.quameza.app.main.notificatoin;

import app.core.BaseActivity;
import app.core.ColorResolver;
import app.core.CountdownTimer;
import app.core.ServiceLocator;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class CompleteNotificaionActivity extends BaseActivity {
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;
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
    public int cleanCount = 0;

    /**
     * Opens this screen from context with cleanSize as an int extra, and applies the slide
     * transition right after startActivity, which is the call that overridePendingTransition then
     * affects.
     */
    public static void start(Activity context, int cleanSize) {
        Intent starter = new Intent(context, CompleteNotificaionActivity.class);
        starter.putExtra("clean_size", cleanSize);//清理的通知消息数量
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.anim_slide_bottom, R.anim.anim_slide_top);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_notification;
    }

    @Override
    public void initViews() {
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.blueMain));
        CountdownTimer countdownTimer = ServiceLocator.getInstance().getService(CountdownTimer.class); //CountdownTimer是一个时间管理类，这里只是获取一下再无其他
        // Falls back to 0 when the extra is missing, so the text then reports zero cleared.
        cleanCount = getIntent().getIntExtra("clean_size", 0);
        String notificationTitle = getString(R.string.notification_cleaner_text);
        myToolbar.setTitle(notificationTitle);
        setupViews();
        startScrollAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void setupViews() {
        myToolbar.setOnClickCloseListener(v -> finish());
        // The count is joined into fixed text, e.g. cleanCount 5 gives "已清理5条".
        tvOptimizeInfo.setText("已清理" + cleanCount + "条");
    }

    public final void startScrollAnimation() {
        // 在视图树完成后获取高度
        scrollView.post(() -> {
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
                int height = scrollView.getMeasuredHeight();
                // 创建动画对象
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(scrollView, "translationY", height, 0f);
                animator.setDuration(700);// 动画持续时间
                animator.start();
            }
        });
    }


}
