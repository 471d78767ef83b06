/*
 * Shows a dialog from its own layout and logs a finish event once it is created. A tap on either
 * its action text or its close text dismisses it, and both taps do the same thing.
 */
package com.quameza.app.main.boost;

import app.core.ActivityHost;
import app.core.EventLogger;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class FirstBoostDialog extends CMDialog implements View.OnClickListener {

    public TextView tvButton;
    public TextView tvClose;

    public FirstBoostDialog(ActivityHost activityHost) {
        super(activityHost);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_first_dialog);
        initViews();
        tvButton.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        EventLogger.log("finish");
    }

    /**
     * Looks up views in the content set in onCreate, so it has to run after setContentView. Only
     * the two clickable texts are kept in fields.
     */
    public final void initViews() {
        ImageView ivBgTop = findViewById(R.id.iv_bg_top);
        TextView tvContent = findViewById(R.id.tv_content);
        tvButton = findViewById(R.id.tv_button);
        tvClose = findViewById(R.id.tv_close);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
