/*
 * Connects DownLoadCleanActivity to its layout and resources: the constructor looks up the
 * toolbar, tab bar, pager and clean button by id, checking each type, and reads the tab titles
 * from the string array resource. unbind nulls the four views and may run only once.
 */
package com.quameza.app.main.download_clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;
import com.google.android.material.tabs.TabLayout;

public class DownLoadCleanActivity_ViewBinding implements Unbinder {
  public DownLoadCleanActivity target;

  public DownLoadCleanActivity_ViewBinding(DownLoadCleanActivity target, View source) {
    this.target = target;

    target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
    target.mViewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'mViewTab'", TabLayout.class);
    target.mViewViewpager = Utils.findRequiredViewAsType(source, R.id.view_viewpager, "field 'mViewViewpager'", ViewPager.class);
    target.mBtDownloadClean = Utils.findRequiredViewAsType(source, R.id.bt_download_clean, "field 'mBtDownloadClean'", Button.class);
    // Read through the source view's context; unbind does not clear mTabs.
    target.mTabs = source.getContext().getResources().getStringArray(R.array.download_clean_tab);
  }

  @Override
  public void unbind() {
    DownLoadCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyToolbar = null;
    target.mViewTab = null;
    target.mViewViewpager = null;
    target.mBtDownloadClean = null;
  }
}
