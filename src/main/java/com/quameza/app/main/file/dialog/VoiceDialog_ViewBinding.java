/*
 * Extends the BaseDialog2 binding with the one TextView VoiceDialog adds, and clears it before the
 * base binding clears its own fields.
 */
package com.quameza.app.main.file.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quameza.app.main.base.BaseDialog2_ViewBinding;
import com.cloud.wifi.fifth.app.R;

public class VoiceDialog_ViewBinding extends BaseDialog2_ViewBinding {
    public VoiceDialog target3;

    public VoiceDialog_ViewBinding(VoiceDialog target3, View target) {
        // The base class binds its views first from the same view tree.
        super(target3, target);

        this.target3 = target3;

        target3.rgpGenderChoose = Utils.findRequiredViewAsType(target, R.id.rgp_gender_choose, "field 'rgpGenderChoose'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceDialog target3 = this.target3;
        // A second unbind throws IllegalStateException.
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;

        target3.rgpGenderChoose = null;

        super.unbind();
    }
}
