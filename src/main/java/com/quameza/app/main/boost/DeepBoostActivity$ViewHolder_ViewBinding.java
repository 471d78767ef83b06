/*
 * Fills a row holder's five view fields by looking each one up by id in the row view. A lookup
 * fails with an exception naming the field if its view is missing or has the wrong type. unbind
 * nulls those fields and the stored target, and a second unbind throws because the target is
 * already null.
 */
package com.quameza.app.main.boost;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class DeepBoostActivity$ViewHolder_ViewBinding implements Unbinder {
    public DeepBoostActivity.ViewHolder target;

    /**
     * All lookups run in the constructor, so the holder's fields are usable as soon as binding
     * returns.
     */
    public DeepBoostActivity$ViewHolder_ViewBinding(DeepBoostActivity.ViewHolder target, View source) {
        this.target = target;

        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_check_box, "field 'ivCheckBox'", ImageView.class);
        target.mViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
    }

    @Override
    public void unbind() {
        DeepBoostActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivAppIcon = null;
        target.tvAppName = null;
        target.tvSize = null;
        target.ivCheckBox = null;
        target.mViewSpace = null;
    }
}
