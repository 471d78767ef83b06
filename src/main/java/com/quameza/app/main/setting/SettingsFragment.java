/*
 * Declares the settings screen's bound views and a factory that returns its one concrete subclass,
 * with the caller's tag stored under the "from" argument key. The nested Settings class supplies
 * the layout and shows the day count from DayUtils once the view exists. It sends each row click,
 * by view id, to terms of service, privacy policy, the about screen or the notification list.
 */
package com.quameza.app.main.setting;

import app.core.BaseFragment;
import app.core.DayUtils;
import app.core.DeviceUtils;

import android.os.Bundle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.main.AboutActivity;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.widget.SettingView;
import com.cloud.wifi.fifth.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class SettingsFragment extends BaseFragment {

  @BindView(R.id.iv_icon)
  public ImageView ivIcon;
  @BindView(R.id.tv_days)
  public TextView tvDays;
  @BindView(R.id.sv_term_service)
  public SettingView svTermService;
  @BindView(R.id.sv_privacy)
  public SettingView svPrivacy;
  @BindView(R.id.sv_contact_us)
  public SettingView svContactUs;
  @BindView(R.id.sv_notification)
  public SettingView svNotification ;


  @BindView(R.id.setting_ad)
  public FrameLayout settingAd;

  @BindView(R.id.scrollview_setting)
  public NestedScrollView scrollviewSetting;

  @BindView(R.id.setting_rel)
  public RelativeLayout settingRel;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.toolbar_layout)
  public CollapsingToolbarLayout toolbarLayout;

  @BindView(R.id.appbar)
  public AppBarLayout appbar ;

  @OnClick
  public abstract void onViewClicked(View view) ;

  /** The settings tab of the Wi-Fi version's main screen; {@code from} names who opened it. */
  public static SettingsFragment getInstance(String from) {
    // The factory's declared type is the abstract class, but the instance is always the nested
    // Settings, so callers get its layout and click handling.
    SettingsFragment fragment = new Settings();
    Bundle args = new Bundle();
    args.putString("from", from);
    fragment.setArguments(args);
    return fragment;
  }

  /** Each row opens what the home screen's drawer opens; notification opens the notification cleaner. */
  public static class Settings extends SettingsFragment {
    @Override
    public int getLayoutId() {
      return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      // Converting to a String first keeps setText from treating a numeric value as a string
      // resource id.
      tvDays.setText(String.valueOf(DayUtils.getDayCount()));
    }

    @Override
    public void onViewClicked(View view) {
      // Ids other than the four rows fall through without action; the notification row passes
      // "setting" as the origin tag to the activity it starts.
      switch (view.getId()) {
        case R.id.sv_term_service:
          DeviceUtils.openTermsOfService(getContext());
          break;
        case R.id.sv_privacy:
          DeviceUtils.openPrivacyPolicy(getContext());
          break;
        case R.id.sv_contact_us:
          AboutActivity.launch(getContext());
          break;
        case R.id.sv_notification:
          startActivityWithFrom(NotificationListActivity.class, "setting");
          break;
      }
    }
  }
}
