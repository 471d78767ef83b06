/*
 * Shows IFile items either as rows with icon, name and size or as a grid of thumbnails, chosen by
 * the type passed to setData. Images load through ImageUtils, and the select icon mirrors each
 * file's isSelect flag. A tap goes to the listener's onItemUpdate, so changing the selection and
 * calling refresh() is left to the caller.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.spaceclean.IFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a similar-photo page: a list with names and sizes for "cache", a grid of
 * thumbnails otherwise. A tap is reported as an update with {@link ItemEventDefaults#STATUS_CLICK}.
 */
public class FileItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemActionListener {
        void onItemClick(IFile file, int position);

        void onItemUpdate(IFile file, int position, int status);
    }

    /**
     * Holds the caller's list itself, not a copy, so changes made to it show after refresh().
     */
    private List<IFile> files = new ArrayList<>();
    private boolean list;
    private ItemActionListener listener;

    public void setData(List<IFile> files, String type) {
        this.files = files == null ? new ArrayList<>() : files;
        // Only the exact string "cache" picks the list layout; null or any other type gives the
        // grid.
        this.list = "cache".equals(type);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen when a holder is created, from the list flag at that moment.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(list ? R.layout.item_file_list : R.layout.item_file_grid, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final IFile file = files.get(position);
        ImageView select = holder.itemView.findViewById(R.id.iv_select);
        if (list) {
            ImageUtils.load(holder.itemView.getContext(), holder.itemView.findViewById(R.id.iv_icon), file.getPath());
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(file.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(SizeText.formatSize(file.getSize()));
            select.setImageResource(file.isSelect() ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        } else {
            ImageUtils.load(holder.itemView.getContext(), holder.itemView.findViewById(R.id.iv_img), file.getPath());
            select.setImageResource(file.isSelect() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time and can be RecyclerView.NO_POSITION while the
                // row is being removed; onItemClick is never called from here.
                listener.onItemUpdate(file, holder.getAdapterPosition(), ItemEventDefaults.STATUS_CLICK);
            }
        });
    }
}
