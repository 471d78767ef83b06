/*
 * Lists recycle groups. Each row has a title, a select icon and a nested four-column grid of the
 * group's files, rebuilt with a new PictureAdapter on every bind. The row's select icon only
 * reports the group and its position to the listener; this adapter never changes the flag itself,
 * and refreshItem redraws one row after it changes. A picture tap starts ImageDetailActivity with
 * the group position, the picture position and 101.
 */
package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ImageUtils;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;
import com.quameza.app.main.spaceclean.ImageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The recycle bin: one row per day with its pictures. The day's tick goes to the item listener;
 * a picture opens the pager on that day's pictures.
 */
public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(RecycleGroupBean bean, int position);
    }

    private final Context context;
    private List<RecycleGroupBean> groups = new ArrayList<>();
    private OnItemClickListener listener;

    public RecycleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RecycleGroupBean> groups) {
        // The given list is kept, not copied, so changes to it show after the next notify. null
        // becomes an empty list.
        this.groups = groups == null ? new ArrayList<>() : groups;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final RecycleGroupBean group = groups.get(position);
        holder.title.setText(group.getTitle());
        holder.select.setImageResource(group.isSelect() ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        holder.select.setOnClickListener(v -> {
            if (listener != null) {
                // Read at tap time; it can be NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(group, holder.getAdapterPosition());
            }
        });
        // A new layout manager and adapter are set on each bind, so the inner grid is rebuilt
        // whenever the row is rebound, for example after refreshItem.
        holder.pictures.setLayoutManager(new GridLayoutManager(context, 4));
        // Takes the adapter position when the holder has one and otherwise the bind position. The
        // value is fixed in the PictureAdapter and sent as the group index when a picture opens.
        holder.pictures.setAdapter(new PictureAdapter(group.getList(), holder.getAdapterPosition() < 0 ? position : holder.getAdapterPosition()));
    }

    /**
     * Shows one group's files. getList must not return null here, since getItemCount calls size on
     * it.
     */
    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<IFile> files;
        private final int groupPosition;

        PictureAdapter(List<IFile> files, int groupPosition) {
            this.files = files;
            this.groupPosition = groupPosition;
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract. Views are looked
            // up on every bind rather than cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_file_grid, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            IFile file = files.get(position);
            // The thumbnail is loaded from the file's delete path. The tick only shows the file's
            // flag and has no click of its own.
            ImageUtils.load(context, holder.itemView.findViewById(R.id.iv_img), file.getDeletePath());
            ((ImageView) holder.itemView.findViewById(R.id.iv_select)).setImageResource(file.isSelect()
                    ? R.drawable.icon_selected : R.drawable.icon_unselected);
            // The picture index comes from getAdapterPosition at tap time; 101 is passed on
            // unchanged.
            holder.itemView.setOnClickListener(v -> ImageDetailActivity.start(context, groupPosition,
                    holder.getAdapterPosition(), 101));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView select;
        final RecyclerView pictures;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            select = itemView.findViewById(R.id.iv_select);
            pictures = itemView.findViewById(R.id.recycler_view);
        }
    }
}
