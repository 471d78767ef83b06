/*
 * Wires MoreFragment to its layout: the constructor looks up fifteen views by id, stores ten of
 * them into the fragment's TextView fields, and gives all fifteen a debouncing click listener that
 * calls target.onViewClicked with the clicked view. It keeps its own reference to each view so
 * unbind can remove the listeners and drop the references. unbind works once per binding; a second
 * call throws because target is already cleared.
 */
package com.quameza.app.main.morefunction;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, where a null value marks this binding as
   * already unbound.
   */
  public MoreFragment target;
  /**
   * Held only so unbind can detach their listeners; the last five (app lock, download, alike,
   * private photo and space) have no matching fragment field.
   */
  public View boostView;
  public View cleanView;
  public View deepBoostView;
  public View batteryView;
  public View coolerView;
  public View deepCleanView;
  public View notificationCleanerView;
  public View appManagerView;
  public View wechatCleanerView;
  public View videoCleanerView;
  public View notificationAppLockView;
  public View downloadCleanView;
  public View alikeView;
  public View privatePhotoView;
  public View spaceCleanView;

  /**
   * source must contain all fifteen ids, because every lookup below is required.
   */
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without
    // tv_boost fails at binding time instead of later with a null.
    view = Utils.findRequiredView(source, R.id.tv_boost, "field 'mTvBoost' and method 'onViewClicked'");
    // castView checks that the view is a TextView before it is stored in the fragment field, and
    // fails with the field description otherwise.
    target.mTvBoost = Utils.castView(view, R.id.tv_boost, "field 'mTvBoost'", TextView.class);
    boostView = view;
    // The debouncing listener ignores clicks that arrive while one is still being handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'mTvClean' and method 'onViewClicked'");
    target.mTvClean = Utils.castView(view, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deep_boost, "field 'mTvDeepBoost' and method 'onViewClicked'");
    target.mTvDeepBoost = Utils.castView(view, R.id.tv_deep_boost, "field 'mTvDeepBoost'", TextView.class);
    deepBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_battery, "field 'mTvBattery' and method 'onViewClicked'");
    target.mTvBattery = Utils.castView(view, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooler, "field 'mTvCooler' and method 'onViewClicked'");
    target.mTvCooler = Utils.castView(view, R.id.tv_cooler, "field 'mTvCooler'", TextView.class);
    coolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deep_clean, "field 'mTvDeepClean' and method 'onViewClicked'");
    target.mTvDeepClean = Utils.castView(view, R.id.tv_deep_clean, "field 'mTvDeepClean'", TextView.class);
    deepCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification_cleaner, "field 'mTvNotificationCleaner' and method 'onViewClicked'");
    target.mTvNotificationCleaner = Utils.castView(view, R.id.tv_notification_cleaner, "field 'mTvNotificationCleaner'", TextView.class);
    notificationCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_manager, "field 'mTvAppManager' and method 'onViewClicked'");
    target.mTvAppManager = Utils.castView(view, R.id.tv_app_manager, "field 'mTvAppManager'", TextView.class);
    appManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_cleaner, "field 'mTvWechatCleaner' and method 'onViewClicked'");
    target.mTvWechatCleaner = Utils.castView(view, R.id.tv_wechat_cleaner, "field 'mTvWechatCleaner'", TextView.class);
    wechatCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_cleaner, "field 'mTvVideoCleaner' and method 'onViewClicked'");
    target.mTvVideoCleaner = Utils.castView(view, R.id.tv_video_cleaner, "field 'mTvVideoCleaner'", TextView.class);
    videoCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the views are only click targets and set no field in MoreFragment, so their
    // description names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_notification_app_lock, "method 'onViewClicked'");
    notificationAppLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_clean, "method 'onViewClicked'");
    downloadCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alike, "method 'onViewClicked'");
    alikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_photo, "method 'onViewClicked'");
    privatePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_space_clean, "method 'onViewClicked'");
    spaceCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // Rejects a second unbind; clearing target right away marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's ten view fields are nulled so it no longer refers to the views once they are
    // unbound.
    target.mTvBoost = null;
    target.mTvClean = null;
    target.mTvDeepBoost = null;
    target.mTvBattery = null;
    target.mTvCooler = null;
    target.mTvDeepClean = null;
    target.mTvNotificationCleaner = null;
    target.mTvAppManager = null;
    target.mTvWechatCleaner = null;
    target.mTvVideoCleaner = null;
    // Each listener captures target, so it is removed before the view reference is dropped;
    // leaving it attached would keep the fragment reachable from the view.
    boostView.setOnClickListener(null);
    boostView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    deepBoostView.setOnClickListener(null);
    deepBoostView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
    coolerView.setOnClickListener(null);
    coolerView = null;
    deepCleanView.setOnClickListener(null);
    deepCleanView = null;
    notificationCleanerView.setOnClickListener(null);
    notificationCleanerView = null;
    appManagerView.setOnClickListener(null);
    appManagerView = null;
    wechatCleanerView.setOnClickListener(null);
    wechatCleanerView = null;
    videoCleanerView.setOnClickListener(null);
    videoCleanerView = null;
    notificationAppLockView.setOnClickListener(null);
    notificationAppLockView = null;
    downloadCleanView.setOnClickListener(null);
    downloadCleanView = null;
    alikeView.setOnClickListener(null);
    alikeView = null;
    privatePhotoView.setOnClickListener(null);
    privatePhotoView = null;
    // The last of the fifteen views; every view set in the constructor is detached and cleared by
    // this point.
    spaceCleanView.setOnClickListener(null);
    spaceCleanView = null;
  }
}
