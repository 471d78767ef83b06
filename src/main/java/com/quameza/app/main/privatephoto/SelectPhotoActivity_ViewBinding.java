/*
 * Binds the views of SelectPhotoActivity from a root view and sends taps on tvConfirm to
 * onViewClicked through a ButterKnife DebouncingOnClickListener, which drops rapid repeat taps.
 * unbind clears the three fields and the click listener, and may run only once per binding.
 */
package com.quameza.app.main.privatephoto;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
    public SelectPhotoActivity target;

    /**
     * Kept so unbind can remove the click listener after the target reference is dropped.
     */
    public View viewTvConfirm;

    public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Throws if tv_confirm is missing from the layout; the message names both the field and
        // the click method.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    }

    @Override
    public void unbind() {
        SelectPhotoActivity target = this.target;
        if (target == null) {
            // A repeated unbind finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tvConfirm = null;
        target.myToolbar = null;

        // Without this, a late tap would call onViewClicked on an activity whose views are null.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
