/*
 * Binds the result screen's views. The constructor looks up each id in source and stores the typed
 * view into the target activity's fields, and unbind clears them again. The target reference is
 * what marks the binding as live, so unbind may run only once.
 */
package com.quameza.app.main.notificatoin;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class CompleteNotificaionActivity_ViewBinding implements Unbinder


{
    public CompleteNotificaionActivity target;

    @UiThread
    public CompleteNotificaionActivity_ViewBinding(CompleteNotificaionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type, so the layout must contain all six views.
        target.myToolbar = Utils.findRequiredViewAsType(source,
                R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        target.tvOptimizeInfo = Utils.findRequiredViewAsType(source,
                R.id.tv_optimize_info, "field 'tvOptimizeInfo'", TextView.class);
        target.llText = Utils.findRequiredViewAsType(source,
                R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source,
                R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        target.scrollView =
                Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.linSecond =
                Utils.findRequiredViewAsType(source, R.id.lin_second, "field 'linSecond'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CompleteNotificaionActivity target = this.target;
        // A second unbind throws rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolbar = null;
        target.tvOptimizeInfo = null;
        target.llText = null;
        target.flAdContainer = null;
        target.scrollView = null;
        target.linSecond = null;
    }
}
