/*
 * Connects PrivatePhotoChildViewHolder's image, select mark, count label, video background and
 * video icon to views found by id in the item layout. Every lookup is required, so a layout that
 * lacks one of these ids, or holds the wrong view class, fails when the holder is built. unbind
 * clears the five fields and throws if it is called twice.
 */
package com.quameza.app.main.privatephoto.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class PrivatePhotoChildViewHolder_ViewBinding implements Unbinder {
  public PrivatePhotoChildViewHolder target;

  public PrivatePhotoChildViewHolder_ViewBinding(PrivatePhotoChildViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvLastCount = Utils.findRequiredViewAsType(source, R.id.tv_last_count, "field 'tvLastCount'", TextView.class);
    // viewBg is kept as a plain View, so its lookup needs no type check.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrivatePhotoChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivSelect = null;
    target.tvLastCount = null;
    target.viewBg = null;
    target.ivVideo = null;
  }
}
