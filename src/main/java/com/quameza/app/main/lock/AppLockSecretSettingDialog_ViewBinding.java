/*
 * Binds the three views of the secret-setting dialog's layout into the dialog's fields, looking
 * each one up in the given source view, and clears them again in unbind. Unbind may run only once.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class AppLockSecretSettingDialog_ViewBinding implements Unbinder {
    public AppLockSecretSettingDialog target;

    public AppLockSecretSettingDialog_ViewBinding(AppLockSecretSettingDialog target, View source) {
        this.target = target;

        target.mIvDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    }

    @Override
    public void unbind() {
        AppLockSecretSettingDialog target = this.target;
        // A second unbind finds target already null and throws here, so the bindings cannot be
        // released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDialogClose = null;
        target.mTvCancel = null;
        target.mTvOk = null;
    }
}
