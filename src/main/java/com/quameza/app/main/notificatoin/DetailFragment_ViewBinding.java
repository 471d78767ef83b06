/*
 * Binds the notification list fragment's views. The constructor fills each annotated field of
 * target from source and wires the delete button's click to onViewClicked, and unbind clears the
 * fields and that listener. The delete button's view is kept in its own field because unbind
 * removes its click listener after the target's fields have been nulled.
 */
package com.quameza.app.main.notificatoin;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class DetailFragment_ViewBinding implements Unbinder {
  public DetailFragment target;

  public View notificationBtnDeleteView;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    target.emptyImageview = Utils.findRequiredViewAsType(source, R.id.empty_imageview, "field 'emptyImageview'", AppCompatImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The delete button is looked up once as a plain View, so the same object serves both the
    // typed field and the click listener. castView fails if that view is not a Button.
    View view = Utils.findRequiredView(source, R.id.notification_btn_delete, "field 'notificationBtnDelete' and method 'onViewClicked'");
    target.notificationBtnDelete = Utils.castView(view, R.id.notification_btn_delete, "field 'notificationBtnDelete'", Button.class);
    notificationBtnDeleteView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // moved on, so a quick double tap calls onViewClicked once and starts the end screen and the
    // deletion only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", RelativeLayout.class);
    target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.relSize = Utils.findRequiredViewAsType(source, R.id.rel_size, "field 'relSize'", RelativeLayout.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImageview = null;
    target.emptyLayout = null;
    target.progressBar = null;
    target.progressLayout = null;
    target.recyclerView = null;
    target.notificationBtnDelete = null;
    target.bottomButtonContainer = null;
    target.tvSelectSize = null;
    target.checkbox = null;
    target.relSize = null;
    target.adLayout = null;

    // Clearing the listener stops a later click from calling onViewClicked on a fragment whose
    // view fields are already null.
    notificationBtnDeleteView.setOnClickListener(null);
    notificationBtnDeleteView = null;
  }
}
