/*
 * Shows a pattern-lock screen that either sets a new app-lock password in two steps or checks the
 * stored one. A correct check then opens the locked-app list or releases one locked app. initViews
 * reads the mode from the APP_LOCK_STATUS extra, registers with the shared AppLockManager,
 * prepares the gesture view and, for a single-app unlock, shows that app's icon and name. The
 * gesture view reports to one PasswordCheckListener, which verifies input, moves from first entry
 * to confirmation and saves the password. The manager's listener closes the screen the same way
 * when it reports authentication success.
 */
package com.quameza.app.main.lock;

import app.core.PasswordCheckListener;
import app.core.AppInfoUtils;
import app.core.LockStyleConfig;
import app.core.StringUtils;
import app.core.BaseActivity;
import app.core.ToastUtils;
import app.core.PermissionStats;
import app.core.AppLockManager;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;
import app.core.AppLockListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quameza.app.view.GestureLockView;
import com.cloud.wifi.fifth.app.R;

/**
 * 应用锁密码界面
 */
public class AppLockActivity extends BaseActivity {

    @BindView(R.id.tv_app_lock_title)
    public TextView mTvAppLockTitle;

    @BindView(R.id.tv_app_lock_hint)
    public TextView mTvAppLockHint;

    @BindView(R.id.tv_app_lock_icon)
    public ImageView mTvAppLockIcon;

    @BindView(R.id.tv_app_lock_name)
    public TextView mTvAppLockName;

    @BindView(R.id.view_lock)
    public GestureLockView mViewLock;

    public AppLockManager lockManager;
    // 1: 设置密码, 2: 确认密码, 3: 解锁单个应用, 4: 解锁应用锁列表
    public int lockStatus = 1;
    public String packageName;

    /**
     * When lock style B is on, the call goes to the two-mode screen, so this screen opens only for
     * the other style. Only the status extra is put here; the package-name extra that initViews
     * reads is not set by this launcher.
     */
    public static void startAppLock(Context context, int appLockStatus) {
        if (LockStyleConfig.isLockStyleB()) {
            AppLockBActivity.startAppLockB(context, appLockStatus);
            return;
        }
        Intent intent = new Intent(context, AppLockActivity.class);
        intent.putExtra("APP_LOCK_STATUS", appLockStatus);
        // Android needs the new-task flag to start an activity from a non-activity context such as
        // a service; started from an activity, the screen joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_app_lock;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            // A missing extra falls back to status 1, so a bare launch opens password setup.
            lockStatus = getIntent().getIntExtra("APP_LOCK_STATUS", 1);
            packageName = getIntent().getStringExtra("APP_LOCK_PACKAGE_NAME");
        }

        lockManager = ServiceLocator.getInstance().getService(AppLockManager.class);
        // The listener is bound to this activity: it is removed in onPause when finishing, and at
        // the latest when the activity is destroyed.
        lockManager.registerListener(this, lockListener);

        setupLockView();
        showAppInfo();
        PermissionStats.reportLockShow("app");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is dropped only when the pause ends in finishing, so a screen that is
        // merely covered keeps receiving authentication results.
        if (isFinishing()) {
            if (lockManager != null)
                lockManager.removeListener(lockListener);
        }
    }

    /**
     * 密码输入控件设置
     */
    public final void setupLockView() {
        mViewLock.setLockViewStatus(lockStatus);

        PasswordCheckListener passwordListener = new PasswordCheckListener() {
            @Override
            public void onAppLockSuccess() {
                // Status 4 opens the locked-app list and status 3 releases the one package; any
                // other status simply closes the screen.
                if (lockStatus == 4) {
                    AppLockListActivity.startAppLockList(AppLockActivity.this);
                } else if (lockStatus == 3) {
                    lockManager.unlockApp(packageName);
                }
                finish();
                // finish() only schedules the close, so this unlock report still runs.
                PermissionStats.reportUnlock("app");
            }

            @Override
            public void onAppLockFailure() {
                ToastUtils.show(AppLockActivity.this, "解锁失败,请重新尝试");
            }

            @Override
            public void onResetFailure() {
                ToastUtils.show(AppLockActivity.this, "两次输入的密码不一致");

                // A mismatched confirmation puts the screen back in the first-entry state, with
                // the initial title and the gesture view at status 1, so the user draws the new
                // pattern twice again.
                if (mTvAppLockHint != null && mViewLock != null) {
                    mTvAppLockTitle.setVisibility(View.VISIBLE);
                    mTvAppLockHint.setVisibility(View.VISIBLE);
                    mTvAppLockIcon.setVisibility(View.GONE);
                    mTvAppLockName.setVisibility(View.GONE);
                    mTvAppLockTitle.setText(R.string.app_lock_init_title);
                    mViewLock.setLockViewStatus(1);
                }
            }

            @Override
            public void onSetPasswordFailure() {
                ToastUtils.show(AppLockActivity.this, "至少连接四个点");
            }

            @Override
            public void onFirstPasswordInput(int lockType) {
                // The first drawing of a new pattern moves the view to status 2 under the confirm
                // title; the lockType argument is not used here.
                if (mTvAppLockHint != null && mViewLock != null) {

                    mTvAppLockTitle.setVisibility(View.VISIBLE);
                    mTvAppLockHint.setVisibility(View.VISIBLE);
                    mTvAppLockIcon.setVisibility(View.GONE);
                    mTvAppLockName.setVisibility(View.GONE);

                    mTvAppLockTitle.setText(R.string.app_lock_confirm_title);
                    mViewLock.setLockViewStatus(2);
                }
            }

            @Override
            public boolean isUnlockSuccess(String password) {
                // Null or empty input, or a missing manager, counts as a failed unlock; otherwise
                // the input must equal the stored password exactly.
                if (lockManager != null && !StringUtils.isEmpty(password)) {
                    return password.equals(lockManager.getPassword());
                }
                return false;
            }

            @Override
            public void onPasswordSet(String password, int lockType) {
                if (lockManager != null) {
                    // An empty stored password marks first-time setup, so the completion report
                    // and the app_lock_open flag fire only then. This check has to run before
                    // setPassword replaces the stored value.
                    if (StringUtils.isEmpty(lockManager.getPassword())) {
                        PermissionStats.reportSecretComplete();
                        PreferenceUtils.putBoolean("app_lock_open", true);
                    }

                    lockManager.setPassword(password, lockType);
                    AppLockListActivity.restartAppLockList(AppLockActivity.this);
                    finish();
                }
            }
        };

        mViewLock.setOnCheckPasswordListener(passwordListener);
    }

    /**
     * 显示应用信息
     */
    public final void showAppInfo() {
        // Only a single-app unlock with a known package swaps the title and hint for the target
        // app's icon and name; every other case keeps the default header.
        if (lockStatus == 3) {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            mTvAppLockTitle.setVisibility(View.GONE);
            mTvAppLockHint.setVisibility(View.GONE);
            mTvAppLockIcon.setVisibility(View.VISIBLE);
            mTvAppLockName.setVisibility(View.VISIBLE);

            Drawable icon = AppInfoUtils.getAppIcon(this, packageName);
            String name = AppInfoUtils.getAppName(this, packageName);

            // With no icon found, the image view keeps whatever image the layout gave it.
            if (icon != null)
                mTvAppLockIcon.setImageDrawable(icon);

            mTvAppLockName.setText(name);
        }
    }

    //应用锁功能监听器
    public AppLockListener lockListener = new AppLockListener() {
        @Override
        public void onAuthStart() {

        }

        @Override
        public void onAuthFailed() {

        }

        @Override
        public void onAuthSuccess() {
            // Same navigation as a successful pattern check, but this path sends no unlock report.
            if (lockStatus == 4) {
                AppLockListActivity.startAppLockList(AppLockActivity.this);
            } else if (lockStatus == 3) {
                lockManager.unlockApp(packageName);
            }
            finish();
        }
    };
}
