/*
 * Variant of the lock overlay that offers both a gesture pad and a number pad for the same stored
 * password, plus an underlined link beneath them. One listener serves both pads, so a correct
 * entry on either marks the package unlocked and removes the overlay. Each show resets the number
 * pad, picks the visible pad from the stored lock type and rewires the link. Unlike AppLockAlert
 * it registers no broadcast receiver, so the home and recent-apps keys do not close it.
 */
package com.quameza.app.core.appLock;

import app.core.AppContext;
import app.core.AppInfoUtils;
import app.core.PasswordCheckListener;
import app.core.AppLockModel;
import app.core.PermissionStats;
import app.core.ServiceLocator;
import app.core.StringUtils;
import app.core.ToastUtils;
import app.core.WindowUtils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.main.lock.SecretGuardActivity;
import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.NumberLockLayout;
import com.cloud.wifi.fifth.app.R;

public class AppLockAlertB {
    public Context context;
    public View view;

    /**
     * True shows the gesture pad and false the number pad; read by updateLockVisibility.
     */
    public boolean patternMode = true;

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
    @BindView(R.id.fl_ad)
    public FrameLayout mFlAd;
    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;
    @BindView(R.id.layout_number_lock)
    public NumberLockLayout mLayoutNumberLock;
    @BindView(R.id.tv_change)
    public TextView mTvChange;


    public String packageName;

    public AppLockModel lockManager;

    public AppLockAlertB(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.alert_app_lock_b, null);
        ButterKnife.bind(this, view);
        lockManager = ServiceLocator.getInstance().get(AppLockModel.class);
        initLockListener();

    }

    public void dismiss() {
        try {
            // Only the window is removed here; there is no receiver to unregister.
            WindowUtils.removeViewSafely(context, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initLockListener() {
        mViewLock.setLockViewStatus(3);
        // Whether the drawn pattern stays visible follows the stored setting, read once when the
        // alert is constructed.
        mViewLock.setIsCanVisiblePattern(lockManager.isPatternVisible());

        mLayoutNumberLock.setLockLayoutStatus(3);

        PasswordCheckListener listener = new PasswordCheckListener() {
            @Override
            public void onAppLockSuccess() {
                PermissionStats.reportUnlock("outapp");
                lockManager.markUnlocked(packageName);
                dismiss();
            }

            @Override
            public void onAppLockFailure() {
                ToastUtils.show("解锁失败,请重新尝试");
            }

            @Override
            public void onSetPasswordFailure() {

            }

            @Override
            public void onResetFailure() {

            }

            @Override
            public void onProgress(int count) {

            }

            @Override
            public boolean isUnlockSuccess(String password) {
                if (lockManager == null || StringUtils.isEmpty(password)) {
                    return false;
                }
                return password.equals(lockManager.getPassword());
            }

            @Override
            public void onInputChanged(String password, int count) {
            }
        };

        mViewLock.setOnCheckPasswordListener(listener);
        // The same listener object serves both pads, so both check input against one stored
        // password.
        mLayoutNumberLock.setOnCheckPasswordListener(listener);
    }

    public final void updateAppInfo() {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Recomputed on each show from the stored lock type, so a toggle made in the previous
        // showing is not kept.
        patternMode = lockManager.getLockType() == 0;
        mTvAppLockTitle.setVisibility(View.GONE);
        mTvAppLockHint.setVisibility(View.GONE);
        // The link starts hidden on every show and is revealed below only when a secret guard
        // exists.
        mTvChange.setVisibility(View.GONE);
        mTvAppLockIcon.setVisibility(View.VISIBLE);
        mTvAppLockName.setVisibility(View.VISIBLE);
        mMyToolbar.setVisibility(View.INVISIBLE);
        mLayoutNumberLock.resetNumberLockLayout();

        Drawable icon = AppInfoUtils.getAppIcon(context, packageName);
        String name = AppInfoUtils.getAppName(context, packageName);
        if (icon != null) {
            mTvAppLockIcon.setImageDrawable(icon);
        }
        mTvAppLockName.setText(name);

        // setFlags replaces the paint's whole flag set with the underline flag alone rather than
        // adding to it.
        mTvChange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A new listener replaces the old one on every show, so listeners never pile up. The
        // link's current text picks the action: the forget-password text opens SecretGuardActivity
        // for this package with 101, and any other text switches between the pads.
        mTvChange.setOnClickListener(v -> {
            if (TextUtils.equals(mTvChange.getText().toString(), context.getString(R.string.forget_password_text))) {
                SecretGuardActivity.launchWithPackage(AppContext.getContext(), 101, packageName);
                return;
            }
            patternMode = !patternMode;
            updateLockVisibility();
        });
        // Applies the mode chosen above: lock type 0 shows the gesture pad, any other value the
        // number pad.
        updateLockVisibility();

        // The link appears only when a secret guard exists, and then always with the
        // forget-password text.
        if (lockManager.hasSecretGuard()) {
            mTvChange.setText(context.getString(R.string.forget_password_text));
            mTvChange.setVisibility(View.VISIBLE);
        }
    }

    public void show(String packageName) {
        this.packageName = packageName;
        updateAppInfo();

        // WindowManager refuses a view that is already attached, so an earlier attachment is
        // dropped before the new one is added.
        WindowUtils.removeViewSafely(context, view);


        addOverlayView(context, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PermissionStats.reportLockShow("outapp");
    }


    /**
     * Same window setup as AppLockAlert.addOverlayView: centered, transparent, not focusable and
     * sized by the arguments; returns false for a null view or any exception from addView.
     */
    public static boolean addOverlayView(Context context, View contentView, int width, int height) {
        if (contentView == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            // API 26 and later must use TYPE_APPLICATION_OVERLAY for app overlays; earlier
            // releases fall back to TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 触摸窗外响应外层view
                    | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;

            windowParams.format = PixelFormat.TRANSPARENT;
            windowParams.width = width;
            windowParams.height = height;
            windowParams.gravity = Gravity.CENTER;

            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.addView(contentView, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public final void updateLockVisibility() {
        // Exactly one pad is visible at a time, and INVISIBLE keeps the hidden pad's space so
        // switching does not shift the layout. For example, patternMode true shows mViewLock and
        // hides mLayoutNumberLock.
        mLayoutNumberLock.setVisibility(patternMode ? View.INVISIBLE : View.VISIBLE);
        mViewLock.setVisibility(patternMode ? View.VISIBLE : View.INVISIBLE);
    }

}
