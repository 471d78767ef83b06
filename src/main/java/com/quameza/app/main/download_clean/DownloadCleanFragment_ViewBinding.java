/*
 * Fills DownloadCleanFragment's @BindView fields for ButterKnife. The constructor looks up each id
 * in the inflated source view and assigns it to the matching field. unbind nulls every field so
 * the fragment keeps no view references once its view is gone.
 */
package com.quameza.app.main.download_clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class DownloadCleanFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind to mark the bindings as cleared.
   */
  public DownloadCleanFragment target;

  public DownloadCleanFragment_ViewBinding(DownloadCleanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different type;
    // the quoted field name goes into that error message.
    target.mTvWeekBeforeTitle = Utils.findRequiredViewAsType(source, R.id.tv_week_before_title, "field 'mTvWeekBeforeTitle'", TextView.class);
    target.mTvWeekBeforeTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_week_before_total_size, "field 'mTvWeekBeforeTotalSize'", TextView.class);
    target.mIvWeekBeforeSelect = Utils.findRequiredViewAsType(source, R.id.iv_week_before_select, "field 'mIvWeekBeforeSelect'", ImageView.class);
    target.mRlTopWeekBefore = Utils.findRequiredViewAsType(source, R.id.rl_top_week_before, "field 'mRlTopWeekBefore'", RelativeLayout.class);
    target.mViewRecyclerWeekBefore = Utils.findRequiredViewAsType(source, R.id.view_recycler_week_before, "field 'mViewRecyclerWeekBefore'", RecyclerView.class);
    target.mRlGroupWeekBefore = Utils.findRequiredViewAsType(source, R.id.rl_group_week_before, "field 'mRlGroupWeekBefore'", LinearLayout.class);
    target.mTvWeekInTitle = Utils.findRequiredViewAsType(source, R.id.tv_week_in_title, "field 'mTvWeekInTitle'", TextView.class);
    target.mTvWeekInTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_week_in_total_size, "field 'mTvWeekInTotalSize'", TextView.class);
    target.mIvWeekInSelect = Utils.findRequiredViewAsType(source, R.id.iv_week_in_select, "field 'mIvWeekInSelect'", ImageView.class);
    target.mRlTopWeekIn = Utils.findRequiredViewAsType(source, R.id.rl_top_week_in, "field 'mRlTopWeekIn'", RelativeLayout.class);
    target.mViewRecyclerWeekIn = Utils.findRequiredViewAsType(source, R.id.view_recycler_week_in, "field 'mViewRecyclerWeekIn'", RecyclerView.class);
    target.mRlGroupWeekIn = Utils.findRequiredViewAsType(source, R.id.rl_group_week_in, "field 'mRlGroupWeekIn'", LinearLayout.class);
    target.mLlNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'mLlNone'", LinearLayout.class);
    target.mIvBeforeExpand = Utils.findRequiredViewAsType(source, R.id.iv_before_expand, "field 'mIvBeforeExpand'", ImageView.class);
    target.mIvInExpand = Utils.findRequiredViewAsType(source, R.id.iv_in_expand, "field 'mIvInExpand'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadCleanFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding is marked cleared even while the
    // fields are still being nulled.
    this.target = null;

    target.mTvWeekBeforeTitle = null;
    target.mTvWeekBeforeTotalSize = null;
    target.mIvWeekBeforeSelect = null;
    target.mRlTopWeekBefore = null;
    target.mViewRecyclerWeekBefore = null;
    target.mRlGroupWeekBefore = null;
    target.mTvWeekInTitle = null;
    target.mTvWeekInTotalSize = null;
    target.mIvWeekInSelect = null;
    target.mRlTopWeekIn = null;
    target.mViewRecyclerWeekIn = null;
    target.mRlGroupWeekIn = null;
    target.mLlNone = null;
    target.mIvBeforeExpand = null;
    target.mIvInExpand = null;
  }
}
