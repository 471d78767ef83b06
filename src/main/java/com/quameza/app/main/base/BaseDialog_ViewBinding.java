/*
 * Looks up the title TextView and the cancel and confirm Buttons of BaseDialog by id, and fails at
 * bind time if one is absent or mistyped. Button clicks are wired by the dialog itself, not here.
 * unbind sets these three fields to null and throws if the bindings were already cleared.
 */
package com.quameza.app.main.base;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class BaseDialog_ViewBinding implements Unbinder {

    private BaseDialog target;

    public BaseDialog_ViewBinding(BaseDialog target, View view) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(view, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.btnDialogActionCancel = Utils.findRequiredViewAsType(view, R.id.btn_dialog_action_cancel, "field 'btnDialogActionCancel'", Button.class);
        target.btnDialogActionConfirm = Utils.findRequiredViewAsType(view, R.id.btn_dialog_action_confirm, "field 'btnDialogActionConfirm'", Button.class);

    }

    public void unbind() {
        BaseDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.btnDialogActionCancel = null;
        target.btnDialogActionConfirm = null;
    }
}
