/*
 * Connects a PrivatePhotoDetailActivity to its layout for ButterKnife: it assigns tvNum and
 * viewpager and sends clicks on the delete and unhide views to onViewClicked through debouncing
 * listeners. unbind clears these again and can run only once.
 */
package com.quameza.app.main.privatephoto;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class PrivatePhotoDetailActivity_ViewBinding implements Unbinder {
    public PrivatePhotoDetailActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    public View deleteView;
    public View visibleView;

    public PrivatePhotoDetailActivity_ViewBinding(final PrivatePhotoDetailActivity target, View source) {
        this.target = target;

        View view;
        // Both ids are required, so the layout must contain them or construction throws.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visible, "method 'onViewClicked'");
        visibleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivatePhotoDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw IllegalStateException; after this,
        // tvNum is null, which the posted counter update checks for.
        this.target = null;

        target.tvNum = null;
        target.viewpager = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        visibleView.setOnClickListener(null);
        visibleView = null;
    }
}
