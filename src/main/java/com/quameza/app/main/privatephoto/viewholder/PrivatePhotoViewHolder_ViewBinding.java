/*
 * Connects PrivatePhotoViewHolder's folder title, count label and nested grid to views found by id
 * in the item layout, and fails at construction if any of them is missing or of the wrong class.
 * unbind nulls those three fields and throws IllegalStateException on a second call, since the
 * first call drops target.
 */
package com.quameza.app.main.privatephoto.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cloud.wifi.fifth.app.R;

public class PrivatePhotoViewHolder_ViewBinding implements Unbinder {
  public PrivatePhotoViewHolder target;

  public PrivatePhotoViewHolder_ViewBinding(PrivatePhotoViewHolder target, View source) {
    this.target = target;

    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrivatePhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFolderName = null;
    target.tvSelectCount = null;
    target.recyclerView = null;
  }
}
