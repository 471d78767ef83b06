/*
 * Binds the transition screen. The constructor stores the two views into the target activity and
 * routes back-image clicks to onViewClicked through a debouncing listener. unbind, allowed only
 * once, clears the fields and removes that listener.
 */
package com.quameza.app.main.notificatoin;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class NotificationEndActivity_ViewBinding implements Unbinder {
  public NotificationEndActivity target;

  public View imageBackView;

  @UiThread
  public NotificationEndActivity_ViewBinding(final NotificationEndActivity target, View source) {
    this.target = target;

    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    // The back image's view is kept so that unbind can clear its click listener after the target's
    // field has been nulled.
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationEndActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFirst = null;
    target.imageBack = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
