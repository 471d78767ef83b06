/*
 * Full-screen lock overlay drawn over other apps that asks for the gesture password before a
 * chosen package is opened. The constructor inflates the layout, binds its views, fetches the
 * shared AppLockModel and hooks the gesture view to a password listener. show stores the package,
 * fills in its icon and name, attaches the view as an overlay window and registers a receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS. dismiss undoes both, and runs after a correct password or when the
 * home or recent-apps key is pressed.
 */
package com.quameza.app.core.appLock;

import app.core.AppInfoUtils;
import app.core.PasswordCheckListener;
import app.core.AppLockModel;
import app.core.PermissionStats;
import app.core.ServiceLocator;
import app.core.StringUtils;
import app.core.ToastUtils;
import app.core.WindowUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class AppLockAlert {
    public Context context;
    public View view;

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


    public String packageName;

    public AppLockModel lockManager;

    public AppLockAlert(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.alert_app_lock, null);
        // ButterKnife fills the @BindView fields through AppLockAlert_ViewBinding;
        // initLockListener below uses mViewLock, so it must stay after this call.
        ButterKnife.bind(this, view);
        lockManager = ServiceLocator.getInstance().get(AppLockModel.class);
        initLockListener();

    }

    public void dismiss() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which this catch absorbs, so dismiss can run again after the overlay is gone.
            WindowUtils.removeViewSafely(context, view);
            context.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听 home 键与最近任务键点击 (registered while the overlay is shown)
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if (TextUtils.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, intent.getAction())) {
                // Only the home and recent-apps reasons close the overlay; other reasons for
                // closing system dialogs leave it showing.
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey") || TextUtils.equals(reason, "recentapps")) {
                    dismiss();
                }
            }
        }
    };

    public final void initLockListener() {
        mViewLock.setLockViewStatus(3);

        PasswordCheckListener listener = new PasswordCheckListener() {
            @Override
            public void onAppLockSuccess() {
                PermissionStats.reportUnlock("outapp");
                // Records the package as unlocked in the shared model before the overlay is
                // removed.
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
                // Plain string comparison against the stored password; a missing model or empty
                // input counts as a failed attempt.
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
    }

    public final void updateAppInfo() {
        // Without a package nothing is updated, and the views keep whatever the previous showing
        // set.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        mTvAppLockTitle.setVisibility(View.GONE);
        mTvAppLockHint.setVisibility(View.GONE);
        mTvAppLockIcon.setVisibility(View.VISIBLE);
        mTvAppLockName.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout while hiding it.
        mMyToolbar.setVisibility(View.INVISIBLE);

        Drawable icon = AppInfoUtils.getAppIcon(context, packageName);
        String name = AppInfoUtils.getAppName(context, packageName);
        // When no icon is found the ImageView keeps its previous drawable, while the name is
        // written regardless.
        if (icon != null) {
            mTvAppLockIcon.setImageDrawable(icon);
        }
        mTvAppLockName.setText(name);
    }

    public void show(String packageName) {
        this.packageName = packageName;
        updateAppInfo();

        // WindowManager refuses a view that is already attached, so any earlier attachment is
        // removed first; this lets show be called again while the overlay is up.
        WindowUtils.removeViewSafely(context, view);


        addOverlayView(context, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registered on each showing and unregistered in dismiss; from here the home or
        // recent-apps key closes the overlay.
        context.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        PermissionStats.reportLockShow("outapp");
    }


    /**
     * Adds contentView as a centered, transparent overlay window of the given size and reports
     * whether it was added; a null view or any exception during setup or addView gives false.
     */
    public static boolean addOverlayView(Context context, View contentView, int width, int height) {
        if (contentView == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission, and without it
            // addView throws and this method returns false.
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

}
