/*
 * Defines a notice dialog with one confirm button. It reuses the delete dialog's layout, binds the
 * view with id rgp_gender_choose as a TextView, and overwrites that view's text with a fixed
 * message once the content is created.
 */
package com.quameza.app.main.file.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.core.ActivityHost;

import butterknife.BindView;

import com.quameza.app.main.base.BaseDialog2;
import com.cloud.wifi.fifth.app.R;

public class VoiceDialog extends BaseDialog2 {

    @BindView(R.id.rgp_gender_choose)
    public TextView rgpGenderChoose;

    public VoiceDialog(ActivityHost activity) {
        super(activity);
    }

    /**
     * Returns null when the activity is null, finishing, or not an ActivityHost; callers must
     * check.
     */
    public static VoiceDialog create(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (!(activity instanceof ActivityHost)) {
            return null;
        }
        return new VoiceDialog((ActivityHost) activity);
    }


    @Override
    public int getContentLayoutId() {
        // Same layout as DeleteDialog; only the text written in onContentCreated tells the two
        // apart.
        return R.layout.layout_delete_tip;
    }

    @Override
    public String getTitle() {
        return "提示";
    }


    @Override
    public void onContentCreated(View contentView) {
        setConfirmText("好的");
        // rgpGenderChoose is set by VoiceDialog_ViewBinding, so binding has to happen before this
        // call.
        rgpGenderChoose.setText("由于微信对聊天音频进行加密，暂不支持播放");
    }
}
