/*
 * Connects GuideUseageDialog to its layout: it assigns btAction and tvContent, and routes clicks
 * on the action button to onViewClicked. The button view is kept in btActionView so that unbind
 * can remove the listener after clearing the fields.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class GuideUseageDialog_ViewBinding implements Unbinder {
    public GuideUseageDialog target;

    public View btActionView;

    public GuideUseageDialog_ViewBinding(GuideUseageDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_action, "field 'btAction' and method 'onViewClicked'");
        target.btAction = Utils.castView(view, R.id.bt_action, "field 'btAction'", Button.class);
        btActionView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not run
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        GuideUseageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btAction = null;
        target.tvContent = null;

        // Removing the listener stops later clicks from reaching a dialog whose bindings were
        // released.
        btActionView.setOnClickListener(null);
        btActionView = null;
    }
}
