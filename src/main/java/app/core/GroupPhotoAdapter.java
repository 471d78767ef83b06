package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.privatephoto.viewholder.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery folders in the picker, one row each.
 */
public class GroupPhotoAdapter extends RecyclerView.Adapter<GroupViewHolder> {
    private final List<IPrivatePhotoBean> folders = new ArrayList<>();

    public void setData(List<IPrivatePhotoBean> folders) {
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    /** Redraws the row of a folder whose selection changed. */
    public void updateItem(IPrivatePhotoBean folder, int position) {
        int index = folders.indexOf(folder);
        notifyItemChanged(index >= 0 ? index : position);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_photo_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.bindData(folders.get(position), position, position == folders.size() - 1);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
