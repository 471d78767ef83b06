/*
 * Binds the activity's RecyclerView and ProgressBar by id. Each lookup throws if its view is
 * missing or of another type. unbind sets both fields to null and throws if it is called a second
 * time.
 */
package com.quameza.app.main.appmanager;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class UninstallAppActivity_ViewBinding implements Unbinder {


    private UninstallAppActivity target;

    public UninstallAppActivity_ViewBinding(UninstallAppActivity target, View view) {
        this.target = target;


        // Only these two fields come from the layout; the adapter and the manager are set by the
        // activity itself.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);

    }

    @Override
    public void unbind() {
        UninstallAppActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBar = null;

    }
}
