/*
 * Binds the four row views of the guide adapter's view holder from an inflated row, and clears
 * them again on unbind. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. Unbind may run only once.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class AppLockGuidAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public AppLockGuidAdapter.MyViewHolder target;

    public AppLockGuidAdapter$MyViewHolder_ViewBinding(AppLockGuidAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        AppLockGuidAdapter.MyViewHolder target = this.target;
        // A second unbind finds target null and throws, so callers must unbind at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivIcon = null;
            target.tvTitle = null;
            target.tvDes = null;
            target.checkbox = null;
        }
    }
}
