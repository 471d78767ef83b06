/*
 * Shows one app's details in a full-width dialog with a single OK button. A caller creates it with
 * an activity context, may set listener, then calls showAppInfo. showAppInfo shows the dialog
 * first and only then fills the views, because the views are bound in onCreate during the first
 * show. Pressing OK notifies the listener and then closes the dialog.
 */
package com.quameza.app.main.appmanager;

import app.core.ActivityHost;
import app.ActivityUtils;
import app.core.DensityUtil;
import app.core.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public class AppDetailDialog extends CMDialog {
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_ok)
    public TextView mTvOk;
    @BindView(R.id.tv_package)
    public TextView mTvPackageName;
    @BindView(R.id.tv_size)
    public TextView mTvSize;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;

    /**
     * Optional; when null, OK only dismisses the dialog.
     */
    public ConfirmListener listener;

    public Context context;

    public AppDetailDialog(Context context) {
        // The context must implement ActivityHost; any other context throws ClassCastException at
        // this cast.
        super((ActivityHost) context);
        this.context = context;
    }

    public void showAppInfo(
            Drawable drawable, String name, String size, String pkg, String version, String date) {
        // The dialog returns without showing when the context is no live activity.
        if (!ActivityUtils.isAlive(context)) {
            return;
        }
        // show must come first: on first display it runs onCreate, which binds the fields used
        // below, and before that they are null.
        super.show();
        mIvIcon.setImageDrawable(drawable);
        mTvName.setText(StringUtils.orEmpty(name));
        mTvSize.setText(StringUtils.orEmpty(size));
        mTvVersion.setText(StringUtils.orEmpty(version));
        mTvPackageName.setText(StringUtils.orEmpty(pkg));
        mTvDate.setText(StringUtils.orEmpty(date));
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Setting the width after show stretches the dialog to whatever
            // DensityUtil.getScreenWidth returns for this context.
            attributes.width = DensityUtil.getScreenWidth(context);
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_detail_dialog);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_ok) {
            return;
        }
        // The listener runs before dismiss, so the dialog is still showing when onConfirm is
        // called.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
