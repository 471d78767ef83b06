/*
 * Wires the security scan screen's layout into the fields of a SecurityScanActivity, and routes
 * clicks on five of its views to the activity's single onViewClicked handler. The constructor
 * looks up each view by id under the given root, stores it on the target, and keeps its own
 * reference to every clickable view. unbind later nulls the target's fields and detaches those
 * listeners. Construction must come after the layout is inflated, and unbind may run only once.
 */
package com.quameza.app.main.security;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.view.SecurityScanView;
import com.cloud.wifi.fifth.app.R;

public class SecurityScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public SecurityScanActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the four
   * View fields below.
   */
  public View imageBackSecurityView;

  public View imageBackSecurity2View;

  public View linAppLockView;

  public View linClipbrdView;

  public View tvBottomClickView;

  /**
   * Each required lookup throws if the id is absent from source or the view has another class, and
   * the quoted text names the field in the error message. A layout change that drops or retypes
   * one of these ids therefore fails here at bind time rather than later.
   */
  public SecurityScanActivity_ViewBinding(final SecurityScanActivity target, View source) {
    this.target = target;

    View view;
    target.securityScanListView = Utils.findRequiredViewAsType(source, R.id.security_scan_list_view, "field 'securityScanListView'", SecurityScanView.class);
    target.lottieScan = Utils.findRequiredViewAsType(source, R.id.lottie_scan, "field 'lottieScan'", LottieAnimationView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", LinearLayout.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rlSecond'", RelativeLayout.class);
    // Clickable views are found once as a plain View, cast for the typed field, then stored and
    // given a listener, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.image_back_security, "field 'imageBackSecurity' and method 'onViewClicked'");
    target.imageBackSecurity = Utils.castView(view, R.id.image_back_security, "field 'imageBackSecurity'", ImageView.class);
    imageBackSecurityView = view;
    // ButterKnife's debouncing listener holds off further clicks, shared across all such
    // listeners, until a re-enable posted to the main thread runs, so a double tap yields one
    // onViewClicked call. The handler receives the clicked view, which lets one method serve all
    // five.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back_security2, "field 'imageBackSecurity2' and method 'onViewClicked'");
    target.imageBackSecurity2 = Utils.castView(view, R.id.image_back_security2, "field 'imageBackSecurity2'", ImageView.class);
    imageBackSecurity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatuDetail = Utils.findRequiredViewAsType(source, R.id.tv_statu_detail, "field 'tvStatuDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_app_lock, "field 'linAppLock' and method 'onViewClicked'");
    target.linAppLock = Utils.castView(view, R.id.lin_app_lock, "field 'linAppLock'", LinearLayout.class);
    linAppLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_clipbrd, "field 'linClipbrd' and method 'onViewClicked'");
    target.linClipbrd = Utils.castView(view, R.id.lin_clipbrd, "field 'linClipbrd'", LinearLayout.class);
    linClipbrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linBottomClipbrd = Utils.findRequiredViewAsType(source, R.id.lin_bottom_clipbrd, "field 'linBottomClipbrd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_click, "field 'tvBottomClick' and method 'onViewClicked'");
    target.tvBottomClick = Utils.castView(view, R.id.tv_bottom_click, "field 'tvBottomClick'", TextView.class);
    tvBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAppsize = Utils.findRequiredViewAsType(source, R.id.tv_appsize, "field 'tvAppsize'", TextView.class);
    target.linDanger = Utils.findRequiredViewAsType(source, R.id.lin_danger, "field 'linDanger'", LinearLayout.class);
    target.llNoAntivirus = Utils.findRequiredViewAsType(source, R.id.ll_no_antivirus, "field 'llNoAntivirus'", LinearLayout.class);
    target.llProtection = Utils.findRequiredViewAsType(source, R.id.ll_protection, "field 'llProtection'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llSafe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecurityScanActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.securityScanListView = null;
    target.lottieScan = null;
    target.tvNum = null;
    target.tvProblemNum = null;
    target.rlFirst = null;
    target.rlSecond = null;
    target.imageBackSecurity = null;
    target.imageBackSecurity2 = null;
    target.tvStatus = null;
    target.tvStatuDetail = null;
    target.linAppLock = null;
    target.linClipbrd = null;
    target.linBottomClipbrd = null;
    target.tvBottomClick = null;
    target.tvAppsize = null;
    target.linDanger = null;
    target.llNoAntivirus = null;
    target.llProtection = null;
    target.llHistory = null;
    target.llSafe = null;
    target.linTop = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it. The view fields are then nulled so this binding keeps no views either.
    imageBackSecurityView.setOnClickListener(null);
    imageBackSecurityView = null;
    imageBackSecurity2View.setOnClickListener(null);
    imageBackSecurity2View = null;
    linAppLockView.setOnClickListener(null);
    linAppLockView = null;
    linClipbrdView.setOnClickListener(null);
    linClipbrdView = null;
    tvBottomClickView.setOnClickListener(null);
    tvBottomClickView = null;
  }
}
