/*
 * Binds the views of PrivatePhotoSelectedActivity from a root view and routes taps on tvGone to
 * onViewClicked, then undoes both in unbind. The DebouncingOnClickListener from ButterKnife drops
 * rapid repeat taps, so a double tap does not run the hide twice. unbind may run once per binding.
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

public class PrivatePhotoSelectedActivity_ViewBinding implements Unbinder {
    public PrivatePhotoSelectedActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view after the activity field is
     * nulled.
     */
    public View viewTvGone;

    public PrivatePhotoSelectedActivity_ViewBinding(final PrivatePhotoSelectedActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        // findRequiredView throws if the id is missing; the description names both the field and
        // the click method bound to it.
        view = Utils.findRequiredView(source, R.id.tv_gone, "field 'tvGone' and method 'onViewClicked'");
        target.tvGone = Utils.castView(view, R.id.tv_gone, "field 'tvGone'", TextView.class);
        viewTvGone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PrivatePhotoSelectedActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.myToolbar = null;
        target.tvGone = null;

        // Detaching the listener stops later taps from reaching an activity whose views are
        // already cleared.
        viewTvGone.setOnClickListener(null);
        viewTvGone = null;
    }
}
