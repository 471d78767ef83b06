/*
 * Connects this activity's view fields to views with matching ids and sends clicks on four views
 * to its single onViewClicked handler through debouncing listeners. Every lookup is required, so a
 * layout without one of the ids fails when binding. unbind sets the activity's view fields to
 * null, detaches each click listener and clears its own references. A second unbind throws because
 * the target is already cleared.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class PrivatePhotoGoneListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  public PrivatePhotoGoneListActivity target;

  /**
   * The click views are held only so unbind can remove their listeners.
   */
  public View ivRightView;
  public View ivCloseView;
  public View llDeleteView;
  public View llVisibleView;

  @UiThread
  public PrivatePhotoGoneListActivity_ViewBinding(final PrivatePhotoGoneListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_right is both a bound field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Each debouncing listener filters quick repeat clicks and hands the clicked view on;
    // onViewClicked then dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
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
    PrivatePhotoGoneListActivity target = this.target;
    // Reading and clearing the target first makes a repeated unbind throw before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerView = null;
    target.rlBottom = null;
    target.clRoot = null;

    // Detaching listeners stops clicks from reaching the activity once its fields are null.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llVisibleView.setOnClickListener(null);
    llVisibleView = null;
  }
}
