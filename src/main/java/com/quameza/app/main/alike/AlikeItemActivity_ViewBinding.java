/*
 * ButterKnife-style binder that fills the eight view fields of AlikeItemActivity from the given
 * root view by id and sets them back to null on unbind.
 */
package com.quameza.app.main.alike;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

public class AlikeItemActivity_ViewBinding implements Unbinder {

    public AlikeItemActivity target;

    public AlikeItemActivity_ViewBinding(AlikeItemActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is absent or the view is
        // of another type, so a layout mismatch fails at bind time.
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        target.mTvNoFindText = Utils.findRequiredViewAsType(source, R.id.tv_no_find_text, "field 'mTvNoFindText'", TextView.class);
        target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        target.mTvCacheText = Utils.findRequiredViewAsType(source, R.id.tv_cache_text, "field 'mTvCacheText'", TextView.class);
        target.mLlCenterNone = Utils.findRequiredViewAsType(source, R.id.ll_center_none, "field 'mLlCenterNone'", LinearLayout.class);
        target.mBtAlikeItemClean = Utils.findRequiredViewAsType(source, R.id.bt_alike_item_clean, "field 'mBtAlikeItemClean'", Button.class);
        target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
        target.mViewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mViewRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlikeItemActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws, because the target reference is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so this binder no longer holds
        // the activity.
        this.target = null;

        target.mMyToolbar = null;
        target.mTvNoFindText = null;
        target.mTvSelectAll = null;
        target.mTvCacheText = null;
        target.mLlCenterNone = null;
        target.mBtAlikeItemClean = null;
        target.mIvSelectAll = null;
        target.mViewRecycler = null;
    }
}
