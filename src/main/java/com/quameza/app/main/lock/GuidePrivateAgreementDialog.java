/*
 * Asks the user to accept a privacy agreement before going on. Back and outside taps cannot close
 * it, so one of the two buttons must be pressed. Agree forwards to agreeListener with
 * BUTTON_POSITIVE and then dismisses. Disagree logs the choice, dismisses, and finishes activity
 * when one is set.
 */
package com.quameza.app.main.lock;

import app.core.ActivityHost;
import app.core.AgreementStats;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class GuidePrivateAgreementDialog extends CMDialog {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_disagree)
    public TextView tvDisagree;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;

    public Activity activity;

    public DialogInterface.OnClickListener agreeListener;

    /**
     * Protected, so it can be called only from this package or from a subclass.
     */
    protected GuidePrivateAgreementDialog(ActivityHost host) {
        // activity and agreeListener stay null until they are assigned.
        super(host);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_private_agreement);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Both the title and the tips are format strings that take the app name as their only
        // argument.
        tvTitle.setText(String.format(getContext().getString(R.string.private_agreement_dialog_title),getContext().getString(R.string.app_name)));
        tvTips.setText(String.format(getContext().getString(R.string.private_agreement_dialog_tips),getContext().getString(R.string.app_name)));
        tvDisagree.setOnClickListener(v -> {
            AgreementStats.log("disagree");
            dismiss();
            if (null != activity) {
                activity.finish();
            }
        });
        tvAgree.setOnClickListener(v -> {
            if (null != agreeListener) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                agreeListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            dismiss();
        });
    }
}
