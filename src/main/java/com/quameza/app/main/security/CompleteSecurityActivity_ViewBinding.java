/*
 * Binds the completion screen's views by id from a source view into the activity's public fields,
 * and clears them again. The constructor fills seven fields and unbind nulls the same seven, then
 * drops its reference to the activity, so unbind can succeed only once.
 */
package com.quameza.app.main.security;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class CompleteSecurityActivity_ViewBinding implements Unbinder {
    public CompleteSecurityActivity target;

    public CompleteSecurityActivity_ViewBinding(CompleteSecurityActivity target, View source) {
        this.target = target;
        
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name goes into that error message.
        target.tickView = Utils.findRequiredViewAsType(source, R.id.tick_view, "field 'tickView'", TextView.class);
        target.tvOptimizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_optimize_info, "field 'tvOptimizeInfo'", TextView.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.linSecond = Utils.findRequiredViewAsType(source, R.id.lin_second, "field 'linSecond'", LinearLayout.class);
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    }

    @Override
    public void unbind() {
        CompleteSecurityActivity target = this.target;
        // A second call throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fields are null, so later code such as the posted scroll animation must
        // check them before use.
        target.tickView = null;
        target.tvOptimizeInfo = null;
        target.llText = null;
        target.flAdContainer = null;
        target.scrollView = null;
        target.linSecond = null;
        target.myToolbar = null;
    }
}
