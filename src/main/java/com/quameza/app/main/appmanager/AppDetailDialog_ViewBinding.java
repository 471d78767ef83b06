/*
 * Connects the dialog's annotated fields to views in the inflated layout and routes OK clicks to
 * onViewClicked. ButterKnife.bind creates it. The constructor fills all seven fields; unbind
 * clears them and detaches the click listener, after which this binding cannot be used again.
 */
package com.quameza.app.main.appmanager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class AppDetailDialog_ViewBinding implements Unbinder {

    private AppDetailDialog target;

    private View okView;

    public AppDetailDialog_ViewBinding(AppDetailDialog target, View view) {
        this.target = target;

        // Each required lookup throws if the id is absent from the view tree or the view has
        // another type, so a layout missing one of these ids fails at bind time.
        target.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvSize = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'mTvSize'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvPackageName = Utils.findRequiredViewAsType(view, R.id.tv_package, "field 'mTvPackageName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);

        // The OK view is fetched once, cast for the field and kept as okView, so unbind can remove
        // the listener installed here.
        View view2 = Utils.findRequiredView(view, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = Utils.castView(view2, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        okView = view2;
        // DebouncingOnClickListener drops a click that follows too soon after the previous one, so
        // a quick double tap reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    public void unbind() {
        AppDetailDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvSize = null;
        target.mTvVersion = null;
        target.mTvPackageName = null;
        target.mTvDate = null;
        target.mTvName = null;
        target.mTvOk = null;

        okView.setOnClickListener(null);
        okView = null;

    }
}
