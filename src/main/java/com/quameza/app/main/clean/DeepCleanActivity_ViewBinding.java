/*
 * Looks up each view field of DeepCleanActivity in the inflated layout when constructed, and sets
 * those fields to null again in unbind. findRequiredViewAsType throws when an id is missing or its
 * view has the wrong type, so a layout without one of these views fails when it is bound. unbind
 * works once: it drops the target reference, so a second call throws.
 */
package com.quameza.app.main.clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

public class DeepCleanActivity_ViewBinding implements Unbinder {
  public DeepCleanActivity target;

  /**
   * Every field here is required, so the activity's layout must contain all eight ids with views
   * of the listed types.
   */
  public DeepCleanActivity_ViewBinding(DeepCleanActivity target, View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvSymbolDisk = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'mTvSymbolDisk'", AlignTopTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'mScanView'", ScanAnimView.class);
    target.flItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_container, "field 'flItemContainer'", FrameLayout.class);
    target.doorBellAnimal = Utils.findRequiredViewAsType(source, R.id.door, "field 'doorBellAnimal'", DoorBellAnimal.class);
  }

  @Override
  public void unbind() {
    DeepCleanActivity target = this.target;
    // target is cleared on the first call, which makes this the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field is null, so activity code that runs afterwards relies on its own
    // null checks. onSelectionChanged and initToolbar have no such checks.
    target.mTvValue = null;
    target.mTvSymbolDisk = null;
    target.mRecyclerView = null;
    target.mButton = null;
    target.mClRoot = null;
    target.mScanView = null;
    target.flItemContainer = null;
    target.doorBellAnimal = null;
  }
}
