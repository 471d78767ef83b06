/*
 * Wires the guide screen's list and action button to the activity's fields and routes button
 * clicks to onViewClicked. Unbind undoes both.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class AppLockGuideActivity_ViewBinding implements Unbinder {
    public AppLockGuideActivity target;

    public View btActionView;

    public AppLockGuideActivity_ViewBinding(final AppLockGuideActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The description string only feeds the exception message thrown when the view is missing
        // or, in castView, has the wrong type.
        View view = Utils.findRequiredView(source, R.id.bt_action, "field 'btAction' and method 'onViewClicked'");
        target.btAction = Utils.castView(view, R.id.bt_action, "field 'btAction'", Button.class);
        // The view is kept so that unbind can still detach its click listener after the activity's
        // field has been cleared.
        btActionView = view;
        // DebouncingOnClickListener drops further clicks until a re-enable posted on the view
        // runs, so one fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AppLockGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvList = null;
            target.btAction = null;

            btActionView.setOnClickListener(null);
            btActionView = null;
        }
    }
}
