/*
 * Connects AboutActivity to its layout. The constructor looks up seven views by id and stores them
 * in the activity's fields. It then finds twenty-two buttons (eight pull, eight page and six tips)
 * and routes each click through a DebouncingOnClickListener to target.onClick. The buttons are
 * kept in this object's own fields, not the activity's, so that unbind can later detach their
 * listeners. The constructor must run before the activity reads its bound fields, and unbind
 * undoes every step once, leaving target null.
 */
package com.quameza.app.main;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is non-null from construction until unbind, and unbind treats null as
     * proof of an earlier call.
     */
    public AboutActivity target;

    /**
     * Each view field holds a button that is found only for its click listener; it exists so
     * unbind can clear that listener and drop the view.
     */
    public View viewPullBoost;

    public View viewPullBattery;

    public View viewPullClean;

    public View viewPullNetwork;

    public View viewPullWifi;

    public View viewPullCool;

    public View viewPullInstall;

    public View viewPullUninstall;

    public View viewPageBoost;

    public View viewPageBattery;

    public View viewPageClean;

    public View viewPageNetwork;

    public View viewPageWifi;

    public View viewPageCool;

    public View viewPageInstall;

    public View viewPageUninstall;

    public View viewTipsBoost;

    public View viewTipsBattery;

    public View viewTipsClean;

    public View viewTipsNetwork;

    public View viewTipsWifi;

    public View viewTipsCool;

    /**
     * source is the root to search. Each required lookup throws if its id is missing or the view
     * has another type, so the layout must contain all twenty-nine ids used here. The quoted text
     * names the member in that error message.
     */
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // The class argument must match the declared field type, so changing a field's type in
        // AboutActivity means changing the class passed here too.
        target.mIvAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'mIvAppLogo'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
        target.mTvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
        target.swLock = Utils.findRequiredViewAsType(source, R.id.sw_lock, "field 'swLock'", SwitchCompat.class);
        target.swCharge = Utils.findRequiredViewAsType(source, R.id.sw_charge, "field 'swCharge'", SwitchCompat.class);
        target.swScene = Utils.findRequiredViewAsType(source, R.id.sw_scene, "field 'swScene'", SwitchCompat.class);
        // Every button gets its own listener instance, but all of them call the same
        // target.onClick, so the view passed in is the only way to tell which button fired.
        viewPullBoost = Utils.findRequiredView(source, R.id.bt_pull_boost, "method 'onClick'");
        // The anonymous listener captures the final target parameter, so each button holds a
        // reference to the activity until unbind sets its listener to null.
        viewPullBoost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // DebouncingOnClickListener calls doClick only for clicks it does not filter out
                // as repeats, so rapid double taps can reach onClick once.
                target.onClick(v);
            }

        });
        viewPullBattery = Utils.findRequiredView(source, R.id.bt_pull_battery, "method 'onClick'");
        viewPullBattery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPullClean = Utils.findRequiredView(source, R.id.bt_pull_clean, "method 'onClick'");
        viewPullClean.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPullNetwork = Utils.findRequiredView(source, R.id.bt_pull_network, "method 'onClick'");
        viewPullNetwork.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPullWifi = Utils.findRequiredView(source, R.id.bt_pull_wifi, "method 'onClick'");
        viewPullWifi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPullCool = Utils.findRequiredView(source, R.id.bt_pull_cool, "method 'onClick'");
        viewPullCool.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPullInstall = Utils.findRequiredView(source, R.id.bt_pull_install, "method 'onClick'");
        viewPullInstall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPullUninstall = Utils.findRequiredView(source, R.id.bt_pull_uninstall, "method 'onClick'");
        viewPullUninstall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        // The page group repeats the pull group's eight names with the bt_page prefix and the same
        // handler.
        viewPageBoost = Utils.findRequiredView(source, R.id.bt_page_boost, "method 'onClick'");
        viewPageBoost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPageBattery = Utils.findRequiredView(source, R.id.bt_page_battery, "method 'onClick'");
        viewPageBattery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPageClean = Utils.findRequiredView(source, R.id.bt_page_clean, "method 'onClick'");
        viewPageClean.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPageNetwork = Utils.findRequiredView(source, R.id.bt_page_network, "method 'onClick'");
        viewPageNetwork.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPageWifi = Utils.findRequiredView(source, R.id.bt_page_wifi, "method 'onClick'");
        viewPageWifi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPageCool = Utils.findRequiredView(source, R.id.bt_page_cool, "method 'onClick'");
        viewPageCool.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPageInstall = Utils.findRequiredView(source, R.id.bt_page_install, "method 'onClick'");
        viewPageInstall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewPageUninstall = Utils.findRequiredView(source, R.id.bt_page_uninstall, "method 'onClick'");
        viewPageUninstall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        // The tips group has six buttons; it has no install or uninstall entries, unlike the pull
        // and page groups.
        viewTipsBoost = Utils.findRequiredView(source, R.id.bt_tips_boost, "method 'onClick'");
        viewTipsBoost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewTipsBattery = Utils.findRequiredView(source, R.id.bt_tips_battery, "method 'onClick'");
        viewTipsBattery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewTipsClean = Utils.findRequiredView(source, R.id.bt_tips_clean, "method 'onClick'");
        viewTipsClean.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewTipsNetwork = Utils.findRequiredView(source, R.id.bt_tips_network, "method 'onClick'");
        viewTipsNetwork.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewTipsWifi = Utils.findRequiredView(source, R.id.bt_tips_wifi, "method 'onClick'");
        viewTipsWifi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        viewTipsCool = Utils.findRequiredView(source, R.id.bt_tips_cool, "method 'onClick'");
        viewTipsCool.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
    }

    /**
     * Undoes the constructor: first the activity's view fields, then each button's listener and
     * reference.
     */
    @Override
    public void unbind() {
        // A local copy lets the field be cleared while the activity's fields are still reachable
        // through it.
        AboutActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views, so the binding counts as released even if a later step fails.
        this.target = null;

        // Nulling the activity's fields releases the views from it; any code that reads these
        // fields after unbind gets null.
        target.mIvAppLogo = null;
        target.mTvAppName = null;
        target.mTvAppVersion = null;
        target.mTvAboutUs = null;
        target.swLock = null;
        target.swCharge = null;
        target.swScene = null;

        // Each button loses its listener before its reference is dropped, which breaks the
        // button-to-activity link made through the captured target.
        viewPullBoost.setOnClickListener(null);
        viewPullBoost = null;
        viewPullBattery.setOnClickListener(null);
        viewPullBattery = null;
        viewPullClean.setOnClickListener(null);
        viewPullClean = null;
        viewPullNetwork.setOnClickListener(null);
        viewPullNetwork = null;
        viewPullWifi.setOnClickListener(null);
        viewPullWifi = null;
        viewPullCool.setOnClickListener(null);
        viewPullCool = null;
        viewPullInstall.setOnClickListener(null);
        viewPullInstall = null;
        viewPullUninstall.setOnClickListener(null);
        viewPullUninstall = null;
        viewPageBoost.setOnClickListener(null);
        viewPageBoost = null;
        viewPageBattery.setOnClickListener(null);
        viewPageBattery = null;
        viewPageClean.setOnClickListener(null);
        viewPageClean = null;
        viewPageNetwork.setOnClickListener(null);
        viewPageNetwork = null;
        viewPageWifi.setOnClickListener(null);
        viewPageWifi = null;
        viewPageCool.setOnClickListener(null);
        viewPageCool = null;
        viewPageInstall.setOnClickListener(null);
        viewPageInstall = null;
        viewPageUninstall.setOnClickListener(null);
        viewPageUninstall = null;
        viewTipsBoost.setOnClickListener(null);
        viewTipsBoost = null;
        viewTipsBattery.setOnClickListener(null);
        viewTipsBattery = null;
        viewTipsClean.setOnClickListener(null);
        viewTipsClean = null;
        viewTipsNetwork.setOnClickListener(null);
        viewTipsNetwork = null;
        viewTipsWifi.setOnClickListener(null);
        viewTipsWifi = null;
        // The last button; after this, every reference this binding took is null and no click can
        // reach the activity through it.
        viewTipsCool.setOnClickListener(null);
        viewTipsCool = null;
    }
}
