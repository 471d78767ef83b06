/*
 * Shows one group of download files in a RecyclerView and keeps selection on the items themselves.
 * The group collapses by reporting zero rows while its data stays. getSelectState counts selected
 * items to give all, none or some. A tick tap works only when the group is selectable: it flips
 * one item, redraws that row and passes the new group state to the listener.
 */
package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityHost;
import app.core.FileInfo;
import app.core.ImageLoader;
import app.core.SizeText;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.main.download_clean.DownloadCleanDetailDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of download files (older or newer than a week). Select states: 273 all, 274 none,
 * 275 some. A row's tap opens its detail dialog; its tick toggles it when the group is selectable.
 */
public class DownloadCleanAdapter extends RecyclerView.Adapter<DownloadCleanAdapter.Holder> {
    /**
     * Returned by getSelectState and passed to onItemSelectChanged; callers compare them to these
     * constants.
     */
    public static final int STATE_ALL = 273;
    public static final int STATE_NONE = 274;
    public static final int STATE_PART = 275;

    public interface OnItemSelectListener {
        /**
         * fromBefore receives the adapter's selectable flag, which is always true here, because
         * taps are ignored otherwise.
         */
        void onItemSelectChanged(int status, boolean fromBefore);
    }

    private List<CleanItem> data = new ArrayList<>();
    private OnItemSelectListener listener;
    private boolean selectable;
    private boolean expanded = true;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /** Whether rows toggle one by one; true for the week-before group. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setData(List<CleanItem> data) {
        // A null list becomes an empty one, so counting and binding never see null. The list is
        // kept by reference, and no redraw is triggered.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // A full change is posted because collapsing drops getItemCount to 0 without touching the
        // data.
        notifyDataSetChanged();
    }

    public int getSelectState() {
        int selected = 0;
        for (CleanItem item : data) {
            if (item.isSelected()) {
                selected++;
            }
        }
        // Trace: 0 of 3 selected gives STATE_NONE, 3 of 3 STATE_ALL and 1 of 3 STATE_PART. An
        // empty list gives STATE_NONE because the zero check comes first.
        return selected == 0 ? STATE_NONE : selected == data.size() ? STATE_ALL : STATE_PART;
    }

    /**
     * Works even when the group is not selectable, and it calls no listener.
     */
    public void setAllSelected(boolean selected) {
        for (CleanItem item : data) {
            item.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A collapsed group reports no rows, which hides them without clearing the data.
        return expanded ? data.size() : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_clean, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CleanItem item = data.get(position);
        holder.name.setText(item.getName());
        holder.size.setText(SizeText.formatSize(item.getSize()) + "  " + item.getDate());
        holder.select.setImageResource(item.isSelected() ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        // A faded tick marks a group whose rows cannot be toggled.
        holder.select.setAlpha(selectable ? 1f : 0.5f);
        bindIcon(holder.icon, item);
        // Set on every bind, replacing the listener the recycled view had before.
        holder.select.setOnClickListener(v -> {
            if (!selectable) {
                return;
            }
            item.setSelected(!item.isSelected());
            // Uses the holder's current position, since the bound position can be out of date
            // after list changes.
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) {
                listener.onItemSelectChanged(getSelectState(), selectable);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // Only a context that is an ActivityHost opens the dialog; any other context ignores
            // the tap.
            if (v.getContext() instanceof ActivityHost) {
                new DownloadCleanDetailDialog((ActivityHost) v.getContext(), item).show();
            }
        });
    }

    private static void bindIcon(ImageView view, FileInfo item) {
        // Category 2 loads a thumbnail from the file for pictures and videos and a fixed icon for
        // anything else. Categories 3, 4 and 5 get fixed icons, and any other category gets the
        // generic file icon.
        switch (item.getCategory()) {
            case 5:
                view.setImageResource(R.drawable.ic_item_apk);
                break;
            case 3:
                view.setImageResource(R.drawable.ic_item_doc);
                break;
            case 4:
                view.setImageResource(R.drawable.ic_item_zip);
                break;
            case 2:
                if (item.getFileType() == FileInfo.TYPE_PICTURE || item.getFileType() == FileInfo.TYPE_VIDEO) {
                    ImageLoader.with(view.getContext()).load(new File(item.getPath())).into(view);
                } else {
                    view.setImageResource(R.drawable.ic_item_waw);
                }
                break;
            default:
                view.setImageResource(R.drawable.icon_space_file);
                break;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final ImageView select;
        final TextView name;
        final TextView size;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            select = itemView.findViewById(R.id.iv_select);
            name = itemView.findViewById(R.id.tv_name);
            size = itemView.findViewById(R.id.tv_size);
        }
    }
}
