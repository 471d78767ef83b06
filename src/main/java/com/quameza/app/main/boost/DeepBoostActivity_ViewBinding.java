/*
 * Binds the activity's eight annotated view fields from the given root by id and expected type. It
 * throws with the field name when any view is missing or mismatched, so a layout that lacks one of
 * these ids fails at bind time rather than at first use. unbind nulls every field and the stored
 * target, so it can run only once; a second call throws IllegalStateException.
 */
package com.quameza.app.main.boost;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

public class DeepBoostActivity_ViewBinding implements Unbinder {
    public DeepBoostActivity target;

    /**
     * The target is stored before the lookups so that unbind later clears the same instance.
     */
    public DeepBoostActivity_ViewBinding(DeepBoostActivity target, View source) {
        this.target = target;

        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvSymbolPercent = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'tvSymbolPercent'", AlignTopTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'scanView'", ScanAnimView.class);
        target.flItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_container, "field 'flItemContainer'", FrameLayout.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.doorBellAnimal = Utils.findRequiredViewAsType(source, R.id.door, "field 'doorBellAnimal'", DoorBellAnimal.class);
    }

    @Override
    public void unbind() {
        DeepBoostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The stored target is cleared before the fields, so any later unbind call reaches the
        // null check above.
        this.target = null;

        target.tvValue = null;
        target.tvSymbolPercent = null;
        target.recyclerView = null;
        target.button = null;
        target.scanView = null;
        target.flItemContainer = null;
        target.clRoot = null;
        target.doorBellAnimal = null;
    }
}
