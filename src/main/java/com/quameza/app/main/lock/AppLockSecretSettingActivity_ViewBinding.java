/*
 * Binds the settings screen's pattern switch and three mode rows to the activity's fields, and
 * attaches a debounced click listener to those four views and the reset-password view. Each
 * listener passes the clicked view to onViewClicked, which branches on its id. Unbind clears the
 * four fields and detaches all five listeners, using the views held here because the activity's
 * fields are nulled first.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class AppLockSecretSettingActivity_ViewBinding implements Unbinder {
    public AppLockSecretSettingActivity target;

    public View ivSwitchView;

    public View tvScreenOffLockView;

    public View tvExitAppLockView;

    public View tvExitAppFiveMinLockView;

    public View tvResetPasswordView;

    public AppLockSecretSettingActivity_ViewBinding(final AppLockSecretSettingActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this one view serves both.
        // It appears only in the exception thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        ivSwitchView = view;
        // Debouncing drops extra clicks until a re-enable posted on the view runs, so one quick
        // double tap flips the switch once rather than flipping it back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_screen_off_lock, "field 'tvScreenOffLock' and method 'onViewClicked'");
        target.tvScreenOffLock = Utils.castView(view, R.id.tv_screen_off_lock, "field 'tvScreenOffLock'", TextView.class);
        tvScreenOffLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit_app_lock, "field 'tvExitAppLock' and method 'onViewClicked'");
        target.tvExitAppLock = Utils.castView(view, R.id.tv_exit_app_lock, "field 'tvExitAppLock'", TextView.class);
        tvExitAppLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit_app_five_min_lock, "field 'tvExitAppFiveMinLock' and " +
                "method 'onViewClicked'");
        target.tvExitAppFiveMinLock = Utils.castView(view, R.id.tv_exit_app_five_min_lock, "field 'tvExitAppFiveMinLock'", TextView.class);
        tvExitAppFiveMinLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_reset_password has no field in the activity, so it is only looked up, not cast, and
        // its description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onViewClicked'");
        tvResetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppLockSecretSettingActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivSwitch = null;
            target.tvScreenOffLock = null;
            target.tvExitAppLock = null;
            target.tvExitAppFiveMinLock = null;

            // Detaching the listeners means these views no longer reach the activity through the
            // anonymous listeners that captured target.
            ivSwitchView.setOnClickListener(null);
            ivSwitchView = null;
            tvScreenOffLockView.setOnClickListener(null);
            tvScreenOffLockView = null;
            tvExitAppLockView.setOnClickListener(null);
            tvExitAppLockView = null;
            tvExitAppFiveMinLockView.setOnClickListener(null);
            tvExitAppFiveMinLockView = null;
            tvResetPasswordView.setOnClickListener(null);
            tvResetPasswordView = null;
        }
    }
}
