/*
 * Guides the user through one of two system permissions, usage access or drawing over other apps.
 * The permissionType string selects which one, and setPermissionType must set it before the dialog
 * is shown. onCreate finds the views, and refreshPermissionViews then highlights step one or step
 * two to match. The request button dismisses the dialog, opens the matching settings screen,
 * starts a timer that polls for the grant, and queues a guide animation for 300 ms later.
 * pollingTimer and handler are shared by the click, the tick callbacks and onDetachedFromWindow.
 */
package com.quameza.app.main.lock;

import app.core.AnimationContext;
import app.core.ActivityHost;
import app.core.AnimationPlayer;
import app.core.PermissionStats;
import app.core.CountdownTimer;
import app.core.TickListener;
import app.core.IntentNavigator;
import app.core.ServiceLocator;
import app.core.AppLockModel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class GuidePermissionTipDialog extends CMDialog {

    /**
     * Holds the host given to the constructor. guideAnimationTask casts it to AnimationContext, so
     * the host must also implement that type or the cast throws ClassCastException.
     */
    public Context context;
    /**
     * Only "one_permission" and "two_permission" start polling. Any other value, including null,
     * shows the step-two styling, and the button then only dismisses and schedules the animation.
     */
    public String permissionType;
    public ImageView ivOne, ivLine, ivTwo;
    public TextView tvOne, tvTwo;
    public Button btRequest;
    public CountdownTimer pollingTimer;
    public Handler handler;

    public GuidePermissionTipDialog(ActivityHost context) {
        super(context);
        this.context = context;
    }

    // polls every 500 ms until the requested permission is granted, then opens the lock list
    public final void startPermissionPolling() {
        if ("one_permission".equals(permissionType)) {
            // Nothing starts when the permission is already held or cannot be requested, so in
            // that case the click only dismisses and animates.
            if (!IntentNavigator.hasUsageStatsPermission(getContext()) && IntentNavigator.canRequestUsageStatsPermission(getContext())) {
                // Stops a timer left over from an earlier click so that only one keeps polling;
                // the field is then replaced with a new instance.
                if (pollingTimer != null) {
                    pollingTimer.stop();
                }
                IntentNavigator.openUsageAccess(getContext());
                pollingTimer = ServiceLocator.getInstance().createInstance(CountdownTimer.class);
                pollingTimer.start(500, 500, new TickListener() {
                    @Override
                    public void onTick(long millisRemaining) {
                        Context context = getContext();
                        // If getContext() returns null this tick is skipped and polling continues.
                        if (context == null) {
                            return;
                        }
                        Log.d(GuidePermissionTipDialog.class.getSimpleName(), "onComplete: hasUsageStatsPermission");
                        if (IntentNavigator.hasUsageStatsPermission(context)) {
                            // The timer stops before the list screen opens; AppLockModel then gets
                            // onPermissionGranted followed by onPermissionGuideFinished.
                            pollingTimer.stop();
                            PermissionStats.reportPermissionSuccess("user_stage");
                            AppLockListActivity.startAppLockList(getContext());
                            ServiceLocator.getInstance().createInstance(AppLockModel.class).onPermissionGranted();
                            ServiceLocator.getInstance().createInstance(AppLockModel.class).onPermissionGuideFinished();

                        }
                    }
                });
            }
        } else if ("two_permission".equals(permissionType)) {
            // Same flow as the usage-access branch, but for the draw-over-apps permission,
            // reported as "float_window".
            if (!IntentNavigator.hasAlertWindowPermission(getContext()) && IntentNavigator.canRequestAlertWindowPermission(getContext())) {
                if (pollingTimer != null) {
                    pollingTimer.stop();
                }
                IntentNavigator.openAlertWindow(getContext());
                pollingTimer = ServiceLocator.getInstance().createInstance(CountdownTimer.class);
                pollingTimer.start(500, 500, new TickListener() {
                    @Override
                    public void onTick(long millisRemaining) {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        Log.d(GuidePermissionTipDialog.class.getSimpleName(), "onComplete: hasAlertWindowPermission");
                        if (IntentNavigator.hasAlertWindowPermission(context)) {
                            Log.d(GuidePermissionTipDialog.class.getSimpleName(), "onComplete: hasAlertWindowPermissionsss");
                            pollingTimer.stop();
                            PermissionStats.reportPermissionSuccess("float_window");
                            AppLockListActivity.startAppLockList(getContext());
                            ServiceLocator.getInstance().createInstance(AppLockModel.class).onPermissionGranted();
                            ServiceLocator.getInstance().createInstance(AppLockModel.class).onPermissionGuideFinished();
                        }
                    }
                });
            }
        }
    }

    public final void findViews() {
        ivOne = findViewById(R.id.iv_one);
        ivLine = findViewById(R.id.iv_line);
        ivTwo = findViewById(R.id.iv_two);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        btRequest = findViewById(R.id.bt_request);
        // The first step's text takes the app name as its format argument.
        tvOne.setText(context.getString(R.string.guide_permission_dialog_content1, context.getResources().getString(R.string.app_name)));
        tvTwo.setText(context.getString(R.string.guide_permission_dialog_content3));

        btRequest.setOnClickListener(view -> {
            // The dialog is dismissed before the settings screen is opened and polling begins.
            dismiss();
            startPermissionPolling();
            // The handler is created on the first click and reused afterwards. Removing pending
            // callbacks first keeps at most one animation queued, however often the button is
            // pressed.
            if (handler == null) {
                handler = new Handler();
            }
            handler.removeCallbacks(guideAnimationTask);
            handler.postDelayed(guideAnimationTask,  300);

        });
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide_permission_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViews();
        // Must run after findViews, because it styles the views that findViews assigned.
        refreshPermissionViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling and any pending animation when the window detaches; the null checks cover
        // a dialog whose button was never pressed.
        if (pollingTimer != null) {
            pollingTimer.stop();
        }
        if (handler != null) {
            handler.removeCallbacks(guideAnimationTask);
        }
    }

    public final void refreshPermissionViews() {
        if ("one_permission".equals(permissionType)) {
            ivOne.setImageResource(R.drawable.tanchuang_1);
            ivLine.setImageResource(R.drawable.xuxianhui);
            ivTwo.setImageResource(R.drawable.tanchuang_2);
            tvOne.setTextColor(Color.parseColor("#0F7FE7"));
            tvTwo.setTextColor(Color.parseColor("#BBBBBB"));
            PermissionStats.reportPermissionShowType("user_stage");
        } else {
            ivOne.setImageResource(R.drawable.tanchuang_1hui);
            ivLine.setImageResource(R.drawable.xuxian);
            ivTwo.setImageResource(R.drawable.icon_2lan);
            tvOne.setTextColor(Color.parseColor("#BBBBBB"));
            tvTwo.setTextColor(Color.parseColor("#0F7FE7"));
            PermissionStats.reportPermissionShowType("float_window");
        }
    }


    public final Runnable guideAnimationTask = new Runnable() {
        @Override
        public void run() {
            String animName = "guide_usage";
            // Uses the usage-access animation until that permission is held, then the alert-window
            // one. The name selects both the image folder and the data file under anim/.
            if (IntentNavigator.hasUsageStatsPermission(getContext())) {
                animName = "guide_alert";
            }
            AnimationPlayer.play((AnimationContext) context, "anim/" + animName + "/images", "anim/" + animName + "/data.json", 2000, 1.5f);
        }
    };
}
