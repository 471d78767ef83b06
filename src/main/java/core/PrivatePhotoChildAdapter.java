/*
 * Shows the photos of one group as square cells whose side is a quarter of the screen width minus
 * 24dp, and at most MAX_CELLS of them. When the group holds more than MAX_CELLS, the last cell
 * becomes a "more" cell that opens the full list activity for this group position and type.
 * setData or updateData supplies a copy of the items. A tap on a photo cell flips its selection in
 * edit mode, then reports to the listener.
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
import com.quameza.app.main.privatephoto.PrivatePhotoGoneListActivity;
import com.quameza.app.main.privatephoto.viewholder.PrivatePhotoChildViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of one hidden folder in the private album: at most two rows; when the folder holds
 * more, the last cell shows "+N" and opens the whole folder.
 */
public class PrivatePhotoChildAdapter extends RecyclerView.Adapter<PrivatePhotoChildViewHolder> {
    /**
     * The cap on cells shown: a group of 12 shows 8 cells, the eighth being the more cell.
     */
    public static final int MAX_CELLS = 8;

    private final int type;
    private final List<IPhotoItem> children = new ArrayList<>();
    private int groupPosition;
    private boolean editMode;
    private OnPhotoItemClickListener listener;

    public PrivatePhotoChildAdapter(int type) {
        this.type = type;
    }

    public void setData(List<IPhotoItem> children, int groupPosition, boolean editMode) {
        this.editMode = editMode;
        updateData(children, groupPosition);
    }

    public void updateData(List<IPhotoItem> children, int groupPosition) {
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

    private boolean isMoreCell(int position) {
        // True only when the list overflows, and then only at index 7. A group of exactly 8 shows
        // all eight photos and no more cell.
        return children.size() > MAX_CELLS && position == MAX_CELLS - 1;
    }

    @Override
    public PrivatePhotoChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false);
        // The width minus 24dp is split into four equal sides. For example, a 1080px screen at
        // density 3 gives (1080 - 72) / 4 = 252px.
        int size = (ScreenUtils.getScreenWidth(parent.getContext()) - ScreenUtils.dp2px(parent.getContext(), 24)) / 4;
        return new PrivatePhotoChildViewHolder(view, size);
    }

    @Override
    public void onBindViewHolder(PrivatePhotoChildViewHolder holder, int position) {
        IPhotoItem item = children.get(position);
        boolean more = isMoreCell(position);
        // The count passed is size - 8 + 1, because the more cell hides its own photo as well: 12
        // photos show 7 plus "+5". For groups of 8 or fewer the value is zero or below, but more
        // is false then.
        holder.bindData(item, more, children.size() - MAX_CELLS + 1, editMode);
        holder.itemView.setOnClickListener(v -> {
            if (more) {
                // The more cell only opens the full list; it neither toggles selection nor calls
                // the listener.
                PrivatePhotoGoneListActivity.start(v.getContext(), groupPosition, type);
                return;
            }
            if (editMode) {
                // The flag is flipped before the listener runs, so the listener sees the new
                // state. position is the index at bind time.
                item.setSelected(!item.isSelected());
            }
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(item, position);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return Math.min(children.size(), MAX_CELLS);
    }
}
