/*
 * Shows a JunkGroup tree in a RecyclerView as one flat list. items holds just the nodes now
 * unfolded into view, in depth-first order. toggle either splices a node's direct children in
 * after it or cuts out the run of deeper rows that follows it, so the level comparison only finds
 * a subtree's end while that order holds. A tap on the check box goes to JunkGroup.setSelected.
 * That call recomputes parent status and, if the node holds an adapter, asks for a full rebind.
 */
package core;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk tree as a flat list of its visible nodes. A tap on a node with children folds or
 * unfolds it; a tap on the check box selects or unselects the node and updates its parents.
 */
public class JunkTreeAdapter extends RecyclerView.Adapter<JunkTreeAdapter.Holder> {

    public final List<JunkGroup> items = new ArrayList<>();

    /**
     * Replaces the shown rows with the given top nodes and casts each to JunkGroup, so every
     * element must really be one or a ClassCastException is thrown. A null list leaves the adapter
     * empty.
     */
    public void setItems(List<? extends JunkItem> list) {
        items.clear();
        if (list != null) {
            for (JunkItem item : list) {
                items.add((JunkGroup) item);
            }
        }
        notifyDataSetChanged();
    }

    public List<JunkGroup> getItems() {
        return items;
    }

    /** Unfolds or folds the node at this position, showing or hiding what lies under it. */
    public void toggle(int position) {
        JunkGroup group = items.get(position);
        if (!group.isExpandable()) {
            return;
        }
        if (group.isExpanded()) {
            // Folding: scan forward from the next row while rows are deeper than this node; that
            // run is its visible subtree. Example: a level-0 node at 2 with rows 3 and 4 at levels
            // 1 and 2 and row 5 at level 0 gives end 5, so rows 3 and 4 go.
            int end = position + 1;
            while (end < items.size() && items.get(end).getLevel() > group.getLevel()) {
                // Descendants are marked folded as they leave. Otherwise a child that comes back
                // on a later unfold would still claim to be expanded, and its first tap would run
                // the fold branch with nothing under it.
                items.get(end).setExpanded(false);
                end++;
            }
            // Clearing through the subList view removes the range from the backing list in one
            // step, before the matching range notification.
            items.subList(position + 1, end).clear();
            group.setExpanded(false);
            // The removed count is end - position - 1; in the example 5 - 2 - 1 = 2 rows.
            notifyItemRangeRemoved(position + 1, end - position - 1);
        } else {
            group.setExpanded(true);
            // Only direct children go in, right after the node; deeper rows appear only when those
            // children are unfolded in turn.
            items.addAll(position + 1, group.getChildren());
            notifyItemRangeInserted(position + 1, group.getChildren().size());
        }
        // The tapped row is rebound too, besides the range that changed below it.
        notifyItemChanged(position);
    }

    /** Leaves the nodes, which stop notifying this adapter. */
    public void release() {
        // Only nodes now in the list are detached; descendants folded out of view keep whatever
        // adapter they hold.
        for (JunkGroup group : items) {
            group.attachAdapter(null);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk_tree, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JunkGroup group = items.get(position);
        holder.bind(group);
        // The position is read at tap time rather than captured at bind, because toggle inserts
        // and removes rows without rebinding the ones below. NO_POSITION means the row is on its
        // way out.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                toggle(pos);
            }
        });
        // A fully selected node becomes unselected, and an unselected or partly selected one
        // becomes fully selected.
        holder.ivSelect.setOnClickListener(v -> group.setSelected(group.getStatus() != JunkGroup.SELECTED));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView tvName;
        public final TextView tvSize;
        public final ImageView ivSelect;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            ivSelect = itemView.findViewById(R.id.iv_select_status);
        }

        public void bind(JunkGroup group) {
            // The indent step is 16dp in pixels, and each level adds one step, so a top node is
            // indented 16dp and its grandchild 48dp. Only the left padding changes.
            int indent = (int) (16 * itemView.getResources().getDisplayMetrics().density);
            itemView.setPadding(indent * (1 + group.getLevel()), itemView.getPaddingTop(),
                    itemView.getPaddingRight(), itemView.getPaddingBottom());
            tvName.setText(group.getName());
            // Shows everything found under the node, selected or not, rather than the selected
            // part that getSize gives.
            tvSize.setText(Formatter.formatFileSize(itemView.getContext(), group.getTotalSize()));
            int status = group.getStatus();
            ivSelect.setImageResource(status == JunkGroup.SELECTED ? R.drawable.icon_selected
                    : status == JunkGroup.PARTLY_SELECTED ? R.drawable.ic_selected_part : R.drawable.icon_unselected);
        }
    }
}
