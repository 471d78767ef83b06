/*
 * Notice shown after photos are restored that the user can silence for good. The confirm button
 * stores false under the canShow preference, and show reads that flag, defaulting to true, before
 * displaying anything.
 */
package com.quameza.app.main.spaceclean.dialog;

import app.core.ActivityHost;
import app.core.PreferenceUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.quameza.app.main.base.BaseDialog;
import com.cloud.wifi.fifth.app.R;

public class ResetDialog extends BaseDialog {
    public ResetDialog(ActivityHost activity) {
        super(activity);
    }

    public static ResetDialog create(Activity activity) {
        if (activity != null && !activity.isFinishing() && activity instanceof ActivityHost) {
            return new ResetDialog((ActivityHost) activity);
        }
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_reset;
    }

    @Override
    public void onContentCreated(View contentView) {
        setCancelText("我知道了");
        setConfirmText("不再提醒");
        setCancelTextColor(getContext().getResources().getColor(R.color.white));
        setCancelBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
        // Only the confirm button writes the opt-out; any other button leaves the flag as it is,
        // so the notice can appear again.
        setListener(which -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                PreferenceUtils.putBoolean("canShow", false);
            }
        });
    }

    @Override
    public String getTitle() {
        return "照片恢复成功";
    }

    @Override
    public void show() {
        // Callers can call show unconditionally: once the flag is false the dialog object is still
        // built but super.show is skipped, so it never appears.
        boolean canShow = PreferenceUtils.getBoolean("canShow", true);
        if (canShow) {
            super.show();
        }
    }
}
