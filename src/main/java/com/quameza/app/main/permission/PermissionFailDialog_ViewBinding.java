/*
 * Binds the fail dialog's content text field and routes its ensure view to onViewClicked. It keeps
 * that view so that unbind can remove its listener.
 */
package com.quameza.app.main.permission;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class PermissionFailDialog_ViewBinding implements Unbinder {
    public PermissionFailDialog target;

    public View ensureView;

    /**
     * Both lookups are required and throw when an id is missing from source.
     */
    public PermissionFailDialog_ViewBinding(final PermissionFailDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content,
                "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped because the target method takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionFailDialog target = this.target;
        // target is nulled before the fields, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}
