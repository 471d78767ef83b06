/*
 * Shows the photos of one group as grid cells, capped at PrivatePhotoChildAdapter.MAX_CELLS.
 * setData copies the list and remembers the group position. Clicking a cell toggles its item's
 * selection and reports the click to the listener. The last cell of a group larger than the cap
 * opens SelectPhotoActivity for that group instead.
 */
package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.OnPhotoItemClickListener;
import app.core.ScreenUtils;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.privatephoto.SelectPhotoActivity;
import com.quameza.app.main.privatephoto.viewholder.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of one gallery folder in the picker: at most two rows; when the folder holds more,
 * the last cell shows "+N" and opens the whole folder for choosing.
 */
public class ChildPhotoAdapter extends RecyclerView.Adapter<ChildViewHolder> {
    private final List<IPhotoItem> children = new ArrayList<>();
    private int groupPosition;
    private OnPhotoItemClickListener listener;

    public void setData(List<IPhotoItem> children, int groupPosition) {
        this.children.clear();
        if (children != null) {
            this.children.addAll(children);
        }
        this.groupPosition = groupPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnPhotoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false);
        // Four cells fit the screen width once 24 dp is taken off, e.g. (1080 - 72) / 4 = 252 px
        // at density 3.
        int size = (ScreenUtils.getScreenWidth(parent.getContext()) - ScreenUtils.dp2px(parent.getContext(), 24)) / 4;
        return new ChildViewHolder(view, size);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        IPhotoItem item = children.get(position);
        // Only the last shown cell of a group larger than the cap becomes the more cell.
        boolean more = children.size() > PrivatePhotoChildAdapter.MAX_CELLS && position == PrivatePhotoChildAdapter.MAX_CELLS - 1;
        // The count passed is the photos not shown plus the one under the more cell; with a cap of
        // 8, 12 photos give 5.
        holder.bindData(item, more, children.size() - PrivatePhotoChildAdapter.MAX_CELLS + 1);
        holder.itemView.setOnClickListener(v -> {
            if (more) {
                SelectPhotoActivity.start(v.getContext(), groupPosition);
                return;
            }
            // The item's own selected flag is flipped before the listener hears of the click.
            item.setSelected(!item.isSelected());
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Never more than the cap, so photos past it are reached only through the more cell.
        return Math.min(children.size(), PrivatePhotoChildAdapter.MAX_CELLS);
    }
}
