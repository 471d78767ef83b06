/*
 * Prompt about setting up the secret guard that reports when it is shown and which button was
 * pressed. The close and no-reminder buttons both dismiss it and report BUTTON_NEGATIVE to the
 * optional result listener, and no-reminder first turns the model's reminder off. The set-up
 * button opens SecretGuardActivity and reports BUTTON_POSITIVE, but only while the activity is not
 * finishing.
 */
package com.quameza.app.main.lock;

import app.core.ActivityHost;
import app.core.AppLockModel;
import app.core.PermissionStats;
import app.core.ServiceLocator;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class AppLockSecretSettingDialog extends CMDialog {

    @BindView(R.id.tv_ok)
    public TextView mTvOk;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.iv_dialog_close)
    public ImageView mIvDialogClose;

    /**
     * The host is kept as an Activity so the set-up button can check isFinishing and launch from
     * it.
     */
    public final Activity activity;
    public DialogInterface.OnClickListener resultListener;

    public AppLockSecretSettingDialog(ActivityHost activityHost) {
        super(activityHost);
        this.activity = activityHost;
    }

    public void setResultListener(DialogInterface.OnClickListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_lock_secret_setting);
        // Binding comes after setContentView because the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // The back key can still cancel the dialog, and this code makes no result-listener call
        // for that case.
        setCancelable(true);
        PermissionStats.reportDialogShow();

        mIvDialogClose.setOnClickListener(v -> {
            PermissionStats.reportDialogClickType("close");
            // The dialog is dismissed before the listener runs, so a listener that finishes the
            // activity finds it already closed.
            dismiss();
            if (resultListener != null) {
                resultListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        });

        mTvCancel.setOnClickListener(v -> {
            PermissionStats.reportDialogClickType("no_reminder");
            AppLockModel appLockManager = ServiceLocator.getInstance().get(AppLockModel.class);
            appLockManager.setSecretGuardReminderEnabled(false);
            dismiss();
            if (resultListener != null) {
                resultListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        });

        mTvOk.setOnClickListener(v -> {
            PermissionStats.reportDialogClickType("set_up");
            // If the activity is finishing, the tap is only reported: the dialog stays open and no
            // result is sent.
            if (activity != null && !activity.isFinishing()) {
                //去秘密保护设置页面
                SecretGuardActivity.launch(activity, 102);
                dismiss();
                if (resultListener != null) {
                    resultListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }
}
