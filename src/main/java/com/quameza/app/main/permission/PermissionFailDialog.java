/*
 * Shows a failure message with errorCode formatted into it; the ensure button only dismisses.
 */
package com.quameza.app.main.permission;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.ActivityHost;
import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class PermissionFailDialog extends CMDialog {
    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * Must be set before the dialog is created; left at 0 the text shows "0".
     */
    public int errorCode;

    public PermissionFailDialog(ActivityHost host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_fail);
        ButterKnife.bind(this);

        tvContent.setText(getContext().getString(R.string.fix_dialog_fail_content, String.valueOf(errorCode)));
    }

    @OnClick({R.id.tv_ensure})
    public void onViewClicked() {
        dismiss();
    }
}
