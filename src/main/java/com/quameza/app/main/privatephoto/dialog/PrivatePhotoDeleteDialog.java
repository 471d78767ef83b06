/*
 * Confirmation dialog used before permanently deleting or unhiding selected private files. The two
 * factories return null when the activity is null, finishing or not an ActivityHost, and otherwise
 * build and show the dialog with mode 1 for delete or 2 for unhide. onContentCreated sets the
 * button texts and style and picks the message from the mode, while getTitle picks the title from
 * the media type.
 */
package com.quameza.app.main.privatephoto.dialog;

import app.core.ActivityHost;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quameza.app.main.base.BaseDialog;
import com.cloud.wifi.fifth.app.R;

public class PrivatePhotoDeleteDialog extends BaseDialog {
    /**
     * 1 means delete and 2 means unhide; any other value leaves the message text as the layout has
     * it.
     */
    public int mode;
    /**
     * 2 gives the video title, any other value the image title.
     */
    public int mediaType;

    public PrivatePhotoDeleteDialog( ActivityHost activity, int mediaType, int mode) {
        super( activity);
        this.mode = mode;
        this.mediaType = mediaType;
    }

    public static PrivatePhotoDeleteDialog showDeleteDialog(Activity activity, int type) {
        // Callers get null here and when the activity is not an ActivityHost, so the result must
        // be checked.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (!(activity instanceof  ActivityHost)) {
            return null;
        }
        PrivatePhotoDeleteDialog deleteDialog = new PrivatePhotoDeleteDialog( (ActivityHost) activity, type, 1);
        deleteDialog.show();
        return deleteDialog;

    }
    public static PrivatePhotoDeleteDialog showUnhideDialog(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (!(activity instanceof  ActivityHost)) {
            return null;
        }
        PrivatePhotoDeleteDialog deleteDialog = new PrivatePhotoDeleteDialog( (ActivityHost) activity, type, 2);
        deleteDialog.show();
        return deleteDialog;
    }


    @Override
    public void onContentCreated(View contentView) {
        setCancelText("稍后");
        setConfirmText("确定");
        setConfirmTextColor(getContext().getResources().getColor(R.color.white));
        setConfirmBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
        // The message TextView in layout_delete is found under the id rgp_gender_choose.
        TextView tvContent = findViewById(R.id.rgp_gender_choose);

        switch (mode) {
            case 1:
                tvContent.setText("你确定要永久删除选中的文件吗？");
                break;
            case 2:
                tvContent.setText("你确定要将选中的文件对其他人可见吗？");
                break;
        }

    }


    @Override
    public String getTitle() {
        if (mediaType == 2) {
            return "视频";
        } else {
            return "图片";
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_delete;
    }
}
