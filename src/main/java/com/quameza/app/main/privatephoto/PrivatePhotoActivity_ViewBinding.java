/*
 * Connects a PrivatePhotoActivity to its inflated layout for ButterKnife. The constructor assigns
 * the three @BindView fields and routes clicks on the close, more and help views to onViewClicked
 * through debouncing listeners, and unbind undoes all of this. Each id must exist in the layout,
 * or findRequiredView throws with the quoted field or method description.
 */
package com.quameza.app.main.privatephoto;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;
import com.google.android.material.tabs.TabLayout;

public class PrivatePhotoActivity_ViewBinding implements Unbinder {
    public PrivatePhotoActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    public View closeView;
    public View moreView;
    public View helpView;

    public PrivatePhotoActivity_ViewBinding(final PrivatePhotoActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes unbind a one-time call, and a second call throws
        // IllegalStateException.
        PrivatePhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.clRoot = null;

        // Removing the listeners stops these views from holding the activity through their
        // anonymous listener objects.
        closeView.setOnClickListener(null);
        closeView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
