/*
 * Connects DownloadCleanDialog to its content: the constructor looks up the cancel, clean and
 * title text views by id, and unbind nulls them and may run only once. The lookups run inside
 * ButterKnife.bind in the dialog's constructor, before its click listeners are set.
 */
package com.quameza.app.main.download_clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class DownloadCleanDialog_ViewBinding implements Unbinder {
  public DownloadCleanDialog target;

  public DownloadCleanDialog_ViewBinding(DownloadCleanDialog target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadCleanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvClean = null;
    target.mTvDialogTitle = null;
  }
}
