package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link BaseGroupAdapter} with the bind and create hooks named as the WeChat result list names
 * them. A tap on a group row expands or folds it; the view a group holder binds with
 * {@link GroupHolder#bindClick(View)} reports the group click (with the row's flat position).
 */
public abstract class GroupedListAdapter<G extends ExpandableAdapter.Group<C>, C, GH extends GroupedListAdapter.GroupHolder, CH extends RecyclerView.ViewHolder>
        extends BaseGroupAdapter<G, C, GH, CH> {

    public static class GroupHolder extends ExpandableAdapter.BaseViewHolder {
        public View clickView;

        public GroupHolder(View itemView) {
            super(itemView);
        }

        public void bindClick(View view) {
            clickView = view;
        }
    }

    /** The group position of the row being bound. */
    private int bindingGroup;

    public abstract G getGroupItem(int groupPosition);

    public abstract void bindGroup(GH holder, G group, boolean isExpand, int groupPosition);

    public abstract void bindChild(CH holder, G group, C child, int groupPosition);

    public abstract GH createGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CH createChildViewHolder(ViewGroup parent, int viewType);

    @Override
    public G getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public GH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public CH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindGroupViewHolder(GH holder, G group, boolean expand, int viewType) {
        bindGroup(holder, group, expand, bindingGroup);
    }

    @Override
    public void onBindChildViewHolder(CH holder, G group, C child, int viewType) {
        bindChild(holder, group, child, bindingGroup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        bindingGroup = at[0];
        super.onBindViewHolder(holder, position);
        if (at[1] >= 0) {
            return;
        }
        final G group = getGroup(at[0]);
        final GH groupHolder = (GH) holder;
        holder.itemView.setOnClickListener(v -> {
            boolean expand = !isExpanded(group);
            if (expand) {
                expandGroup(group);
            } else {
                foldGroup(group);
            }
            groupHolder.onExpandChanged(this, expand);
        });
        if (groupHolder.clickView != null) {
            groupHolder.clickView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onGroupClick(group, holder.getAdapterPosition());
                }
            });
        }
    }
}
