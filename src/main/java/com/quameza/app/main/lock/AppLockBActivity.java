/*
 * Runs the two-mode app-lock screen, where the password is either a drawn pattern or a number
 * code, to set a new password or check the stored one. initViews reads the status and package
 * extras, registers with AppLockManager and picks the starting mode from the stored lock type.
 * Both input views share one PasswordCheckListener. An underlined link switches mode, restarts
 * setup or opens password recovery. updateLockViews redraws both inputs, the titles and the link
 * from lockStatus and patternMode, and every change to those fields is followed by a call to it.
 */
package com.quameza.app.main.lock;

import app.core.PasswordCheckListener;
import app.core.AppInfoUtils;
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
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.NumberLockLayout;
import com.cloud.wifi.fifth.app.R;

/**
 * 支持图案锁和数字锁的应用锁页面
 */
public class AppLockBActivity extends BaseActivity {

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

    @BindView(R.id.layout_number_lock)
    public NumberLockLayout mLayoutNumberLock;

    @BindView(R.id.tv_change)
    public TextView mTvChange;

    public AppLockManager lockManager;
    // 1: 设置密码, 2: 确认密码, 3: 解锁单个应用, 4: 解锁应用锁列表
    public int lockStatus = 1;
    public String lockPackage;
    public boolean patternMode = true;

    /**
     * This launcher does not check the lock style and sets only the status extra.
     */
    public static void startAppLockB(Context context, int appLockStatus) {
        Intent intent = new Intent(context, AppLockBActivity.class);
        intent.putExtra("APP_LOCK_STATUS", appLockStatus);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_lock_b;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            lockStatus = getIntent().getIntExtra("APP_LOCK_STATUS", 1);
            lockPackage = getIntent().getStringExtra("APP_LOCK_PACKAGE_NAME");
        }

        lockManager = ServiceLocator.getInstance().getService(AppLockManager.class);
        // The listener stays registered for the activity's whole life and is removed in onDestroy,
        // whereas the single-mode screen drops it in onPause.
        lockManager.addListener(lockListener, this);
        // 锁类型 0 为图案锁
        patternMode = lockManager.getLockType() == 0;

        setupLockViews();
        setupAppInfoAndChangeLink();
        PermissionStats.reportLockShow("app");
    }

    @Override
    public void onDestroy() {
        if (lockManager != null)
            lockManager.removeListener(lockListener);
        super.onDestroy();
    }

    /**
     * 控件设置
     */
    public final void setupLockViews() {
        mViewLock.setLockViewStatus(lockStatus);
        mViewLock.setIsCanVisiblePattern(lockManager.isPatternVisible());
        // Both inputs get the same status although only one is visible, so switching modes needs
        // no status change.
        mLayoutNumberLock.setLockLayoutStatus(lockStatus);

        PasswordCheckListener passwordListener = new PasswordCheckListener() {
            @Override
            public void onAppLockSuccess() {
                if (lockStatus == 4) {
                    AppLockListActivity.startAppLockList(AppLockBActivity.this);
                } else if (lockStatus == 3) {
                    lockManager.unlockApp(lockPackage);
                }
                PermissionStats.reportUnlock("app");
                finish();
            }

            @Override
            public void onAppLockFailure() {
                ToastUtils.show(AppLockBActivity.this, "解锁失败,请重新尝试");
            }

            @Override
            public void onResetFailure() {
                ToastUtils.show(AppLockBActivity.this, "两次输入的密码不一致");
                try {
                    // The redraw runs with lockStatus unchanged, and then both inputs are forced
                    // back to status 1, so the user enters the new password twice again. The
                    // lockStatus field itself is not reset.
                    updateLockViews();
                    mViewLock.setLockViewStatus(1);
                    mLayoutNumberLock.setLockLayoutStatus(1);
                    // updateLockViews already picked the title by mode, so in number mode this
                    // sets the same number-code setup title again.
                    if (!patternMode && mTvAppLockTitle != null) {
                        mTvAppLockTitle.setText(getString(R.string.app_number_lock_init_title));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSetPasswordFailure() {
                ToastUtils.show(AppLockBActivity.this, "至少连接四个点");
            }

            @Override
            public void onFirstPasswordInput(int lockType) {
                if (mTvAppLockHint != null && mTvAppLockTitle != null && mViewLock != null) {
                    // Lock type 0 is the pattern, which gets the pattern-confirm title and a
                    // visible hint, while a number code hides the hint. The link switches to the
                    // reset label, which the click handler treats as starting over at status 1.
                    boolean isPatternLock = lockType == 0;


                    mTvAppLockTitle.setVisibility(View.VISIBLE);
                    mTvAppLockHint.setVisibility(isPatternLock ? View.VISIBLE : View.GONE);
                    mTvAppLockIcon.setVisibility(View.GONE);
                    mTvAppLockName.setVisibility(View.GONE);

                    mTvAppLockTitle.setText(isPatternLock ? R.string.app_lock_pattern_password_again : R.string.app_number_lock_second_title);
                    mTvAppLockHint.setText(R.string.app_lock_confirm_password_right);
                    mTvChange.setText(R.string.app_lock_reset);
                    mViewLock.setLockViewStatus(2);
                    mLayoutNumberLock.setLockLayoutStatus(2);
                }
            }

            @Override
            public boolean isUnlockSuccess(String password) {
                // Empty input or a missing manager fails; otherwise the input must exactly match
                // the stored password, whichever input produced it.
                if (lockManager != null && !StringUtils.isEmpty(password)) {
                    return password.equals(lockManager.getPassword());
                }
                return false;
            }

            @Override
            public void onPasswordSet(String password, int lockType) {
                if (lockManager != null) {
                    // This check must come before setPassword so that first-time setup is
                    // detected; the lock type is saved together with the password.
                    if (StringUtils.isEmpty(lockManager.getPassword())) {
                        PermissionStats.reportSecretComplete();
                        PreferenceUtils.putBoolean("app_lock_open", true);
                    }

                    lockManager.setPassword(password, lockType);
                    AppLockListActivity.restartAppLockList(AppLockBActivity.this);
                    finish();
                }
            }
        };

        mViewLock.setOnCheckPasswordListener(passwordListener);
        mLayoutNumberLock.setOnCheckPasswordListener(passwordListener);
    }

    /**
     * 视图初始化
     */
    public final void setupAppInfoAndChangeLink() {
        if (lockStatus == 3) {
            // With status 3 and no package, this return also skips the link's underline, its click
            // handler and the first updateLockViews.
            if (TextUtils.isEmpty(lockPackage)) {
                return;
            }

            mTvAppLockTitle.setVisibility(View.GONE);
            mTvAppLockHint.setVisibility(View.GONE);
            mTvAppLockIcon.setVisibility(View.VISIBLE);
            mTvAppLockName.setVisibility(View.VISIBLE);

            Drawable icon = AppInfoUtils.getAppIcon(this, lockPackage);
            String name = AppInfoUtils.getAppName(this, lockPackage);

            if (icon != null)
                mTvAppLockIcon.setImageDrawable(icon);

            mTvAppLockName.setText(name);
        }

        mTvChange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvChange.setOnClickListener(view -> {
            // The handler branches on the link's current text, not on state. The forgot-password
            // label opens recovery with request code 101, the reset label restarts setup at status
            // 1, and any other label flips between pattern and number entry. For example, in
            // pattern setup the link reads as a switch to number entry, so a tap sets patternMode
            // to false and the redraw shows the number pad.
            String changeText = mTvChange.getText().toString();
            if (TextUtils.equals(changeText, getString(R.string.forget_password_text))) {
                SecretGuardActivity.launch(AppLockBActivity.this, 101);
                return;
            }

            if (TextUtils.equals(changeText, getString(R.string.app_lock_reset))) {
                lockStatus = 1;
            } else {
                patternMode = !patternMode;
            }
            updateLockViews();
        });

        // This first redraw hides the link for statuses 3 and 4. The forgot-password branch below
        // must come after it, or its text and visibility would be overwritten.
        updateLockViews();

        boolean isCheckingPassword = lockStatus == 4
                || lockStatus == 3;

        // The recovery link appears only while a password is being checked, and only if the
        // manager reports a secret guard as set.
        if (isCheckingPassword && lockManager.isSecretGuardSet()) {
            mTvChange.setText(getString(R.string.forget_password_text));
            mTvChange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控件刷新
     */
    public final void updateLockViews() {
        // The link is shown only during setup (statuses 1 and 2); a checking screen shows it only
        // through the forgot-password branch.
        boolean showChange = lockStatus == 1
                || lockStatus == 2;

        mLayoutNumberLock.setLockLayoutStatus(lockStatus);
        mViewLock.setLockViewStatus(lockStatus);

        mTvChange.setVisibility(showChange ? View.VISIBLE : View.GONE);
        // The hidden input is made INVISIBLE rather than GONE, so it keeps its layout space while
        // the other input is shown.
        mLayoutNumberLock.setVisibility(patternMode ? View.INVISIBLE : View.VISIBLE);
        mViewLock.setVisibility(patternMode ? View.VISIBLE : View.INVISIBLE);
        mTvAppLockTitle.setText(getString(patternMode ? R.string.app_lock_init_title : R.string.app_number_lock_init_title));
        mTvAppLockHint.setVisibility(patternMode ? View.VISIBLE : View.GONE);
        mTvAppLockHint.setText(getString(R.string.app_lock_hint));
        // The link names the mode the user would switch to, and the click handler depends on this
        // text when it compares labels.
        mTvChange.setText(getString(patternMode ? R.string.change_number_password : R.string.change_pattern_password));
        mLayoutNumberLock.resetNumberLockLayout();
    }

    //应用锁功能监听器
    public final AppLockListener lockListener = new AppLockListener() {
        @Override
        public void onAuthStart() {

        }

        @Override
        public void onAuthFailed() {

        }

        @Override
        public void onAuthSuccess() {
            // Same navigation as onAppLockSuccess, but without the unlock report.
            if (lockStatus == 4) {
                AppLockListActivity.startAppLockList(AppLockBActivity.this);
            } else if (lockStatus == 3) {
                lockManager.unlockApp(lockPackage);
            }
            finish();
        }
    };
}
