/*
 * Fills and clears the nine view fields of GuidanceDialog. The constructor looks each one up by id
 * in the given root view, and unbind nulls them again so the dialog no longer holds its views.
 */
package com.quameza.app.main.widget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class GuidanceDialog_ViewBinding implements Unbinder {
  public GuidanceDialog target;

  public GuidanceDialog_ViewBinding(GuidanceDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_guidance_close, "field 'mIvClose'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_guidance_confirm, "field 'mTvConfirm'", TextView.class);
    target.mIvItemOne = Utils.findRequiredViewAsType(source, R.id.iv_item_one, "field 'mIvItemOne'", ImageView.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text1, "field 'mTvText1'", TextView.class);
    target.mIvItemTwo = Utils.findRequiredViewAsType(source, R.id.iv_item_two, "field 'mIvItemTwo'", ImageView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text2, "field 'mTvText2'", TextView.class);
    target.mIvItemThree = Utils.findRequiredViewAsType(source, R.id.iv_item_three, "field 'mIvItemThree'", ImageView.class);
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text3, "field 'mTvText3'", TextView.class);
    target.mTvText4 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text4, "field 'mTvText4'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidanceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvConfirm = null;
    target.mIvItemOne = null;
    target.mTvText1 = null;
    target.mIvItemTwo = null;
    target.mTvText2 = null;
    target.mIvItemThree = null;
    target.mTvText3 = null;
    target.mTvText4 = null;
  }
}
