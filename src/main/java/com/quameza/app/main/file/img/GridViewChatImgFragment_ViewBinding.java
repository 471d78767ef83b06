/*
 * Connects GridViewChatImgFragment's eight bound view fields to views in the inflated layout and
 * later releases them. The constructor looks up each id under source with
 * Utils.findRequiredViewAsType, which throws if a view is absent or of the wrong type. unbind
 * nulls the target reference and every bound field, and a second call throws
 * IllegalStateException.
 */
package com.quameza.app.main.file.img;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class GridViewChatImgFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment whose fields are filled; it is null once unbind has run, which marks the
     * bindings as cleared.
     */
    public GridViewChatImgFragment target;

    public GridViewChatImgFragment_ViewBinding(GridViewChatImgFragment target, View source)
    {
        this.target = target;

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
    public void unbind()
    {
        // The local copy keeps the fragment reachable so its fields can be nulled after
        // this.target is cleared.
        GridViewChatImgFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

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
