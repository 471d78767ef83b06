/*
 * Binds the viewer activity's single image field to its layout view by id; unbind clears that
 * field and throws if called a second time.
 */
package com.quameza.app.main.file.img;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class ImgAcitivity_ViewBinding implements Unbinder {
  public ImgAcitivity target;

  public ImgAcitivity_ViewBinding(ImgAcitivity target, View source) {
    this.target = target;

    // Fails with a message naming imgDetail if the id is absent or the view is not an ImageView.
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetail = null;
  }
}
