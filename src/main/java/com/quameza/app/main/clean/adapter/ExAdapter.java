/*
 * Feeds an expandable list of groups, each with child rows, into a RecyclerView through
 * ExpandableAdapter. The base class asks for counts and groups, creates holders from two layouts
 * and calls the bind methods, which paint icon, texts, size and selection state from GroupItem and
 * ChildItem. A tap on a group's select icon is reported through OnSelectListener, and
 * setAllSelected writes a selection back into the first group and its children, then redraws every
 * row.
 */
package com.quameza.app.main.clean.adapter;

import app.core.ChildItem;
import app.core.GroupItem;
import app.core.ExpandableAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class ExAdapter extends ExpandableAdapter<GroupItem, ChildItem, ExAdapter.GroupViewHolder, ExAdapter.VideoChildViewHolder> {

    /**
     * May stay null; taps on the select icon are then ignored.
     */
    public OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(boolean selected);
    }

    public Context context;

    /**
     * A list of the adapter's own, filled in the constructor, so adding to or removing from the
     * caller's list later does not change it.
     */
    public ArrayList<GroupItem> groups;

    /**
     * A null list leaves the adapter empty with nothing expanded; otherwise only group 0 is
     * expanded here.
     */
    public ExAdapter(Context context, List<GroupItem> groups) {
        this.context = context;
        this.groups = new ArrayList<>();
        if (groups == null) {
            return;
        }

        this.groups.addAll(groups);
        if (this.groups.size() > 0) {
            expandGroup(this.groups.get(0));
        }

    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }


    /**
     * Passing back the state reported by OnSelectListener toggles the first group: true leaves it
     * and its children unselected, false selects them. Groups after the first are untouched, and
     * every visible row rebinds even if nothing changed.
     */
    public void setAllSelected(boolean selected) {
        // The first group and all of its children take the inverted flag
        boolean inverted = !selected;
        if (groups != null && groups.size() > 0) {
            groups.get(0).setSelected(inverted);
            List<ChildItem> children = groups.get(0).getChildren();
            if (children != null && children.size() > 0) {
                for (ChildItem child : children) {
                    child.setSelected(inverted);
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * No range check: a position outside 0 to getGroupCount()-1 makes the list throw
     * IndexOutOfBoundsException.
     */
    @Override
    public GroupItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public void onBindChildViewHolder(final VideoChildViewHolder holder, final GroupItem group, final ChildItem item, int viewType) {
        // A null group or item leaves the recycled views showing whatever the previous binding put
        // there.
        if (group == null || item == null)
            return;
        Log.e("klt", "onBindChildViewHolder: item : " + item.isSelected());

        holder.ivIcon.setImageResource(item.getIcon());
        holder.tvTitle.setText(item.getTitle());
        holder.tvSubTitle.setText(item.getSubTitle());
        holder.tvSize.setText(item.getSize());
        holder.ivSelect.setImageResource(
                item.isSelected()
                        ? R.drawable.icon_wechat_select : R.drawable.icon_wechat_unselect);
    }

    @Override
    public void onBindGroupViewHolder(final GroupViewHolder holder, final GroupItem group, final boolean expand, final int viewType) {
        if (group == null)
            return;
        Log.e("klt", "onBindChildViewHolder: group : " + group.isSelected());
        holder.selectStatus.setImageResource(
                group.isSelected()
                        ? R.drawable.icon_wechat_select : R.drawable.icon_wechat_unselect);
        // Same drawable choice as onExpandChanged, so a rebind and a live expand or collapse show
        // the same indicator.
        holder.indicator.setImageResource(expand ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
        // A new listener is set on every bind and captures this bind's group, so a recycled holder
        // reports the group it now shows. The value passed is the state before the tap, and this
        // method changes nothing itself.
        holder.selectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onSelect(group.isSelected());
                }
            }
        });
    }

    @Override
    public VideoChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_video_clean_child, parent, false);
        return new VideoChildViewHolder(v);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_video_clean_group, parent, false);
        return new GroupViewHolder(v);
    }

    /**
     * Uses findViewById rather than ButterKnife; onExpandChanged lets the indicator follow expand
     * and collapse without a full rebind.
     */
    public class GroupViewHolder extends ExpandableAdapter.BaseViewHolder {

        public ImageView indicator;
        public ImageView selectStatus;

        public GroupViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.iv_indicator);
            selectStatus = itemView.findViewById(R.id.iv_select_status);

        }

        @Override
        public void onExpandChanged(RecyclerView.Adapter adapter, boolean isExpand) {
            indicator.setImageResource(isExpand ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
        }
    }

    public class VideoChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        public TextView tvSubTitle;
        @BindView(R.id.tv_size)
        public TextView tvSize;
        @BindView(R.id.iv_jiantou)
        public ImageView ivSelect;
        @BindView(R.id.rl_root)
        public RelativeLayout rlRoot;


        public VideoChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
