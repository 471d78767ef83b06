/*
 * Binds and clears the three view fields RateUsDialog uses, the rating bar and the close and
 * confirm buttons, looked up by id in the dialog's root view.
 */
package com.quameza.app.main.widget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.app.view.StarRatingBar;
import com.cloud.wifi.fifth.app.R;

public class RateUsDialog_ViewBinding implements Unbinder {
  public RateUsDialog target;

  public RateUsDialog_ViewBinding(RateUsDialog target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", StarRatingBar.class);
    target.mIvRateUsClose = Utils.findRequiredViewAsType(source, R.id.iv_rate_us_close, "field 'mIvRateUsClose'", ImageView.class);
    target.mTvRateUsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rate_us_confirm, "field 'mTvRateUsConfirm'", TextView.class);
  }

  /**
   * A second call throws, since the first call clears target. The nulled ratingBar also makes the
   * dialog's own null checks skip cancelling the animation.
   */
  @Override
  public void unbind() {
    RateUsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.mIvRateUsClose = null;
    target.mTvRateUsConfirm = null;
  }
}
