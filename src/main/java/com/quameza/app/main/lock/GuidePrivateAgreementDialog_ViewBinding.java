/*
 * Binds the four text views of the agreement dialog into the fields the dialog marks with
 * @BindView, and clears them in unbind. ButterKnife.bind in the dialog's onCreate builds this
 * class with the dialog as target.
 */
package com.quameza.app.main.lock;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class GuidePrivateAgreementDialog_ViewBinding implements Unbinder {
    public GuidePrivateAgreementDialog target;

    public GuidePrivateAgreementDialog_ViewBinding(GuidePrivateAgreementDialog target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, throws; the quoted field name appears in
        // the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    }

    @Override
    public void unbind() {
        GuidePrivateAgreementDialog target = this.target;
        // A second call to unbind throws here instead of clearing the fields of a target that has
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTips = null;
        target.tvDisagree = null;
        target.tvAgree = null;
    }
}
