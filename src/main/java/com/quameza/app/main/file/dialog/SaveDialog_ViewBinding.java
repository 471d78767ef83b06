/*
 * Binds the two views SaveDialog declares, after the base class has bound the views BaseDialog
 * needs. unbind clears these two fields first and then lets the base class clear its own.
 */
package com.quameza.app.main.file.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.quameza.app.main.base.BaseDialog_ViewBinding;
import com.cloud.wifi.fifth.app.R;

public class SaveDialog_ViewBinding extends BaseDialog_ViewBinding {
    public SaveDialog target2;

    public SaveDialog_ViewBinding(SaveDialog target2, View target) {
        // The base binding runs first, so its views are bound before this class looks up its own
        // ids in the same view tree.
        super(target2, target);

        this.target2 = target2;

        target2.notificationDrinkProgress = Utils.findRequiredViewAsType(target, R.id.notification_drink_progress, "field 'notificationDrinkProgress'", ProgressBar.class);
        target2.rgpGenderChoose = Utils.findRequiredViewAsType(target, R.id.rgp_gender_choose, "field 'rgpGenderChoose'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SaveDialog target2 = this.target2;
        // Calling unbind twice fails here with IllegalStateException.
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target2.notificationDrinkProgress = null;
        target2.rgpGenderChoose = null;

        // The base unbind is called last, after this class has cleared its own fields.
        super.unbind();
    }
}
