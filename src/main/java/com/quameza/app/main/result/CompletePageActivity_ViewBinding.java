/*
 * Binds five views of CompletePageActivity by id from the given root: the content area, toolbar,
 * ad container, message text and tick icon. Each lookup is required, so an absent id fails with
 * the field name in the message. unbind nulls all five fields and its target, so a second call
 * throws.
 */
package com.quameza.app.main.result;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class CompletePageActivity_ViewBinding implements Unbinder {
    public CompletePageActivity target;

    public CompletePageActivity_ViewBinding(CompletePageActivity target, View source) {
        this.target = target;

        // Uses findRequiredView rather than the typed variant, so no cast is applied and the field
        // only needs to accept a View.
        target.scrollView = Utils.findRequiredView(source, R.id.ll_content, "field 'scrollView'");
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flContainer'", FrameLayout.class);
        target.tvOptimizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_optimize_info, "field 'tvOptimizeInfo'", TextView.class);
        target.tickView = Utils.findRequiredViewAsType(source, R.id.tick_view, "field 'tickView'", ImageView.class);
    }

    @Override
    public void unbind() {
        CompletePageActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.myToolbar = null;
        target.flContainer = null;
        target.tvOptimizeInfo = null;
        target.tickView = null;
    }
}
