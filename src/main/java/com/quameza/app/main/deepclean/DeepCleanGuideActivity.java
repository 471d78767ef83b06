/*
 * Shows a guide screen built around an AutoSwitchLayout animation: onResume starts it, the screen
 * closes when the animation listener fires or the close view is tapped, and onDestroy stops it.
 */
package com.quameza.app.main.deepclean;

import app.core.BaseActivity;

import android.view.View;

import butterknife.BindView;

import com.quameza.app.view.AutoSwitchLayout;
import com.cloud.wifi.fifth.app.R;

public class DeepCleanGuideActivity extends BaseActivity {
    @BindView(R.id.auto_switch)
    public AutoSwitchLayout mAutoSwitchLayout;
    @BindView(R.id.view_guide_dialog)
    public View mViewClose;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deep_clean_guide;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations, so the screen leaves with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void initViews() {
        mViewClose.setOnClickListener(view -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAutoSwitchLayout != null) {
            mAutoSwitchLayout.stopAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The isStart check keeps a second resume from restarting an animation that is already
        // running.
        if (mAutoSwitchLayout != null && !mAutoSwitchLayout.isStart()) {
            mAutoSwitchLayout.setOnAnimationListener(this::finish);
            mAutoSwitchLayout.setRepeatCount(3);
            mAutoSwitchLayout.startAnim();
        }
    }
}
