/*
 * Shows the about screen with app name, version and contact text, and hides two actions behind
 * taps on the logo. Each tap that comes less than one second after the previous one raises a
 * counter shared across taps. Any slower tap resets the counter. At five the screen shows a debug
 * toast, and at eight it turns on local logging and starts counting again. The bound views and the
 * click handler get their views and listeners from AboutActivity_ViewBinding.
 */
package com.quameza.app.main;

import app.core.ActivityAliasResolver;
import app.core.AppInfoUtils;
import app.core.BaseActivity;
import core.LogHelper;
import app.core.ColorResolver;
import app.core.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.wifi.fifth.app.R;

import java.text.MessageFormat;

public class AboutActivity extends BaseActivity {

    /**
     * Starts the screen with the component that ActivityAliasResolver returns for this class, not
     * with the class itself.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ActivityAliasResolver.resolve(context,AboutActivity.class));
        context.startActivity(intent);
    }

    @BindView(R.id.iv_app_logo)
    public ImageView mIvAppLogo;
    @BindView(R.id.tv_app_name)
    public TextView mTvAppName;
    @BindView(R.id.tv_app_version)
    public TextView mTvAppVersion;
    @BindView(R.id.tv_about_us)
    public TextView mTvAboutUs;


    @BindView(R.id.sw_lock)
    public SwitchCompat swLock;
    @BindView(R.id.sw_charge)
    public SwitchCompat swCharge;
    @BindView(R.id.sw_scene)
    public SwitchCompat swScene;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Counts taps in the current fast burst; the first tap of a burst leaves it at 0, so the debug
     * toast needs six taps in a row.
     */
    public int logoTapCount = 0;
    public long lastLogoTapTime = 0L;

    @Override
    public void initViews() {
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.colorMain));
        String versionName = AppInfoUtils.getVersionName(this);
        mTvAppName.setText(getString(R.string.app_name));
        mTvAppVersion.setText(String.format("v%s", versionName));
        mTvAboutUs.setText(String.format("%s\n%s", getText(R.string.contact_us), "support@contact.example"));

        mIvAppLogo.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            // lastLogoTapTime starts at 0, so the very first tap always resets. Example: taps at
            // 0, 400, 800, 1200, 1600 and 2000 ms give counts 0 to 5, and the sixth tap shows
            // debug info.
            if (now - lastLogoTapTime < 1000) {
                logoTapCount++;

                /* 5 次 → debugInfo */
                if (logoTapCount == 5) {
                    showDebugInfo();
                }
                /* 8 次 → 打开本地日志 */
                else if (logoTapCount == 8) {
                    openLocalLog();
                    logoTapCount = 0;
                }
            } else {
                logoTapCount = 0;
            }
            lastLogoTapTime = now;
        });
    }

    @OnClick
    public void onClick(View v) {
    }

    public final void openLocalLog() {
        LogHelper.enableLocalLog(this,true);

        ToastUtils.showLong(this, "本地log已打开");
    }

    public final void showDebugInfo() {
        String info = MessageFormat.format("app:{0}\napplicationId:{1}\nserver:{2}", "clean_y2_wifiHWCampaign_1",
                "com.cloud.wifi.fifth.app", "server.example");

        ToastUtils.showDebug(info);
    }
}
