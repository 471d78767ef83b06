/*
 * Shows a progress dialog while files are saved. Once its content is created it looks up the
 * shared MediaService and registers progressListener with it. Each onStart callback from the
 * service increases count and starts a CountdownTimer whose ticks turn count out of max into a
 * percentage for the progress bar, dismissing the dialog when that reaches 100. onStop unregisters
 * the listener and stops the timer, so callbacks end with the dialog.
 */
package com.quameza.app.main.file.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.core.ActivityHost;
import app.core.CountdownTimer;
import app.core.MediaService;
import app.core.ProgressCallback;
import app.core.ServiceLocator;
import app.core.TickListener;

import butterknife.BindView;

import com.quameza.app.main.base.BaseDialog;
import com.cloud.wifi.fifth.app.R;

public class SaveDialog extends BaseDialog {
    @BindView(R.id.notification_drink_progress)
    public ProgressBar notificationDrinkProgress;

    @BindView(R.id.rgp_gender_choose)
    public LinearLayout rgpGenderChoose;
    /**
     * Holds only the timer from the latest onStart; onStop stops this one.
     */
    public CountdownTimer timer;
    // total count the progress is measured against
    public int max;
    public ActivityHost activity;
    /**
     * Number of onStart callbacks received so far; it is compared against max.
     */
    public int count = 0;

    public SaveDialog(ActivityHost activity, int max) {
        super(activity);
        this.activity = activity;
        this.max = max;
    }

    public static SaveDialog create(Activity activity, int max) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (!(activity instanceof ActivityHost)) {
            return null;
        }
        return new SaveDialog((ActivityHost) activity, max);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.layout_save;
    }

    @Override
    public String getTitle() {
        return "保存到手机";
    }


    public MediaService service;

    @Override
    public void onContentCreated(View contentView) {
        // Both buttons are hidden, so the dialog closes through dismiss at 100 percent or by other
        // means in BaseDialog.
        hideCancel();
        hideConfirm();
        service = ServiceLocator.getInstance().get(MediaService.class);
        // The service is stored in a field so onStop can remove the same listener later.
        service.addListener(activity, progressListener);
    }

    @Override
    public void onStop() {
        // The null check covers onStop running before onContentCreated has looked up the service.
        if (service != null) service.removeListener(progressListener);
        if (timer != null) timer.stop();
        super.onStop();
    }

    public ProgressCallback progressListener = new ProgressCallback() {
        @Override
        public void onStart() {
            super.onStart();
            count++;
            timer = new CountdownTimer();
            timer.start(2000L, 0L, new TickListener() {
                @Override
                public void onTick(long value) {
                    // The division is integer division done before Math.round, so fractions are
                    // dropped: count 1 and max 3 give 100 / 3 = 33. A max of zero throws
                    // ArithmeticException here.
                    int scale = Math.round(count * 100 / max);
                    notificationDrinkProgress.setProgress(scale);
                    // With count equal to max the result is exactly 100, e.g. count 3, max 3 gives
                    // 300 / 3 = 100.
                    if (scale == 100) {
                        dismiss();
                    }
                }
            });
        }
    };


}
