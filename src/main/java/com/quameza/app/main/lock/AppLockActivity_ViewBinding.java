/*
 * Fills the single-mode lock screen's five view fields (title, hint, app icon, app name and
 * gesture lock view) from the inflated layout and empties them on unbind. Each lookup throws when
 * the id is absent or the view is not of the requested class. A second unbind throws because the
 * target reference is cleared first.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.app.view.GestureLockView;
import com.cloud.wifi.fifth.app.R;

public class AppLockActivity_ViewBinding implements Unbinder {
  public AppLockActivity target;

  public AppLockActivity_ViewBinding(AppLockActivity target, View source) {
    this.target = target;

    target.mTvAppLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_title, "field 'mTvAppLockTitle'", TextView.class);
    target.mTvAppLockHint = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_hint, "field 'mTvAppLockHint'", TextView.class);
    target.mTvAppLockIcon = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_icon, "field 'mTvAppLockIcon'", ImageView.class);
    target.mTvAppLockName = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_name, "field 'mTvAppLockName'", TextView.class);
    target.mViewLock = Utils.findRequiredViewAsType(source, R.id.view_lock, "field 'mViewLock'", GestureLockView.class);
  }

  @Override
  public void unbind() {
    AppLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.mTvAppLockTitle = null;
    target.mTvAppLockHint = null;
    target.mTvAppLockIcon = null;
    target.mTvAppLockName = null;
    target.mViewLock = null;
  }
}
