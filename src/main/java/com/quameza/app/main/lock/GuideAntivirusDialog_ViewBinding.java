/*
 * Wires the four views that GuideAntivirusDialog marks with @BindView into its fields, and nulls
 * them on unbind. ButterKnife.bind in the dialog's onCreate creates this class with the dialog as
 * target.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class GuideAntivirusDialog_ViewBinding implements Unbinder {
    public GuideAntivirusDialog target;

    public GuideAntivirusDialog_ViewBinding(GuideAntivirusDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type; the quoted field name appears in the error message.
        target.mIvDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
        target.mTvDialogText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_text, "field 'mTvDialogText'", TextView.class);
        target.mBtDialogProtect = Utils.findRequiredViewAsType(source, R.id.bt_dialog_protect, "field 'mBtDialogProtect'", Button.class);
        target.ivDialogTopImage = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top_image, "field 'ivDialogTopImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        GuideAntivirusDialog target = this.target;
        // Guards against a second unbind, which would otherwise null the fields of an already
        // released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDialogClose = null;
        target.mTvDialogText = null;
        target.mBtDialogProtect = null;
        target.ivDialogTopImage = null;
    }
}
