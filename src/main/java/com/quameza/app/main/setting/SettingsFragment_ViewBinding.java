/*
 * Binds the settings layout's views into a SettingsFragment and routes clicks on its four setting
 * rows to the fragment's onViewClicked. The constructor resolves each id under the inflated root
 * and keeps the four row views for later listener removal. unbind nulls every bound field, clears
 * those listeners and marks the binding as spent, so a second call throws.
 */
package com.quameza.app.main.setting;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.quameza.app.main.widget.SettingView;
import com.cloud.wifi.fifth.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  public SettingsFragment target;

  /**
   * Row views are kept so unbind can detach their click listeners without reading the fragment's
   * fields, which it has already nulled by then.
   */
  public View svTermServiceView;

  public View svPrivacyView;

  public View svContactUsView;

  public View svNotificationView;

  /**
   * Lookups throw when an id is missing or of another type, naming the field in the message, so
   * the layout and the field declarations must stay in step. Because target is typed as
   * SettingsFragment, clicks reach whichever subclass was passed, which is the nested Settings
   * when it comes from the factory.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sv_term_service, "field 'svTermService' and method 'onViewClicked'");
    target.svTermService = Utils.castView(view, R.id.sv_term_service, "field 'svTermService'", SettingView.class);
    svTermServiceView = view;
    // The debouncing listener lets one click through and holds off further ones until a posted
    // re-enable runs, so a fast double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_privacy, "field 'svPrivacy' and method 'onViewClicked'");
    target.svPrivacy = Utils.castView(view, R.id.sv_privacy, "field 'svPrivacy'", SettingView.class);
    svPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_contact_us, "field 'svContactUs' and method 'onViewClicked'");
    target.svContactUs = Utils.castView(view, R.id.sv_contact_us, "field 'svContactUs'", SettingView.class);
    svContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_notification, "field 'svNotification' and method 'onViewClicked'");
    target.svNotification = Utils.castView(view, R.id.sv_notification, "field 'svNotification'", SettingView.class);
    svNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingAd = Utils.findRequiredViewAsType(source, R.id.setting_ad, "field 'settingAd'", FrameLayout.class);
    target.scrollviewSetting = Utils.findRequiredViewAsType(source, R.id.scrollview_setting, "field 'scrollviewSetting'", NestedScrollView.class);
    target.settingRel = Utils.findRequiredViewAsType(source, R.id.setting_rel, "field 'settingRel'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvDays = null;
    target.svTermService = null;
    target.svPrivacy = null;
    target.svContactUs = null;
    target.svNotification = null;
    target.settingAd = null;
    target.scrollviewSetting = null;
    target.settingRel = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appbar = null;

    // Listeners are cleared after the fields, through this binding's own references, so the views
    // release the anonymous listeners that hold the fragment.
    svTermServiceView.setOnClickListener(null);
    svTermServiceView = null;
    svPrivacyView.setOnClickListener(null);
    svPrivacyView = null;
    svContactUsView.setOnClickListener(null);
    svContactUsView = null;
    svNotificationView.setOnClickListener(null);
    svNotificationView = null;
  }
}
