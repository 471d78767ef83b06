/*
 * Looks up the list screen's toolbar, recycler, secret-guard row and top layout by id into the
 * activity's fields, and nulls them on unbind.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class AppLockListActivity_ViewBinding implements Unbinder {
    public AppLockListActivity target;

    public AppLockListActivity_ViewBinding(AppLockListActivity target, View source) {
        this.target = target;

        // Each lookup throws with its description string if the view is absent or of another type,
        // so the layout must contain all four ids.
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        target.mViewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mViewRecycler'", RecyclerView.class);
        target.mLinSecretGuard = Utils.findRequiredViewAsType(source, R.id.lin_secret_guard, "field 'mLinSecretGuard'", LinearLayout.class);
        target.mRelTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'mRelTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AppLockListActivity target = this.target;
        // A repeated unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mMyToolbar = null;
            target.mViewRecycler = null;
            target.mLinSecretGuard = null;
            target.mRelTop = null;
        }
    }
}
