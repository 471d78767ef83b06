/*
 * Binding helper that ButterKnife.bind in AppLockAlert finds by the _ViewBinding name suffix; the
 * constructor assigns the seven bound views from the inflated layout and unbind releases them.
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
import com.cloud.wifi.fifth.app.R;

public class AppLockAlert_ViewBinding implements Unbinder {
    public AppLockAlert target;

    public AppLockAlert_ViewBinding(AppLockAlert target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when an id
        // is absent or the view has another type, so the layout must hold all seven ids.
        target.mTvAppLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_title, "field 'mTvAppLockTitle'", TextView.class);
        target.mTvAppLockHint = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_hint, "field 'mTvAppLockHint'", TextView.class);
        target.mTvAppLockIcon = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_icon, "field 'mTvAppLockIcon'", ImageView.class);
        target.mTvAppLockName = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_name, "field 'mTvAppLockName'", TextView.class);
        target.mViewLock = Utils.findRequiredViewAsType(source, R.id.view_lock, "field 'mViewLock'", GestureLockView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
    }

    @Override
    public void unbind() {
        AppLockAlert target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the alert's view fields are null, so its methods that touch views must not
        // run again.
        target.mTvAppLockTitle = null;
        target.mTvAppLockHint = null;
        target.mTvAppLockIcon = null;
        target.mTvAppLockName = null;
        target.mViewLock = null;
        target.mFlAd = null;
        target.mMyToolbar = null;
    }
}
