/*
 * Fills the title and both button fields of BaseDialog2 from the inflated view tree, and throws if
 * any of them is missing or of another type. No click handlers are set here, because the dialog
 * attaches its own in onCreate. unbind sets the three fields to null and throws on a second call.
 */
package com.quameza.app.main.base;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class BaseDialog2_ViewBinding implements Unbinder {

    private BaseDialog2 target;

    public BaseDialog2_ViewBinding(BaseDialog2 target, View view) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(view, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.btnDialogActionCancel = Utils.findRequiredViewAsType(view, R.id.btn_dialog_action_cancel, "field 'btnDialogActionCancel'", Button.class);
        target.btnDialogActionConfirm = Utils.findRequiredViewAsType(view, R.id.btn_dialog_action_confirm, "field 'btnDialogActionConfirm'", Button.class);
    }

    public void unbind() {
        BaseDialog2 target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.btnDialogActionCancel = null;
        target.btnDialogActionConfirm = null;
    }
}
