/*
 * Builds a dialog from the dialog_base2 layout with a title, a content frame filled by a subclass,
 * and cancel and confirm buttons; only the confirm text can be changed from outside. onCreate
 * fills the frame from getContentLayoutId, binds the title and buttons, shows or hides the title,
 * calls onContentCreated and then attaches the button click handlers. onStart sets the window
 * size.
 */
package com.quameza.app.main.base;

import app.core.ActivityHost;
import app.core.DeviceUtils;
import app.core.ScreenUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.cloud.wifi.fifth.app.R;

public abstract class BaseDialog2 extends CMDialog {
    @BindView(R.id.btn_dialog_action_cancel)
    public Button btnDialogActionCancel;
    @BindView(R.id.btn_dialog_action_confirm)
    public Button btnDialogActionConfirm;
    private ActionListener listener;
    @BindView(R.id.tv_dialog_title)
    public TextView tvDialogTitle;

    public interface ActionListener {
        void onAction(int which);
    }

    /**
     * The layout is inflated into fly_dialog_content, which dialog_base2 must contain, or
     * findViewById returns null and addView throws.
     */
    protected abstract int getContentLayoutId();

    protected abstract String getTitle();

    /**
     * Returning false makes confirm do nothing and leaves the dialog open.
     */
    protected boolean canConfirm() {
        return true;
    }

    public BaseDialog2(ActivityHost activity) {
        this(activity, R.style.AppTheme_CustomDialog);
    }

    public BaseDialog2(ActivityHost activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base2);
        FrameLayout frameLayout = findViewById(R.id.fly_dialog_content);
        // Inflating without attaching keeps the frame's layout params; addView then attaches the
        // view.
        View view = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), frameLayout, false);
        frameLayout.addView(view);
        // Runs after the content is added, so views from the subclass layout exist when fields are
        // bound.
        ButterKnife.bind(this);
        String title = getTitle();
        if (DeviceUtils.isEmpty(title)) {
            tvDialogTitle.setVisibility(View.GONE);
        } else {
            tvDialogTitle.setText(title);
        }
        // Subclasses set up their content here; the title is already in place.
        onContentCreated(view);
        findViewById(R.id.btn_dialog_action_cancel).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.btn_dialog_action_confirm).setOnClickListener(new ButtonClickListener());
    }

    protected void onContentCreated(View view) {
    }

    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 83% of screen width with wrap-content height, e.g. 720 px wide gives 597.
            attributes.width = (int) (((float) ScreenUtils.getScreenWidth(window.getContext())) * 0.83f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * btnDialogActionConfirm is null until onCreate binds it, so call this only after show.
     */
    public void setConfirmText(String text) {
        btnDialogActionConfirm.setText(text);
    }

    private class ButtonClickListener implements View.OnClickListener {
        private ButtonClickListener() {
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_dialog_action_cancel:
                    // Cancel dismisses and then reports BUTTON_NEGATIVE; confirm reports
                    // BUTTON_POSITIVE only if canConfirm returns true.
                    dismiss();
                    if (listener != null) {
                        listener.onAction(DialogInterface.BUTTON_NEGATIVE);
                        return;
                    }
                    return;
                case R.id.btn_dialog_action_confirm:
                    if (canConfirm()) {
                        dismiss();
                        if (listener != null) {
                            listener.onAction(DialogInterface.BUTTON_POSITIVE);
                            return;
                        }
                        return;
                    }
                    return;
                // Clicks on any other id are ignored.
                default:
                    return;
            }
        }
    }
}
