/*
 * Binds the guide activity's next and action views to its onViewClicked through debouncing click
 * listeners. It keeps both views so that unbind can remove the listeners again.
 */
package com.quameza.app.main.permission;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class GuideAccessibilityActivity_ViewBinding implements Unbinder {
    public GuideAccessibilityActivity target;

    public View ivNextView;

    public View btActionView;

    /**
     * findRequiredView throws if an id is absent from source; the quoted text names the bound
     * method for that error message.
     */
    public GuideAccessibilityActivity_ViewBinding(final GuideAccessibilityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_action, "method 'onViewClicked'");
        btActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw; clearing the listeners stops the views
        // calling into a finished activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivNextView.setOnClickListener(null);
        ivNextView = null;
        btActionView.setOnClickListener(null);
        btActionView = null;
    }
}
