/*
 * rebuild() flattens CleanGroups into rows: each non-empty group adds its title row and, unless it
 * is in the collapsed set, its items. A title is bound with a three-state check icon, and a child
 * with an indented name, size and its own check. Toggling a check changes the items' selected
 * flags and calls selectionChanged, which rebinds and notifies the listener. When groups exist but
 * none has items, a single row from the empty view factory replaces the list.
 */
package app.core;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists groups of found items under their titles. A tap on a title folds or unfolds the group, its
 * check box selects or unselects all of it, and a child's check box selects that child. Groups
 * with nothing in them are left out; when all are empty the empty view shows.
 */
public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_EMPTY = 2;

    public interface OnSelectChangedListener {
        void onSelectChanged();
    }

    public final List<CleanGroup> groups = new ArrayList<>();
    /**
     * Keyed by group equality; groups start expanded.
     */
    public final Set<CleanGroup> collapsed = new HashSet<>();
    /** The visible rows: a CleanGroup for a title, a CleanItem for a child. */
    public final List<Object> rows = new ArrayList<>();
    public OnSelectChangedListener selectChangedListener;
    public ViewHolderFactory emptyViewFactory;

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        selectChangedListener = listener;
    }

    public void setEmptyViewFactory(ViewHolderFactory factory) {
        emptyViewFactory = factory;
    }

    public void addGroup(CleanGroup group) {
        groups.add(group);
        rebuild();
    }

    public List<CleanGroup> getGroups() {
        return groups;
    }

    public final void rebuild() {
        rows.clear();
        for (CleanGroup group : groups) {
            // Empty groups get no title row, which is what lets an all-empty list fall through to
            // the empty view.
            if (group.getChildren().isEmpty()) {
                continue;
            }
            rows.add(group);
            if (!collapsed.contains(group)) {
                // Example: A with 2 items, B empty, and C with 1 item and collapsed give the rows
                // [A, a1, a2, C].
                rows.addAll(group.getChildren());
            }
        }
        notifyDataSetChanged();
    }

    public final boolean showsEmptyView() {
        // With no groups at all this is false, so the list shows zero rows rather than the empty
        // view; the factory is required because it builds that row.
        return rows.isEmpty() && !groups.isEmpty() && emptyViewFactory != null;
    }

    public final void selectionChanged() {
        notifyDataSetChanged();
        if (selectChangedListener != null) {
            selectChangedListener.onSelectChanged();
        }
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first because in the empty state rows is empty and position 0 cannot index it.
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        return rows.get(position) instanceof CleanGroup ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return emptyViewFactory.createViewHolder(parent);
        }
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk_tree, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            emptyViewFactory.bindViewHolder(holder);
            return;
        }
        RowHolder row = (RowHolder) holder;
        Object item = rows.get(position);
        // 16 dp in pixels, e.g. 32 at density 2; children get twice that.
        int indent = (int) (16 * row.itemView.getResources().getDisplayMetrics().density);
        if (item instanceof CleanGroup) {
            CleanGroup group = (CleanGroup) item;
            boolean all = true;
            boolean none = true;
            for (CleanItem child : group.getChildren()) {
                all &= child.isSelected();
                none &= !child.isSelected();
            }
            final boolean allSelected = all;
            row.bind(indent, group.getTitle(), group.getTotalSize(),
                    all ? R.drawable.icon_selected : none ? R.drawable.icon_unselected : R.drawable.ic_selected_part);
            row.itemView.setOnClickListener(v -> {
                // remove returns false for an expanded group, which is then added, so each tap
                // flips the state.
                if (!collapsed.remove(group)) {
                    collapsed.add(group);
                }
                rebuild();
            });
            row.ivSelect.setOnClickListener(v -> {
                for (CleanItem child : group.getChildren()) {
                    // With everything selected this clears all items; with some or none selected
                    // it selects all. The captured flag stays current because selectionChanged
                    // rebinds.
                    child.setSelected(!allSelected);
                }
                selectionChanged();
            });
        } else {
            CleanItem child = (CleanItem) item;
            row.bind(indent * 2, child.getName(), child.getSize(),
                    child.isSelected() ? R.drawable.icon_selected : R.drawable.icon_unselected);
            // Child rows react only through their check icon.
            row.itemView.setOnClickListener(null);
            row.ivSelect.setOnClickListener(v -> {
                child.setSelected(!child.isSelected());
                selectionChanged();
            });
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;
        public final TextView tvSize;
        public final ImageView ivSelect;

        public RowHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            ivSelect = itemView.findViewById(R.id.iv_select_status);
        }

        public void bind(int indent, String name, long size, int selectIcon) {
            // Only the left padding changes; the other sides keep the layout's values.
            itemView.setPadding(indent, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
            tvName.setText(name);
            tvSize.setText(Formatter.formatFileSize(itemView.getContext(), size));
            ivSelect.setImageResource(selectIcon);
        }
    }
}
