/*
 * Finds the grid fragment's views by id in the given root: the grid, the count and size labels,
 * the select-all box, the delete and save buttons, the bottom bar and the empty view. It assigns
 * them to the target's fields. unbind nulls the same eight fields and the held target. Because the
 * target is cleared, any second unbind throws instead of running again.
 */
package com.quameza.app.main.file.video;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class GridViewFragment_ViewBinding implements Unbinder {

    public GridViewFragment target;

    /**
     * Each lookup fails at once if the layout lacks the id or holds a view of another type. A
     * mismatch surfaces when the fragment's view is bound, not later on first use.
     */
    public GridViewFragment_ViewBinding(GridViewFragment target, View source) {
        this.target = target;
        // The quoted field name is used only in the error message when the lookup fails.
        target.gridFragment = Utils.findRequiredViewAsType(source, R.id.grid_fragment, "field 'gridFragment'", GridView.class);
        target.tvSizeSelect = Utils.findRequiredViewAsType(source, R.id.tv_size_select, "field 'tvSizeSelect'", TextView.class);
        target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
        target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
        target.tvDetailDelete = Utils.findRequiredViewAsType(source, R.id.tv_detail_delete, "field 'tvDetailDelete'", TextView.class);
        target.tvDetailSave = Utils.findRequiredViewAsType(source, R.id.tv_detail_save, "field 'tvDetailSave'", TextView.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        target.gridFragmentNull = Utils.findRequiredViewAsType(source, R.id.grid_fragment_null, "field 'gridFragmentNull'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so its fields can still be nulled after the member is
        // cleared.
        GridViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields is what makes a repeated unbind throw
        // IllegalStateException rather than silently succeed.
        this.target = null;

        target.gridFragment = null;
        target.tvSizeSelect = null;
        target.tvSelectSize = null;
        target.checkboxAll = null;
        target.tvDetailDelete = null;
        target.tvDetailSave = null;
        target.linBottom = null;
        target.gridFragmentNull = null;
    }
}
