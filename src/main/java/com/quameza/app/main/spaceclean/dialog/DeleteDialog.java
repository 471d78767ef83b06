/*
 * Confirmation dialog for deleting the selected files of one media kind. deleteType picks the
 * heading from getTitle and the tip set in onContentCreated, and permanentDelete only changes the
 * photo tip. Both values are set only in the constructors, so they are fixed before any overridden
 * hook reads them, and the hooks also supply the layout and the cancel and delete button texts and
 * styling.
 */
package com.quameza.app.main.spaceclean.dialog;

import app.core.ActivityHost;
import core.CleanManager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quameza.app.main.base.BaseDialog;
import com.cloud.wifi.fifth.app.R;

public class DeleteDialog extends BaseDialog {
    /**
     * Compared against the CleanManager type constants; a value matching none of the five handled
     * types leaves the tip label as the layout defines it and gets the photo title.
     */
    public int deleteType;
    public TextView tvTip;
    public boolean permanentDelete = false;

    /**
     * Leaves deleteType at 0 (photos) and sets permanentDelete, so the photo tip reads as
     * permanent deletion instead of the seven-day recycle bin text.
     */
    public DeleteDialog(ActivityHost activity) {
        super(activity);
        permanentDelete = true;
    }

    public DeleteDialog(ActivityHost activity, int type) {
        super(activity);
        this.deleteType = type;
    }

    /**
     * Returns null instead of a dialog when the activity is null, already finishing or not an
     * ActivityHost, so callers must null-check before showing it.
     */
    public static DeleteDialog create(Activity activity) {
        if (activity != null && !activity.isFinishing() && activity instanceof ActivityHost) {
            return new DeleteDialog((ActivityHost) activity);
        }
        return null;
    }

    /**
     * Same guard as create, but the type is passed through, so permanentDelete stays false and a
     * photo type shows the recycle-bin tip.
     */
    public static DeleteDialog createWithType(Activity activity, int type) {
        if (activity != null && !activity.isFinishing() && activity instanceof ActivityHost) {
            return new DeleteDialog((ActivityHost) activity, type);
        }
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_delete;
    }

    @Override
    public void onContentCreated(View contentView) {
        setCancelText("取消");
        setConfirmText("删除");
        setConfirmTextColor(getContext().getResources().getColor(R.color.white));
        setConfirmBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
        // The tip label is looked up by this id in the inflated content; every handled type
        // overwrites its text below.
        tvTip = findViewById(R.id.rgp_gender_choose);
        switch (deleteType) {
            case CleanManager.TYPE_PICTURE:
                tvTip.setText(permanentDelete ? "删除后将无法恢复" : "7天内可在照片回收站找到");
                break;
            case CleanManager.TYPE_VIDEO: // 视频
            case CleanManager.TYPE_AUDIO: // 音乐
            case CleanManager.TYPE_DOC: // 文档
            case CleanManager.TYPE_OTHER: // 文件
                tvTip.setText("删除后将无法恢复");
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitle() {
        switch (deleteType) {
            case CleanManager.TYPE_PICTURE: // 图片
                return "删除选中的照片";
            case CleanManager.TYPE_VIDEO: // 视频
                return "删除选中的视频";
            case CleanManager.TYPE_AUDIO: // 音乐
                return "删除选中的音乐";
            case CleanManager.TYPE_DOC: // 文档
                return "删除选中的文档";
            case CleanManager.TYPE_OTHER: // 文件
                return "删除选中的文件";
            // Unknown types fall back to the photo title, while onContentCreated leaves their tip
            // untouched.
            default:
                return "删除选中的照片";
        }
        
    }
}
