/*
 * Shows the vault folders of one type, one row each. setData copies the given folders into the
 * adapter's own list. Each bind hands the view holder the folder, its position, whether it is the
 * last row and the edit-mode flag, and the holder is also given the type when it is created.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.privatephoto.viewholder.PrivatePhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The hidden folders of one type in the private album, one row each.
 */
public class PrivatePhotoAdapter extends RecyclerView.Adapter<PrivatePhotoViewHolder> {
    private final int type;
    private final List<IPrivatePhotoBean> folders = new ArrayList<>();
    private boolean editMode;

    public PrivatePhotoAdapter(int type) {
        this.type = type;
    }

    public void setData(List<IPrivatePhotoBean> folders) {
        // Copies the list, so later changes to the caller's list show only after another setData;
        // null leaves the adapter empty.
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    /** Redraws the row of a folder whose selection changed. */
    public void updateItem(IPrivatePhotoBean folder, int position) {
        int index = folders.indexOf(folder);
        // The row is found by equality, and if the folder is not in the list the given position is
        // redrawn instead.
        notifyItemChanged(index >= 0 ? index : position);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every row is rebound because each one shows the edit mode.
        notifyDataSetChanged();
    }

    @Override
    public PrivatePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_photo_group, parent, false);
        return new PrivatePhotoViewHolder(view, type);
    }

    @Override
    public void onBindViewHolder(PrivatePhotoViewHolder holder, int position) {
        // With three folders only position 2 is passed as the last row.
        holder.bindData(folders.get(position), position, position == folders.size() - 1, editMode);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
