/*
 * Defines a two-button tip dialog on top of BaseDialog: it supplies the layout and title, and once
 * the content view exists it sets both button labels and gives the confirm button white text on a
 * blue background.
 */
package com.quameza.app.main.security.dialog;

import android.view.View;

import app.core.ActivityHost;

import com.quameza.app.main.base.BaseDialog;
import com.cloud.wifi.fifth.app.R;

/**
 * 提示对话框，带“稍后”和“确定”两个按钮
 */
public class LockTiptDialog extends BaseDialog {

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_tip;
    }
    @Override
    public String getTitle() {
        return "还有一个问题";
    }

    @Override
    public void onContentCreated(View view) {
        setCancelText("稍后");
        setConfirmText("确定");
        setConfirmTextColor(getContext().getResources().getColor(R.color.white));
        setConfirmBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
    }

    public LockTiptDialog(ActivityHost host) {
        super(host);
    }

}
