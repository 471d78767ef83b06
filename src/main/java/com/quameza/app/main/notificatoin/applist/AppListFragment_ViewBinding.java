/*
 * Binds five views of AppListFragment and routes iv_finish clicks through a
 * DebouncingOnClickListener to onViewClicked. It keeps ivFinishView as a field so unbind can
 * remove that listener. unbind clears the fields and the listener, and throws on a second call.
 */
package com.quameza.app.main.notificatoin.applist;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class AppListFragment_ViewBinding implements Unbinder {
    public AppListFragment target;

    public View ivFinishView;

    public AppListFragment_ViewBinding(final AppListFragment target, View source) {
        this.target = target;

        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The plain View is fetched first so it can carry the click listener; castView then types
        // the same view for the field.
        ivFinishView = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(ivFinishView, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        // DebouncingOnClickListener routes clicks through doClick to the fragment's handler.
        ivFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AppListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind throws instead of clearing
        // twice.
        this.target = null;

        target.emptyText = null;
        target.emptyLayout = null;
        target.progressLayout = null;
        target.recyclerView = null;
        target.ivFinish = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // view.
        ivFinishView.setOnClickListener(null);
        ivFinishView = null;
    }
}
