/*
 * Asks the user to confirm a permission whose name is formatted into the content text. Cancel
 * dismisses and reports false. Ensure passes permissionKey to confirmPermission on a newly created
 * AdProvider, dismisses, and reports true.
 */
package com.quameza.app.main.permission;

import app.core.AdProvider;
import app.core.ResultCallback;
import app.core.ServiceLocator;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.ActivityHost;
import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class PermissionEnsureDialog extends CMDialog {
    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * permissionName must be set before the dialog is created, since onCreate formats it into the
     * text; permissionKey is read only when ensure is tapped.
     */
    public String permissionName;
    public String permissionKey;

    /**
     * Optional; a null callback is skipped on both buttons.
     */
    public ResultCallback<Boolean> resultCallback;

    public PermissionEnsureDialog(ActivityHost host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_ensure);
        ButterKnife.bind(this);

        tvContent.setText(getContext().getString(R.string.fix_dialog_ensure_content, permissionName));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // On both buttons the dialog is dismissed before the callback runs, so the
                // callback sees it already closed.
                dismiss();
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
                break;
            case R.id.tv_ensure:
                // confirmPermission runs before dismiss and before the true result is reported.
                ServiceLocator.getInstance().create(AdProvider.class).confirmPermission(permissionKey);

                dismiss();
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
                break;
        }
    }
}
