/*
 * Places subclass content inside a shared dialog layout and sizes the window in onStart. onCreate
 * sets the base layout, inflates the subclass layout into its content frame, binds fields, sets or
 * hides the title, calls onContentCreated and wires both buttons. The button setters and hide
 * methods use fields bound in onCreate, so they only work once the dialog has been created,
 * normally after show.
 */
package com.quameza.app.main.base;

import app.core.ActivityHost;
import app.core.DeviceUtils;
import app.core.ScreenUtils;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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

/**
 * Base for dialogs that have a title, a content slot filled by a subclass layout, and
 * cancel/confirm buttons reporting BUTTON_NEGATIVE and BUTTON_POSITIVE to the listener.
 */
public abstract class BaseDialog extends CMDialog {
    @BindView(R.id.btn_dialog_action_cancel)
    public Button btnDialogActionCancel;
    @BindView(R.id.btn_dialog_action_confirm)
    public Button btnDialogActionConfirm;
    /**
     * Optional; with none set, the buttons still dismiss the dialog but report nothing.
     */
    private ActionListener listener;
    @BindView(R.id.tv_dialog_title)
    public TextView tvDialogTitle;

    public interface ActionListener {
        void onAction(int which);
    }

    /**
     * Layout resource inflated into the content frame, read once per onCreate.
     */
    protected abstract int getContentLayoutId();

    protected abstract String getTitle();

    /**
     * A subclass returns false to keep the dialog open and suppress BUTTON_POSITIVE.
     */
    protected boolean canConfirm() {
        return true;
    }

    public BaseDialog(ActivityHost activity) {
        this(activity, R.style.AppTheme_CustomDialog);
    }

    public BaseDialog(ActivityHost activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        FrameLayout frameLayout = findViewById(R.id.fly_dialog_content);
        // attachToRoot is false so the frame's layout params are applied, and addView then
        // attaches the view exactly once.
        View view = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), frameLayout, false);
        frameLayout.addView(view);
        // Binding after the content is added means views from the subclass layout already exist
        // when annotated fields are looked up.
        ButterKnife.bind(this);
        String title = getTitle();
        // An empty title hides the title view.
        if (DeviceUtils.isEmpty(title)) {
            tvDialogTitle.setVisibility(View.GONE);
        } else {
            tvDialogTitle.setText(title);
        }
        // Hook for subclasses, given the inflated content view after binding and title setup.
        onContentCreated(view);
        // Both buttons get a listener of the same type, which branches on the clicked id.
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
            // Width is 83% of screen width, e.g. 1080 px gives 896; the height wraps its content.
            attributes.width = (int) (((float) ScreenUtils.getScreenWidth(window.getContext())) * 0.83f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    public void setCancelBackground(Drawable drawable) {
        btnDialogActionCancel.setBackground(drawable);
    }

    public void setCancelText(String text) {
        btnDialogActionCancel.setText(text);
    }

    public void setCancelTextColor(int color) {
        btnDialogActionCancel.setTextColor(color);
    }

    /**
     * GONE also removes the button from the layout, not only from sight.
     */
    public void hideCancel() {
        btnDialogActionCancel.setVisibility(View.GONE);
    }

    public void setConfirmBackground(Drawable drawable) {
        btnDialogActionConfirm.setBackground(drawable);
    }

    public void setConfirmText(String text) {
        btnDialogActionConfirm.setText(text);
    }

    public void setConfirmTextColor(int color) {
        btnDialogActionConfirm.setTextColor(color);
    }

    public void hideConfirm() {
        btnDialogActionConfirm.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener; passing null turns reporting off.
     */
    public void setListener(ActionListener actionListener) {
        listener = actionListener;
    }

    private class ButtonClickListener implements View.OnClickListener {
        private ButtonClickListener() {
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_dialog_action_cancel:
                    // Cancel always dismisses and then reports BUTTON_NEGATIVE; confirm reports
                    // BUTTON_POSITIVE only when canConfirm allows it.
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
                default:
                    return;
            }
        }
    }
}
