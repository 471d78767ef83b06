/*
 * Loads the pattern flag and the lock mode from AppLockModel into the views, then turns each tap
 * into a view update, a model write and a statistics report. Mode taps go through selectLockMode,
 * which updates the lockMode field, then the three row states, then the model, in that order.
 */
package com.quameza.app.main.lock;

import app.core.BaseActivity;
import app.core.AppLockModel;
import app.core.PermissionStats;
import app.core.ServiceLocator;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.wifi.fifth.app.R;

/**
 * Lock settings screen: pattern switch, password reset and a choice of three lock modes. Every
 * change is written to AppLockModel at once.
 */
public class AppLockSecretSettingActivity extends BaseActivity {

    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    @BindView(R.id.tv_exit_app_five_min_lock)
    public TextView tvExitAppFiveMinLock;
    @BindView(R.id.tv_exit_app_lock)
    public TextView tvExitAppLock;
    @BindView(R.id.tv_screen_off_lock)
    public TextView tvScreenOffLock;

    /**
     * Holds one of AppLockModel's MODE_ values, each selecting exactly one mode row in
     * updateModeViews.
     */
    public int lockMode;
    public AppLockModel appLockManager;

    public static void startSecretSetting(Context context) {
        if (context == null) {
            return;
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity. The list
        // screen's toolbar callback passes the activity itself.
        Intent intent = new Intent(context, AppLockSecretSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_lock_secret_setting;
    }

    @Override
    public void initViews() {
        appLockManager = ServiceLocator.getInstance().get(AppLockModel.class);
        // The switch's selected state stands for the pattern setting on this screen.
        ivSwitch.setSelected(appLockManager.isPatternEnabled());
        lockMode = appLockManager.getLockMode();
        updateModeViews();

        PermissionStats.reportSetting("show");
    }

    @OnClick
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_switch:
                if (ivSwitch == null) {
                    return;
                }
                // The switch flips first and the model then gets the new state. For example, an
                // unselected switch becomes selected, writes true and reports pattern_open.
                ivSwitch.setSelected(!ivSwitch.isSelected());
                if (appLockManager != null) {
                    appLockManager.setPatternEnabled(ivSwitch.isSelected());
                    String type = ivSwitch.isSelected() ? "pattern_open" : "pattern_close";
                    PermissionStats.reportSetting(type);
                }
                break;
            case R.id.tv_reset_password:
                PermissionStats.reportSetting("reset");
                AppLockActivity.startAppLock(this, 1);
                break;
            case R.id.tv_screen_off_lock:
                PermissionStats.reportSetting("screen_off");
                selectLockMode(AppLockModel.MODE_SCREEN_OFF);
                break;
            case R.id.tv_exit_app_lock:
                PermissionStats.reportSetting("exit");
                selectLockMode(AppLockModel.MODE_EXIT);
                break;
            case R.id.tv_exit_app_five_min_lock:
                PermissionStats.reportSetting("5min");
                selectLockMode(AppLockModel.MODE_EXIT_FIVE_MIN);
                break;
        }
    }

    public final void applyLockMode() {
        // This is skipped while the model has not been fetched, which initViews does.
        if (appLockManager != null) {
            appLockManager.setLockMode(lockMode);
        }
    }

    public final void selectLockMode(int lockMode) {
        // The field is set before updateModeViews and applyLockMode because both of them read the
        // field, not the argument.
        this.lockMode = lockMode;
        updateModeViews();
        applyLockMode();
    }

    public final void updateModeViews() {
        if (tvScreenOffLock == null || tvExitAppLock == null || tvExitAppFiveMinLock == null) {
            return;
        }
        // If lockMode matches none of the three MODE_ constants, every row ends up unselected.
        tvScreenOffLock.setSelected(lockMode == AppLockModel.MODE_SCREEN_OFF);
        tvExitAppLock.setSelected(lockMode == AppLockModel.MODE_EXIT);
        tvExitAppFiveMinLock.setSelected(lockMode == AppLockModel.MODE_EXIT_FIVE_MIN);
    }
}
