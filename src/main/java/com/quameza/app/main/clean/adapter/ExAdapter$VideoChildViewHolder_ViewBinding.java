/*
 * Wires the views of one child row of ExAdapter: the constructor looks up six views in the row's
 * layout by id and stores them in the holder's public fields, and unbind clears them again.
 * ButterKnife.bind in the holder's constructor reaches this class, and unbind may run only once.
 */
package com.quameza.app.main.clean.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class ExAdapter$VideoChildViewHolder_ViewBinding implements Unbinder {
  public ExAdapter.VideoChildViewHolder target;

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view has another type, and
   * the quoted field name goes into that message.
   */
  public ExAdapter$VideoChildViewHolder_ViewBinding(ExAdapter.VideoChildViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivSelect'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExAdapter.VideoChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvSize = null;
    target.ivSelect = null;
    target.rlRoot = null;
  }
}
