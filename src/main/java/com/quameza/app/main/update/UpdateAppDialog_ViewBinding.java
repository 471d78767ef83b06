/*
 * Connects UpdateAppDialog's annotated view fields and its click method to views in the inflated
 * layout, and releases them again. ButterKnife.bind in the dialog finds this class by the dialog's
 * class name plus _ViewBinding. Every lookup is required, so a missing id makes binding throw,
 * with a message naming the field or method.
 */
package com.quameza.app.main.update;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class UpdateAppDialog_ViewBinding implements Unbinder {
    public UpdateAppDialog target;

    /**
     * Kept so that unbind can detach the click listeners; tv_update has no field of its own in the
     * dialog.
     */
    public View viewCancel;
    public View viewUpdate;

    public UpdateAppDialog_ViewBinding(UpdateAppDialog target, View source) {
        this.target = target;

        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.viewVertical = Utils.findRequiredView(source, R.id.view_vertical, "field 'viewVertical'");
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // Both tv_cancel and tv_update call the same onViewClicked, which branches on the view id;
        // the debouncing listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateAppDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVersion = null;
        target.tvContent = null;
        target.viewVertical = null;
        target.tvCancel = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
    }
}
