/*
 * Shows a dialog that steers the user to a system settings screen chosen by guidanceType: 1 opens
 * accessibility settings, and 2 opens the overlay-permission screen and restyles the step list.
 * showDialog builds the dialog only for a live ActivityHost. onCreate binds the views and wires
 * the close and confirm buttons. Confirm starts the settings screen for a result on the host
 * activity, shows a guide toast and dismisses.
 */
package com.quameza.app.main.widget;

import app.core.ActivityHost;
import app.core.ColorResolver;
import app.core.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

/**
 * 引导用户开启无障碍或悬浮窗权限
 */

public class GuidanceDialog extends CMDialog {
    /**
     * Set from the constructor; results from the settings screens return to this activity's
     * onActivityResult.
     */
    public Activity hostActivity;
    /**
     * 1 means accessibility guidance and 2 means overlay guidance. Any other value keeps the
     * layout's default look, and its confirm button only shows the accessibility toast and
     * dismisses.
     */
    public int guidanceType;

    @BindView(R.id.iv_guidance_close)
    public ImageView mIvClose;
    @BindView(R.id.tv_guidance_confirm)
    public TextView mTvConfirm;
    @BindView(R.id.iv_item_one)
    public ImageView mIvItemOne;
    @BindView(R.id.tv_guidance_text1)
    public TextView mTvText1;
    @BindView(R.id.iv_item_two)
    public ImageView mIvItemTwo;
    @BindView(R.id.tv_guidance_text2)
    public TextView mTvText2;
    @BindView(R.id.iv_item_three)
    public ImageView mIvItemThree;
    @BindView(R.id.tv_guidance_text3)
    public TextView mTvText3;
    @BindView(R.id.tv_guidance_text4)
    public TextView mTvText4;

    /**
     * Does nothing for a null or finishing activity, which cannot host a window. It also does
     * nothing, without any signal, for an activity that is not an ActivityHost.
     */
    public static void showDialog(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof ActivityHost) {
            new GuidanceDialog((ActivityHost) activity, type).show();
        }
    }

    public GuidanceDialog(ActivityHost activity, int type) {
        super(activity);
        this.hostActivity = activity;
        this.guidanceType = type;

    }

    /**
     * Picks the screen by API level. From 26 on it opens the overlay-permission screen with no
     * package set, on 23 to 25 it names this app through a package: URI, and below 23 it starts
     * nothing. A failure to start is printed and swallowed, so the caller always continues.
     */
    public final void requestOverlayPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // GUIDE_PERMISSION marks the overlay result and GUIDE_ACCESSIBILITY the
                // accessibility one, so a host telling results apart depends on both values.
                activity.startActivityForResult(intent, ToastUtils.GUIDE_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, ToastUtils.GUIDE_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since the binding looks the views up
        // in this content and throws if a required id is missing.
        setContentView(R.layout.dialog_guidance);
        ButterKnife.bind(this);
        setCancelable(true);

        // For overlay guidance the default step list is switched: the first step is greyed and
        // ticked, the second text is hidden, the third is highlighted in the main blue, and the
        // fourth text is shown.
        if (guidanceType == 2) {
            mTvText1.setTextColor(ColorResolver.getColor(hostActivity, R.color.more_function_text));
            mTvText2.setVisibility(View.GONE);
            mTvText3.setTextColor(ColorResolver.getColor(hostActivity, R.color.blueMain));
            mTvText4.setVisibility(View.VISIBLE);
            mIvItemOne.setImageResource(R.drawable.icon_dui);
            mIvItemTwo.setImageResource(R.drawable.xuxianhui);
            mIvItemThree.setImageResource(R.drawable.icon_2lan);
        }

        mIvClose.setOnClickListener(v -> {
            dismiss();
        });

        // Opens the settings screen first, then shows the guide toast and closes the dialog. Start
        // failures are caught, so the toast and dismiss happen whether or not a screen opened.
        mTvConfirm.setOnClickListener(v -> {
            if (guidanceType == 1) {
                try {
                    // Starting fails if no activity handles the accessibility action; the
                    // exception is ignored and the flow goes on to the toast.
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    hostActivity.startActivityForResult(intent, ToastUtils.GUIDE_ACCESSIBILITY);
                } catch (Exception e) {

                }
            } else if (guidanceType == 2) {
                requestOverlayPermission(hostActivity);
            }
            // The toast names the step just opened: overlay for type 2, else accessibility.
            ToastUtils.showGuideToast(hostActivity, guidanceType == 2 ? ToastUtils.GUIDE_PERMISSION : ToastUtils.GUIDE_ACCESSIBILITY);
            dismiss();
        });
    }
}
