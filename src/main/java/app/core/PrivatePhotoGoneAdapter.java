/*
 * Lists the items of one hidden folder in a grid of square cells. In select mode a tap flips the
 * item's own selection and redraws only its icon before onItemChecked is reported; otherwise the
 * tap is reported as onItemClick.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.privatephoto.viewholder.PrivatePhotoChildViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item of one hidden folder; in select mode a tap flips the item's selection.
 */
public class PrivatePhotoGoneAdapter extends RecyclerView.Adapter<PrivatePhotoChildViewHolder> {
    private final List<IPhotoItem> children = new ArrayList<>();
    private boolean selectMode;
    private OnPhotoItemClickListener listener;

    public PrivatePhotoGoneAdapter(List<IPhotoItem> children, int groupPosition) {
        setChildren(children);
    }

    /**
     * Copies the items into the adapter's own list and redraws every row; null leaves the list
     * empty.
     */
    public void setChildren(List<IPhotoItem> children) {
        this.children.clear();
        if (children != null) {
            this.children.addAll(children);
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(List<IPhotoItem> children, boolean selectMode) {
        // The mode is set before the copy so the full redraw binds with it.
        this.selectMode = selectMode;
        setChildren(children);
    }

    public void setOnItemClickListener(OnPhotoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PrivatePhotoChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false);
        // Four cells share the screen width less 8dp: with a 1080px screen and dp2px giving 24,
        // each cell is (1080 - 24) / 4 = 264px.
        int size = (ScreenUtils.getScreenWidth(parent.getContext()) - ScreenUtils.dp2px(parent.getContext(), 8)) / 4;
        return new PrivatePhotoChildViewHolder(view, size);
    }

    @Override
    public void onBindViewHolder(PrivatePhotoChildViewHolder holder, int position) {
        IPhotoItem item = children.get(position);
        holder.bindData(item, false, 0, selectMode);
        // The handler keeps the item and the position from this bind.
        holder.itemView.setOnClickListener(v -> {
            // With no listener a tap does nothing, not even the selection flip in select mode.
            if (listener == null) {
                return;
            }
            if (selectMode) {
                item.setSelected(!item.isSelected());
                // The icon is updated in place instead of through notifyItemChanged, so the row is
                // not rebound.
                holder.updateSelectIcon(item.isSelected());
                listener.onItemChecked(item, position);
            } else {
                listener.onItemClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return children.size();
    }
}
