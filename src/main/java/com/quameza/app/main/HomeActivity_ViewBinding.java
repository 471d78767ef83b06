/*
 * Connects a HomeActivity to its inflated layout. The constructor looks up each required view in
 * source by id and stores nine of them in the activity's fields. It also gives four text items a
 * debouncing click listener that forwards the clicked view to the activity's onViewClicked. unbind
 * undoes all of this, so it must come after the constructor and may run only once.
 */
package com.quameza.app.main;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.view.TabAnimView;
import com.quameza.app.main.widget.NoScrollViewPager;
import com.quameza.app.view.MainTabLayout;
import com.cloud.wifi.fifth.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  /**
   * The four click-wired views are kept here only so unbind can remove their listeners; they are
   * not stored on the activity.
   */
  public View rateUsView;

  public View termOfServiceView;

  public View privacyView;

  public View contactUsView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field or method when the id is
    // absent or the view has another type, so the layout must contain every id used here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MainTabLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", LottieAnimationView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.tabAnimView = Utils.findRequiredViewAsType(source, R.id.tab_anim_view, "field 'tabAnimView'", TabAnimView.class);
    target.mIvDrawerTop = Utils.findRequiredViewAsType(source, R.id.iv_drawer_top, "field 'mIvDrawerTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rate_us, "method 'onViewClicked'");
    rateUsView = view;
    // All four items share one target method, so onViewClicked has to tell them apart by the
    // clicked view's id; the debouncing base class suppresses rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_term_of_service, "method 'onViewClicked'");
    termOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target before the field resets makes a second unbind throw here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.drawerLayout = null;
    target.mainView = null;
    target.llRoot = null;
    target.ivAd = null;
    target.mFlContainer = null;
    target.tabAnimView = null;
    target.mIvDrawerTop = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released activity.
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    termOfServiceView.setOnClickListener(null);
    termOfServiceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
  }
}
