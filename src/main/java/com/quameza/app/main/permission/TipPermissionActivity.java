/*
 * Despite its name, this is a dialog that cannot be cancelled, asking the user to accept the user
 * agreement and privacy policy. onCreate finds its views by id and puts the app name into the
 * title and body. It appends two tappable spans to the service line, each opening its document
 * through DeviceUtils. The agree and disagree buttons report to the listener and then dismiss. A
 * check row toggles an icon and logs an analytics event on each toggle.
 */
package com.quameza.app.main.permission;

import app.core.Analytics;
import app.core.DeviceUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ActivityHost;
import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

/**
 * @Desc 同意隐私政策
 */
public class TipPermissionActivity extends CMDialog {
    public TextView titleView;
    public TextView contentView;
    public TextView serviceView;
    public TextView agreeView;
    public TextView disagreeView;
    public RelativeLayout checkLayout;
    public ImageView checkImage;
    /**
     * Starts false and is flipped by each tap on the check row.
     */
    public boolean checked = false;

    /**
     * Optional; when null, agree and disagree still dismiss the dialog.
     */
    public PermissionChoiceListener listener;

    public TipPermissionActivity(ActivityHost host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from an overridable method, so any layout used must still hold every id
        // looked up below.
        setContentView(getContentLayout());

        // Outside touches and the back key cannot close the dialog, so the user has to choose
        // agree or disagree.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        serviceView = findViewById(R.id.tv_service);
        agreeView = findViewById(R.id.tv_argee);
        disagreeView = findViewById(R.id.tv_no_argee);
        TextView checkBox = findViewById(R.id.tv_check);
        checkImage = findViewById(R.id.iv_check);
        checkLayout = findViewById(R.id.rl_check);

        // Both strings take the app name as their format argument.
        String title = getContext().getString(R.string.tip_title, getContext().getString(R.string.app_name));
        String contentTip1 = getContext().getString(R.string.tip_content1, getContext().getString(R.string.app_name));

        titleView.setText(title);
        contentView.setText(contentTip1);
        SpannableString spannablePrivacyPolicy = new SpannableString("《隐私政策》");
        // The colour span and the click span each cover the whole span string, from 0 to its
        // length.
        spannablePrivacyPolicy.setSpan(new ForegroundColorSpan(Color.parseColor("#090000")), 0, spannablePrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePrivacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DeviceUtils.openPrivacyPolicy(widget.getContext());
            }
        }, 0, spannablePrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableUserAgreement = new SpannableString("《用户协议》");
        spannableUserAgreement.setSpan(new ForegroundColorSpan(Color.parseColor("#090000")), 0, spannableUserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableUserAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DeviceUtils.openUserAgreement(widget.getContext());
            }
        }, 0, spannableUserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The service line gets the agreement span, a joining character, the policy span and a
        // closing full stop, in that order, after any text the layout already gives it.
        serviceView.append(spannableUserAgreement);
        serviceView.append("和");
        serviceView.append(spannablePrivacyPolicy);
        serviceView.append("。");
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // neither document would open.
        serviceView.setMovementMethod(LinkMovementMethod.getInstance());

        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
            }
        });

        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisagree();
                }
                dismiss();
            }
        });

        // Each tap flips checked, picks the matching icon and logs "open" or "close", so two taps
        // restore the empty icon and log both events.
        checkLayout.setOnClickListener(v -> {
            checked = !checked;
            checkImage.setImageResource(checked ? R.drawable.icon_weixuanzhong : R.drawable.icon_weixuanzhong_empty);
            Analytics.logEvent("policy_switch", checked ? "open" : "close", null);
        });
    }

    /**
     * Subclasses can override this to supply another layout with the same view ids.
     */
    public int getContentLayout() {
        return R.layout.activity_tip_permission;
    }

    public interface PermissionChoiceListener {
        void onAgree();

        void onDisagree();
    }
}
