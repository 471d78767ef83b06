/*
 * Connects the fragment's view fields to the views with matching ids in the inflated layout. It
 * sends clicks on four views to the fragment's single onViewClicked handler through debouncing
 * listeners. Each lookup is required, so a missing id fails when binding. unbind reverses the
 * wiring: it sets the fragment's view fields to null, detaches the click listeners and drops its
 * own references. Those null fields are what the fragment's guards in showList and setEditMode
 * test.
 */
package com.quameza.app.main.privatephoto;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class PrivatePhotoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws instead of running again.
   */
  public PrivatePhotoFragment target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  public View tvAddView;
  public View ivCloseView;
  public View llDeleteView;
  public View llVisibleView;

  @UiThread
  public PrivatePhotoFragment_ViewBinding(final PrivatePhotoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_finger, "field 'ivFinger'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // tv_add is both a field and a click target, so it is found once, then cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener filters rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visible, "method 'onViewClicked'");
    llVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivatePhotoFragment target = this.target;
    // The target is read and cleared first, so a repeated unbind fails fast before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llTips = null;
    target.tvEmpty = null;
    target.ivFinger = null;
    target.rlBottom = null;
    target.tvAdd = null;

    // Removing each listener stops clicks from reaching the fragment after its view fields are
    // gone.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llVisibleView.setOnClickListener(null);
    llVisibleView = null;
  }
}
