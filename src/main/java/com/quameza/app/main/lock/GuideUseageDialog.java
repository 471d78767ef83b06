/*
 * Explains that app lock needs permissions and, when the action button is pressed, requests
 * whichever one is missing first, checking usage access before drawing over other apps. For the
 * chosen permission it starts a polling timer, opens the system settings screen and shows a guide
 * toast. A tick that finds the permission granted stops the timer, reports success, opens the lock
 * list and tells AppLockModel. The timer is kept in pollingTimer so that a later click or the
 * window detaching can stop it.
 */
package com.quameza.app.main.lock;

import app.core.AppInfoUtils;
import app.core.ActivityHost;
import app.core.ToastUtils;
import app.core.PermissionStats;
import app.core.CountdownTimer;
import app.core.TickListener;
import app.core.IntentNavigator;
import app.core.ServiceLocator;
import app.core.AppLockModel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

import java.util.Locale;

public class GuideUseageDialog extends CMDialog {

    @BindView(R.id.bt_action)
    public Button btAction;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    public ActivityHost activity;
    public CountdownTimer pollingTimer;

    public GuideUseageDialog(ActivityHost context) {
        super(context);
        activity = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_useage);
        ButterKnife.bind(this);
        // Locale.CHINA affects only locale-sensitive conversions in the format; the single
        // argument is the app name.
        tvContent.setText(String.format(Locale.CHINA, getContext().getString(R.string.app_lock_permission_content), AppInfoUtils.getAppName(getContext())));
        tvContent.setTextColor(Color.parseColor("#666666"));
        // Neither back nor an outside tap closes the dialog, so the action button is the only way
        // out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pollingTimer != null) {
            pollingTimer.stop();
        }
    }

    // polls every 500 ms until the missing permission is granted, then opens the lock list
    @OnClick
    public void onViewClicked() {
        // Dismisses first in every case, so when both permissions are held, or neither can be
        // requested, the click only closes the dialog.
        dismiss();
        if (!IntentNavigator.hasUsageStatsPermission(getContext()) && IntentNavigator.canRequestUsageStatsPermission(getContext())) {
            if (pollingTimer != null) {
                pollingTimer.stop();
            }
            // The timer starts before the settings screen opens, so polling is already running
            // while the user is in settings.
            pollingTimer = ServiceLocator.getInstance().createInstance(CountdownTimer.class);
            pollingTimer.start(500, 500, new TickListener() {
                @Override
                public void onTick(long millisRemaining) {
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    if (IntentNavigator.hasUsageStatsPermission(context)) {
                        pollingTimer.stop();
                        PermissionStats.reportPermissionSuccess("user_stage");
                        AppLockListActivity.startAppLockList(getContext());
                        ServiceLocator.getInstance().createInstance(AppLockModel.class).onPermissionGranted();
                    }
                }
            });
            IntentNavigator.openUsageAccess(getContext());
            ToastUtils.show(activity, ToastUtils.GUIDE_PERMISSION);
        } else if (!IntentNavigator.hasAlertWindowPermission(getContext()) && IntentNavigator.canRequestAlertWindowPermission(getContext())) {
            if (pollingTimer != null) {
                pollingTimer.stop();
            }
            pollingTimer = ServiceLocator.getInstance().createInstance(CountdownTimer.class);
            pollingTimer.start(500, 500, new TickListener() {
                @Override
                public void onTick(long millisRemaining) {
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    if (IntentNavigator.hasAlertWindowPermission(context)) {
                        pollingTimer.stop();
                        PermissionStats.reportPermissionSuccess("float_window");
                        AppLockListActivity.startAppLockList(getContext());
                        ServiceLocator.getInstance().createInstance(AppLockModel.class).onPermissionGranted();
                    }

                }
            });
            IntentNavigator.openAlertWindow(getContext());
            ToastUtils.show(activity, ToastUtils.GUIDE_PERMISSION);
        }

    }
}
