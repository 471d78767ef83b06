/*
 * Connects DownloadCleanDetailDialog to its content: the constructor looks up the five views by
 * id, checking each one's type, and unbind nulls them. ButterKnife.bind in the dialog's
 * constructor reaches this class, and a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.quameza.app.main.download_clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class DownloadCleanDetailDialog_ViewBinding implements Unbinder {
  public DownloadCleanDetailDialog target;

  public DownloadCleanDetailDialog_ViewBinding(DownloadCleanDetailDialog target, View source) {
    this.target = target;

    // A missing id or wrong view type throws IllegalStateException naming the quoted field, so the
    // dialog layout must hold all five views.
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mIvFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_file_icon, "field 'mIvFileIcon'", ImageView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvFileDate = Utils.findRequiredViewAsType(source, R.id.tv_file_date, "field 'mTvFileDate'", TextView.class);
    target.mTvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'mTvFilePath'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadCleanDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFileName = null;
    target.mIvFileIcon = null;
    target.mTvFileSize = null;
    target.mTvFileDate = null;
    target.mTvFilePath = null;
  }
}
