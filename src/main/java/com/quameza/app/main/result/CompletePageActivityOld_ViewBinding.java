/*
 * Binds the three views that CompletePageActivityOld marks with @BindView, looking each one up by
 * id in the given root and casting it to the field's type. A missing view makes the lookup fail,
 * with the quoted field name in the message. unbind clears the same fields and nulls target, so a
 * second call throws.
 */
package com.quameza.app.main.result;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class CompletePageActivityOld_ViewBinding implements Unbinder {
    public CompletePageActivityOld target;

    public CompletePageActivityOld_ViewBinding(
            CompletePageActivityOld target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        target.mRlCompletePage = Utils.findRequiredViewAsType(source, R.id.rl_complete_page, "field 'mRlCompletePage'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CompletePageActivityOld target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.myToolbar = null;
        target.mRlCompletePage = null;
    }
}
