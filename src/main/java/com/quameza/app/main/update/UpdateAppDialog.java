/*
 * Update prompt that is built from a VersionBean. It reports show, close and click events, and it
 * either hands an optional update to a download service or runs a forced update in place. For a
 * forced update, progress callbacks pass through handler, which lazily opens a ProgressDialog and
 * sets its progress. forceUpdate, set once in initDialog, decides the cancel controls, whether the
 * dialog can be dismissed and which download path a click takes.
 */
package com.quameza.app.main.update;

import app.core.AppInfoUtils;
import app.core.ActivityHost;
import app.core.ProgressDialog;
import app.core.DownloadTask;
import app.core.EventReporter;
import app.core.DensityUtil;
import app.core.ServiceLocator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.lib.view.CMDialog;

import com.quameza.app.bean.VersionBean;
import com.quameza.app.core.update.impl.UpdateDownLoadService;
import com.cloud.wifi.fifth.app.R;

public class UpdateAppDialog extends CMDialog {

    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.view_vertical)
    public View viewVertical;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public Context context;
    public VersionBean versionBean;
    /**
     * True only when the bean's update type is 1; it hides the cancel button and divider, blocks
     * back-press and outside-touch dismissal, and sends the update click down the in-place
     * download path.
     */
    public boolean forceUpdate;
    public ProgressDialog progressDialog;

    /**
     * Set on the first accepted update click and never cleared, so every later click on update
     * does nothing.
     */
    public boolean requested = false;

    public UpdateAppDialog(ActivityHost context, VersionBean bean) {
        super(context, R.style.dialog);
        this.context = context;
        // With a null bean the views are never bound, so the bound fields and versionBean all stay
        // null.
        if (bean == null) {
            dismiss();
        } else {
            initDialog(context, bean);
        }
    }

    public final void initDialog(Context context, VersionBean bean) {
        this.versionBean = bean;
        View contentView = View.inflate(context, R.layout.dialog_update_app, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        EventReporter.report("show", "" + bean.getUpdatetype(), String.valueOf(AppInfoUtils.getVersionCode(ServiceLocator.getContext())), bean.getVersionname());
        forceUpdate = bean.getUpdatetype() == 1;
        int width = DensityUtil.dp2px(context, 305f);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(!forceUpdate);
        setCancelable(!forceUpdate);

        String content = bean.getContent();
        if (!TextUtils.isEmpty(content)) {
            // The regex matches a literal backslash followed by n, not a newline character, so
            // content holding a, backslash, n, b becomes a<br>b before Html.fromHtml renders it as
            // a line break.
            content = content.replaceAll("\\\\n", "<br>");
            tvContent.setText(Html.fromHtml(content));
        }
        tvVersion.setText(String.format(tvVersion.getResources().getString(R.string.version), bean.getVersionname()));
        tvCancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        viewVertical.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext(), R.style.dialog);
                progressDialog.show();
            }
            progressDialog.setProgress(msg.arg1);
        }
    };

    @OnClick({R.id.tv_cancel, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                EventReporter.report("close", "" + versionBean.getUpdatetype(), String.valueOf(AppInfoUtils.getVersionCode(ServiceLocator.getContext())), versionBean.getVersionname());
                dismiss();
                break;

            case R.id.tv_update:
                if (versionBean == null) {
                    break;
                }
                if (requested) {
                    break;
                }
                requested = true;

                EventReporter.report("click", "" + versionBean.getUpdatetype(), String.valueOf(AppInfoUtils.getVersionCode(ServiceLocator.getContext())), versionBean.getVersionname());
                // Optional updates close the prompt and pass the file URL to UpdateDownLoadService
                // as the downloadUrl extra; nothing else tracks that download here.
                if (!forceUpdate) {
                    dismiss();
                    if (context == null) {
                        return;
                    }
                    Intent intent = new Intent(context, UpdateDownLoadService.class);
                    intent.putExtra("downloadUrl", versionBean.getFile_url());
                    context.startService(intent);
                    return;
                }
                // On each progress callback the prompt is dismissed if it is still showing, which
                // in practice happens on the first callback. removeMessages(0) drops queued
                // progress messages, because new Message() leaves what at 0. Progress is then
                // scaled by 100 and truncated, so 0.427 becomes arg1 42.
                ServiceLocator.getInstance().create(DownloadTask.class).downloadApk(versionBean.getFile_url(), progress -> {
                    if (isShowing()) {
                        dismiss();
                        handler.removeMessages(0);
                    }
                    if (handler == null) {
                        return;
                    }
                    Message message = new Message();
                    message.arg1 = (int) (progress * 100);
                    handler.sendMessage(message);
                });

        }
    }
}
