/*
 * Flattens groups and their children into one RecyclerView list: each group adds a header row,
 * plus one row per child while it is in the expanded set. locate() maps a flat position back to
 * group and child indices, and getItemCount, getItemViewType and onBindViewHolder all rely on this
 * mapping, so subclasses supply only groups, holders and binding. A tap on a header toggles its
 * expansion, rebinds the whole list, and then tells the holder and the item listener.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A two-level list: each group row is followed by its children while it is expanded. A tap on a
 * group row expands or folds it; a tap on a child goes to the item listener with the child's
 * position among all visible rows.
 */
public abstract class ExpandableAdapter<G extends ExpandableAdapter.Group<C>, C, GH extends ExpandableAdapter.BaseViewHolder, CH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    public interface Group<C> {
        List<C> getChildren();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(android.view.View itemView) {
            super(itemView);
        }

        public void onExpandChanged(RecyclerView.Adapter adapter, boolean isExpand) {
        }
    }

    /**
     * Expansion is keyed by the group's equals and hashCode, so groups start folded and equal
     * groups share one state.
     */
    public final Set<G> expanded = new HashSet<>();
    public ExpandListener.OnItemListener<G, C> itemListener;

    public abstract int getGroupCount();

    public abstract G getGroup(int groupPosition);

    public abstract GH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GH holder, G group, boolean expand, int viewType);

    public abstract void onBindChildViewHolder(CH holder, G group, C child, int viewType);

    public void setOnItemListener(ExpandListener.OnItemListener<G, C> listener) {
        itemListener = listener;
    }

    public void expandGroup(G group) {
        expanded.add(group);
        notifyDataSetChanged();
    }

    public void foldGroup(G group) {
        expanded.remove(group);
        notifyDataSetChanged();
    }

    public boolean isExpanded(G group) {
        return expanded.contains(group);
    }

    public final int childCount(G group) {
        List<C> children = group.getChildren();
        // A folded group, or one with null children, counts 0 rows beneath its header.
        return children == null || !expanded.contains(group) ? 0 : children.size();
    }

    /** {group position, child position or -1 for the group row} of a visible row. */
    public final int[] locate(int position) {
        // Walks the groups in order, spending one position on each header and then the group's
        // visible children. E.g. with A expanded holding 2 children and B folded, position 2 gives
        // {0, 1} and 3 gives {1, -1}. A position past the last row throws.
        for (int g = 0; g < getGroupCount(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            position--;
            int count = childCount(getGroup(g));
            if (position < count) {
                return new int[]{g, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            // In the same example this gives (1 + 2) + (1 + 0) = 4 rows.
            count += 1 + childCount(getGroup(g));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        G group = getGroup(at[0]);
        if (at[1] < 0) {
            GH groupHolder = (GH) holder;
            onBindGroupViewHolder(groupHolder, group, isExpanded(group), TYPE_GROUP);
            holder.itemView.setOnClickListener(v -> {
                boolean expand = !isExpanded(group);
                if (expand) {
                    expandGroup(group);
                } else {
                    foldGroup(group);
                }
                // Called after the set has changed, with the new state.
                groupHolder.onExpandChanged(this, expand);
                if (itemListener != null) {
                    itemListener.onGroupClick(group, at[0]);
                }
            });
            // Returns false when no listener is set, so the long press is not consumed.
            holder.itemView.setOnLongClickListener(v -> itemListener != null && itemListener.onGroupLongClick(group, at[0]));
        } else {
            C child = group.getChildren().get(at[1]);
            onBindChildViewHolder((CH) holder, group, child, TYPE_CHILD);
            holder.itemView.setOnClickListener(v -> {
                if (itemListener != null) {
                    // Uses the holder's position at tap time, which counts header rows, rather
                    // than the child index from binding.
                    itemListener.onChildClick(group, child, holder.getAdapterPosition());
                }
            });
        }
    }
}
