/*
 * Fills the close icon, tab indicator and view pager fields of FileImgDetailActivity from its view
 * tree, and nulls them again on unbind. Each lookup throws if the id is missing or the view has
 * another class, so the layout must contain all three ids with matching types.
 */
package com.quameza.app.main.file.img;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.quameza.app.main.widget.NoScrollViewPager;
import com.cloud.wifi.fifth.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FileImgDetailActivity_ViewBinding implements Unbinder {
  public FileImgDetailActivity target;

  public FileImgDetailActivity_ViewBinding(FileImgDetailActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    FileImgDetailActivity target = this.target;
    // Calling unbind a second time fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
