/*
 * Shows IPhotoItem objects as ChildViewHolder cells in a grid, all sharing one cell width computed
 * in the constructor. A tap flips the item's selected flag and then notifies the optional
 * OnPhotoItemClickListener with the item and its bound position. The adapter copies the given
 * items into its own list, so the caller's later changes to that list appear only after setItems,
 * which redraws the whole grid.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.privatephoto.viewholder.ChildViewHolder;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<ChildViewHolder> {

    public List<IPhotoItem> items = new ArrayList<IPhotoItem>();

    public int itemWidth;

    public OnPhotoItemClickListener clickListener;

    /**
     * Example: on a 1080 px screen where 20 dp is 60 px, each cell is (1080 - 60) / 4 = 255 px,
     * and integer division drops any remainder.
     */
    public PhotoGridAdapter(List<IPhotoItem> itemList) {
        if (itemList != null && !itemList.isEmpty()) {
            items.addAll(itemList);
        }
        // 每行 4 列
        itemWidth = (ScreenUtils.getScreenWidth(AppContext.getContext()) - ScreenUtils.dp2px(AppContext.getContext(), 20.0F)) / 4;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false);
        return new ChildViewHolder(view, itemWidth);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        IPhotoItem photoItem = items != null && position >= 0 && items.size() > position ? items.get(position) : null;
        if (photoItem == null) {
            return;
        }
        holder.bindData(photoItem, false, 0);
        holder.itemView.setOnClickListener(v -> {
            // The flag is flipped before the listener runs, so the listener sees the new state.
            photoItem.setSelected(!photoItem.isSelected());
            if (clickListener != null) {
                clickListener.onItemClick(photoItem, position);
            }
        });
        // 最后一项留出底部间距
        boolean isLast = getItemCount() - 1 == position;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Positions other than the last are reset to 0 because a recycled holder keeps the margin
        // from its previous position.
        lp.bottomMargin = ScreenUtils.dp2px(holder.itemView.getContext(), isLast ? 100.0F : 0.0F);
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onViewRecycled(ChildViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }

    public void setClickListener(OnPhotoItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setItems(List<IPhotoItem> itemList) {
        items.clear();
        if (itemList != null && !itemList.isEmpty()) {
            items.addAll(itemList);
        }
        notifyDataSetChanged();
    }
}
