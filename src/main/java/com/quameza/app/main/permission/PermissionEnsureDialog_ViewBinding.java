/*
 * Binds the ensure dialog's content text field and wires its cancel and ensure views to
 * onViewClicked through debouncing listeners. It keeps both views so that unbind can detach them.
 */
package com.quameza.app.main.permission;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class PermissionEnsureDialog_ViewBinding implements Unbinder {
    public PermissionEnsureDialog target;

    public View cancelView;

    public View ensureView;

    /**
     * Each required lookup throws if its id is absent from source, so all three views must exist
     * in the layout. The quoted strings name the field or method for the error message.
     */
    public PermissionEnsureDialog_ViewBinding(final PermissionEnsureDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content,
                "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a fast double tap on cancel or ensure reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PermissionEnsureDialog target = this.target;
        // A second unbind throws because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field and both listeners means neither view nor the binder still refers to
        // the dialog.
        target.tvContent = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}
