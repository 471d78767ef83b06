/*
 * Assigns the progress dialog's image and progress bar fields from the source view and clears them
 * again on unbind.
 */
package com.quameza.app.main.permission;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class GuideProgressDialog_ViewBinding implements Unbinder {
    public GuideProgressDialog target;

    public GuideProgressDialog_ViewBinding(GuideProgressDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.ivDialogTopImage = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top_image, "field 'ivDialogTopImage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        GuideProgressDialog target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDialogTopImage = null;
        target.progressBar = null;
    }
}
