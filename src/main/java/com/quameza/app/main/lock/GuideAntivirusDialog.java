/*
 * Shows a guide dialog in one of two modes chosen at construction. In kill mode it promotes the
 * antivirus scan with a red button and no close icon; otherwise it promotes app lock, using a
 * count taken from AppLockModel. onCreate reads killMode when it builds the layout, so the flag
 * must be set before the dialog is first shown. The protect button logs a click, opens the
 * matching screen and dismisses, and every dismissal notifies AntivirusModule.
 */
package com.quameza.app.main.lock;

import app.core.ActivityHost;
import app.core.AntivirusModule;
import app.core.AntivirusStats;
import app.core.PermissionStats;
import app.core.ServiceLocator;
import app.core.AppLockModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.main.security.SecurityScanActivity;
import com.cloud.wifi.fifth.app.R;

public class GuideAntivirusDialog extends CMDialog {
    @BindView(R.id.iv_dialog_close)
    public ImageView mIvDialogClose;
    @BindView(R.id.iv_dialog_top_image)
    public ImageView ivDialogTopImage;
    @BindView(R.id.tv_dialog_text)
    public TextView mTvDialogText;
    @BindView(R.id.bt_dialog_protect)
    public Button mBtDialogProtect;

    public Activity activity;
    /**
     * False by default; only the two-argument constructor sets it, after the one-argument
     * constructor has run.
     */
    public boolean killMode = false;

    public GuideAntivirusDialog(ActivityHost activity) {
        super(activity);
        this.activity = activity;
    }

    public GuideAntivirusDialog(ActivityHost activity, boolean killMode) {
        this(activity);
        this.killMode = killMode;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss() on every path that closes the dialog: the close icon, the
        // protect button, and also a tap outside or the back key, since Dialog.cancel() goes
        // through dismiss().
        ServiceLocator.getInstance().createInstance(AntivirusModule.class).onGuideDialogDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_antivirus);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Fetched once here and captured by the click lambda below, so the button checks the
        // password on this same instance.
        AppLockModel appLockModel = ServiceLocator.getInstance().createInstance(AppLockModel.class);
        mIvDialogClose.setOnClickListener(v -> dismiss());

        if (killMode) {
            AntivirusStats.logDialogShow();
            ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_antivirus);
            mTvDialogText.setText(getContext().getString(R.string.antivirus_guide_dialog_text));
            mBtDialogProtect.setText(getContext().getString(R.string.antivirus_kill));
            mBtDialogProtect.setBackgroundResource(R.drawable.bg_function_button_red);
            // In kill mode the close icon is hidden, which leaves the protect button, an outside
            // tap or back as the ways to close the dialog.
            mIvDialogClose.setVisibility(View.GONE);
        } else {
            mIvDialogClose.setVisibility(View.VISIBLE);
            ivDialogTopImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_app_lock);
            int count = appLockModel.getAppLockGuideCount();
            // a negative count leaves the protect button without a click handler
            if (count < 0) {
                return;
            }
            // The count is formatted into the localized string, so that resource needs one
            // placeholder that accepts an int.
            String text = String.format(getContext().getString(R.string.app_lock_guide_dialog_text), count);
            SpannableString spannableString = new SpannableString(text);
            // Colors the characters at indices 3 and 4, because the end index 5 is exclusive. The
            // formatted text must therefore be at least 5 characters long, or setSpan throws
            // IndexOutOfBoundsException. For example, in a 30-character text only positions 3 and
            // 4 change color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F82020")), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDialogText.setText(spannableString);
            mBtDialogProtect.setText(getContext().getString(R.string.app_lock_guide_dialog_button));
            mBtDialogProtect.setBackgroundResource(R.drawable.bg_function_button);
        }
        mBtDialogProtect.setOnClickListener(v -> {
            if (killMode) {
                AntivirusStats.logDialogClick();
                Intent intent = new Intent(activity, SecurityScanActivity.class);
                intent.putExtra("from", "dialog");
                activity.startActivity(intent);
            } else {
                PermissionStats.reportDialogClick();
                // no password yet: start the app lock setup guide
                if (TextUtils.isEmpty(appLockModel.getPassword())) {
                    AppLockGuideActivity.startAppLockGuide(activity);
                } else {
                    AppLockActivity.startAppLock(activity, 4);
                }
            }
            dismiss();
        });
    }
}
