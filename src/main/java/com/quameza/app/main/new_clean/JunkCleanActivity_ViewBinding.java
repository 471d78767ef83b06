/*
 * Assigns each of the 13 @BindView fields of JunkCleanActivity to the view found under its id in
 * source, checked against the declared type. findRequiredViewAsType throws if a view is missing or
 * has the wrong type, and its message names the field through the description string. unbind sets
 * every field to null and drops the target. A second unbind throws, so each binding can be
 * released only once.
 */
package com.quameza.app.main.new_clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.DoorBellAnimal;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.ScanAnimView;
import com.cloud.wifi.fifth.app.R;

public class JunkCleanActivity_ViewBinding implements Unbinder{
  /**
   * Held until unbind. A null value means the bindings were already released.
   */
  public JunkCleanActivity target;

  public JunkCleanActivity_ViewBinding(JunkCleanActivity target, View source) {
    this.target = target;

    // Utils receives the field description along with the id and expected type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolbar.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'scanView'", ScanAnimView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvSymbolPercent = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'tvSymbolPercent'", AlignTopTextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.rlValues = Utils.findRequiredViewAsType(source, R.id.rl_values, "field 'rlValues'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.flItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_container, "field 'flItemContainer'", FrameLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.tvSelectedSize = Utils.findRequiredViewAsType(source, R.id.tv_selected_size, "field 'tvSelectedSize'", TextView.class);
    target.doorBellAnimal = Utils.findRequiredViewAsType(source, R.id.door, "field 'doorBellAnimal'", DoorBellAnimal.class);
  }

  @Override
  public void unbind() {
    JunkCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are set to null, so a repeated unbind fails at the
    // check above.
    this.target = null;

    // After this, the activity's null checks on views such as button, tvPath and recyclerView stop
    // late callbacks from using released views.
    target.toolBar = null;
    target.scanView = null;
    target.tvValue = null;
    target.tvSymbolPercent = null;
    target.tvUnit = null;
    target.tvPath = null;
    target.rlValues = null;
    target.recyclerView = null;
    target.button = null;
    target.flItemContainer = null;
    target.clRoot = null;
    target.tvSelectedSize = null;
    target.doorBellAnimal = null;
  }
}
