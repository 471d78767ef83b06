package com.quameza.app.core.appLock;

import app.core.ViewFinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.NumberLockLayout;
import com.cloud.wifi.fifth.app.R;

public class AppLockAlertB_ViewBinding implements Unbinder {
    public AppLockAlertB target;

    public AppLockAlertB_ViewBinding(AppLockAlertB target, View source) {
        this.target = target;

        // A missing id or mismatched view type fails here, with the quoted field name in the
        // message.
        target.mTvAppLockTitle = ViewFinder.findView(source, R.id.tv_app_lock_title, "field 'mTvAppLockTitle'", TextView.class);
        target.mTvAppLockHint = ViewFinder.findView(source, R.id.tv_app_lock_hint, "field 'mTvAppLockHint'", TextView.class);
        target.mTvAppLockIcon = ViewFinder.findView(source, R.id.tv_app_lock_icon, "field 'mTvAppLockIcon'", ImageView.class);
        target.mTvAppLockName = ViewFinder.findView(source, R.id.tv_app_lock_name, "field 'mTvAppLockName'", TextView.class);
        target.mViewLock = ViewFinder.findView(source, R.id.view_lock, "field 'mViewLock'", GestureLockView.class);
        target.mFlAd = ViewFinder.findView(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        target.mMyToolbar = ViewFinder.findView(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        // These two views exist only in the B layout, so this binding cannot be used with
        // alert_app_lock.
        target.mLayoutNumberLock = ViewFinder.findView(source, R.id.layout_number_lock, "field 'mLayoutNumberLock'", NumberLockLayout.class);
        target.mTvChange = ViewFinder.findView(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    }

    @Override
    public void unbind() {
        AppLockAlertB target = this.target;
        // A second unbind is treated as a programming error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any use of the views after unbind will see null.
        target.mTvAppLockTitle = null;
        target.mTvAppLockHint = null;
        target.mTvAppLockIcon = null;
        target.mTvAppLockName = null;
        target.mViewLock = null;
        target.mFlAd = null;
        target.mMyToolbar = null;
        target.mLayoutNumberLock = null;
        target.mTvChange = null;
    }
}
