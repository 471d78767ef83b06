/*
 * Assigns the five @BindView fields of a ScanAdapter row holder to views found under their ids in
 * the row view, each checked against its declared type. A missing or wrongly typed view throws.
 * unbind sets all five to null and drops the target, and a second call throws.
 */
package com.quameza.app.main.new_clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class ScanAdapter$ViewHolder_ViewBinding implements Unbinder{
  public ScanAdapter.ViewHolder target;

  public ScanAdapter$ViewHolder_ViewBinding(ScanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ivSelectStatus = Utils.findRequiredViewAsType(source, R.id.iv_select_status, "field 'ivSelectStatus'", ImageView.class);
    target.rlSizeText = Utils.findRequiredViewAsType(source, R.id.rl_size_text, "field 'rlSizeText'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.progressBar = null;
    target.ivSelectStatus = null;
    target.rlSizeText = null;
  }
}
