/*
 * Defines the confirmation dialog shown before deleting files: it supplies the layout, a fixed
 * title and the cancel and confirm labels to BaseDialog, which does the rest.
 */
package com.quameza.app.main.file.dialog;

import android.app.Activity;
import android.view.View;

import app.core.ActivityHost;

import com.quameza.app.main.base.BaseDialog;
import com.cloud.wifi.fifth.app.R;

public class DeleteDialog extends BaseDialog {

    public DeleteDialog(ActivityHost activity) {
        super(activity);
    }

    /**
     * Returns null instead of a dialog when the activity is null, finishing, or not an
     * ActivityHost, so callers must null-check the result.
     */
    public static DeleteDialog create(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (!(activity instanceof ActivityHost)) {
            return null;
        }
        return new DeleteDialog((ActivityHost) activity);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.layout_delete_tip;
    }

    @Override
    public String getTitle() {
        return "删除文件?";
    }


    @Override
    public void onContentCreated(View contentView) {
        // Labels are set once the content view exists; both buttons stay visible.
        setCancelText("取消");
        setConfirmText("删除");
    }
}
