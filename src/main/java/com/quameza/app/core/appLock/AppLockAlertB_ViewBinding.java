/*
 * Binding helper that ButterKnife.bind finds by the target class name plus the _ViewBinding
 * suffix. Its constructor fills each view field of AppLockAlertB from the inflated layout, and
 * unbind clears them again. Next to the fields AppLockAlert_ViewBinding sets, it also binds the
 * number pad and the switch link.
 */
package com.quameza.app.core.appLock;

import butterknife.internal.Utils;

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

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from the layout or the view has another type, so the layout must contain all nine ids.
        target.mTvAppLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_title, "field 'mTvAppLockTitle'", TextView.class);
        target.mTvAppLockHint = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_hint, "field 'mTvAppLockHint'", TextView.class);
        target.mTvAppLockIcon = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_icon, "field 'mTvAppLockIcon'", ImageView.class);
        target.mTvAppLockName = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_name, "field 'mTvAppLockName'", TextView.class);
        target.mViewLock = Utils.findRequiredViewAsType(source, R.id.view_lock, "field 'mViewLock'", GestureLockView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        target.mLayoutNumberLock = Utils.findRequiredViewAsType(source, R.id.layout_number_lock, "field 'mLayoutNumberLock'", NumberLockLayout.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    }

    @Override
    public void unbind() {
        AppLockAlertB target = this.target;
        // Unbinding works once: target is cleared first, so a second call throws instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the alert's references to the inflated views, so its view-using
        // methods must not run afterwards.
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
