/*
 * Shows a rating dialog with an animated star bar. Choosing 5 stars opens this app's store page,
 * any other rating shows a thank-you toast, and the confirm button opens an email composer. Each
 * choice logs or acts and then dismisses. dismiss and onDetachedFromWindow both stop the animation
 * and drop the rating bar and host activity, so an action method called afterwards returns early.
 */
package com.quameza.app.main.widget;

import app.core.ActivityHost;
import app.core.Analytics;
import app.core.DensityUtil;
import app.core.JsonUtil;
import app.core.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.view.StarRatingBar;
import com.cloud.wifi.fifth.app.R;

import org.json.JSONObject;

public class RateUsDialog extends CMDialog {

    @BindView(R.id.rating_bar)
    public StarRatingBar ratingBar;
    /**
     * Null after dismiss or detach; sendFeedbackEmail and openMarket check it and do nothing in
     * that case.
     */
    public Activity hostActivity;
    @BindView(R.id.iv_rate_us_close)
    public ImageView mIvRateUsClose;
    @BindView(R.id.tv_rate_us_confirm)
    public TextView mTvRateUsConfirm;

    public static void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (activity instanceof ActivityHost) {
            new RateUsDialog((ActivityHost) activity).show();
        }
    }

    public RateUsDialog(ActivityHost activity) {
        super(activity, R.style.RateDialog);
        this.hostActivity = activity;
    }

    /**
     * Stops the animation before the window goes, then clears the references. ratingBar is
     * null-checked because dismiss can run again, for example from the delayed star callback after
     * the close button was pressed.
     */
    @Override
    public void dismiss() {
        if (null != ratingBar) {
            ratingBar.cancelAnim();
        }

        super.dismiss();
        this.ratingBar = null;
        this.hostActivity = null;
    }

    public final void sendFeedbackEmail() {
        if (hostActivity == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            hostActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK opens the store app in its own task. If no app handles the market:
     * URI, the exception is printed and nothing opens.
     */
    public final void openMarket() {
        if (hostActivity == null) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + hostActivity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hostActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_us);

        // Logged on each onCreate, with no extra data.
        Analytics.logEvent("rate", "show", null);

        ButterKnife.bind(this);
        ratingBar.startAnim();
        // The 200 ms delay lets the chosen stars show before acting. For example, picking 5 logs
        // {"star":5}, opens the store and dismisses; picking 3 logs {"star":3}, shows the toast
        // and dismisses.
        ratingBar.setListener(number -> {
            ratingBar.postDelayed(() -> {
                JSONObject object = new JSONObject();
                JsonUtil.put(object, "star", number);
                Analytics.logEvent("rate", "star", object);
                // Only exactly 5 opens the store. openMarket runs before dismiss because dismiss
                // nulls hostActivity, after which openMarket would do nothing.
                if (number == 5) {
                    //跳转到应用市场
                    openMarket();
                    dismiss();
                } else {
                    ToastUtils.show("感谢评价！");
                    dismiss();
                }

            }, 200);
        });

        mIvRateUsClose.setOnClickListener(v -> {
            dismiss();
        });

        // Same order as the star path: the email intent starts while hostActivity is still set,
        // and only then does the dialog close.
        mTvRateUsConfirm.setOnClickListener(v -> {
            sendFeedbackEmail();
            dismiss();
        });
    }

    /**
     * Clears the fields only when dismiss has not already done so, which is detected through
     * ratingBar being non-null.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != ratingBar) {
            ratingBar.cancelAnim();
            this.ratingBar = null;
            this.hostActivity = null;
        }
    }

    /**
     * The window exists by now, so it is sized here. The default background becomes transparent,
     * and the width is 90% of the screen: a 1080 px screen gives (int)(1080*0.9F) = 972. The
     * height wraps the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = (int) (DensityUtil.getScreenWidth(window.getContext()) * 0.9F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
