/*
 * Binds the seven views of the two-mode lock screen, including the number-pad layout and the mode
 * link, to the activity's fields and releases them on unbind. A lookup throws when a view id is
 * missing or the view has an unexpected class, so the activity's layout must contain every id
 * listed here. Unbinding clears the target reference before the fields, so a repeated unbind fails
 * at once with an exception.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.NumberLockLayout;
import com.cloud.wifi.fifth.app.R;

public class AppLockBActivity_ViewBinding implements Unbinder {
  public AppLockBActivity target;

  public AppLockBActivity_ViewBinding(AppLockBActivity target, View source) {
    this.target = target;

    target.mTvAppLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_title, "field 'mTvAppLockTitle'", TextView.class);
    target.mTvAppLockHint = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_hint, "field 'mTvAppLockHint'", TextView.class);
    target.mTvAppLockIcon = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_icon, "field 'mTvAppLockIcon'", ImageView.class);
    target.mTvAppLockName = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_name, "field 'mTvAppLockName'", TextView.class);
    target.mViewLock = Utils.findRequiredViewAsType(source, R.id.view_lock, "field 'mViewLock'", GestureLockView.class);
    // Only this screen binds the number pad and the link; the single-mode screen binds neither.
    target.mLayoutNumberLock = Utils.findRequiredViewAsType(source, R.id.layout_number_lock, "field 'mLayoutNumberLock'", NumberLockLayout.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLockBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppLockTitle = null;
    target.mTvAppLockHint = null;
    target.mTvAppLockIcon = null;
    target.mTvAppLockName = null;
    target.mViewLock = null;
    target.mLayoutNumberLock = null;
    target.mTvChange = null;
  }
}
