/*
 * Connects DeepCleanGuideActivity to its layout: the constructor looks up the animation layout and
 * the close view by id and stores them, and unbind nulls them and may run only once.
 */
package com.quameza.app.main.deepclean;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.quameza.app.view.AutoSwitchLayout;
import com.cloud.wifi.fifth.app.R;

public class DeepCleanGuideActivity_ViewBinding implements Unbinder {
  public DeepCleanGuideActivity target;

  public DeepCleanGuideActivity_ViewBinding(DeepCleanGuideActivity target, View source) {
    this.target = target;

    target.mAutoSwitchLayout = Utils.findRequiredViewAsType(source, R.id.auto_switch, "field 'mAutoSwitchLayout'", AutoSwitchLayout.class);
    // A plain View lookup, so no type check is made, but a missing id still throws
    // IllegalStateException.
    target.mViewClose = Utils.findRequiredView(source, R.id.view_guide_dialog, "field 'mViewClose'");
  }

  @Override
  public void unbind() {
    DeepCleanGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoSwitchLayout = null;
    target.mViewClose = null;
  }
}
