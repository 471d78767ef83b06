/*
 * Grouped list adapter for WeChat scan results, where each IWeChatGroupItem holds
 * WeChatResultChildBean children. bindGroup and bindChild fill the holders, and selection icons
 * appear only for the group whose title equals the string literal compared in them. The three size
 * methods walk the same items list, skipping placeholder groups whose isNull is true, to total all
 * children, selected ones, or selected ones in that one group.
 */
package app.core;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameza.app.bean.wechat.IWeChatGroupItem;
import com.quameza.app.bean.wechat.WeChatResultChildBean;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class WeChatGroupAdapter extends GroupedListAdapter<IWeChatGroupItem, WeChatResultChildBean, WeChatGroupHolder, WeChatChildHolder> {

    /**
     * Groups in display order; getGroupCount and getGroupItem read it directly, so group positions
     * index into this list.
     */
    public List<IWeChatGroupItem> items = new ArrayList<>();

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public IWeChatGroupItem getGroupItem(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public void bindChild(WeChatChildHolder childViewHolder, IWeChatGroupItem groupItem, WeChatResultChildBean childItem, int groupPosition) {
        if (childItem == null) {
            return;
        }

        // 设置选中状态
        if ("放心清理".equals(groupItem.getTitle())) {
            // Only children of the group with this exact title show a selected or unselected icon;
            // children of other groups show a fixed arrow.
            childViewHolder.stateView.setImageResource(childItem.isSelect()
                    ? R.drawable.icon_wechat_select
                    : R.drawable.icon_wechat_unselect);
        } else {
            childViewHolder.stateView.setImageResource(R.drawable.icon_jiantou);
        }

        childViewHolder.iconView.setImageResource(childItem.getIconRes());
        childViewHolder.titleView.setText(childItem.getTitle());
        childViewHolder.subTitleView.setText(childItem.getSubTitle());
        // 文件大小
        String[] result = SizeFormatter.format(childItem.fileSize());
        // SizeFormatter returns a two-element array whose parts are joined without a separator.
        String sizeString = result[0] + result[1];
        childViewHolder.sizeView.setText(sizeString);
    }

    @Override
    public void bindGroup(WeChatGroupHolder groupViewHolder, IWeChatGroupItem item, boolean isExpand, int groupPosition) {
        if (item == null) {
            return;
        }
        if (item.isNull()) {
            // INVISIBLE rather than GONE keeps a placeholder group's row taking up space while
            // hiding its content.
            groupViewHolder.contentView.setVisibility(View.INVISIBLE);
        } else {
            groupViewHolder.contentView.setVisibility(View.VISIBLE);
            groupViewHolder.titleView.setText(item.getTitle());
            groupViewHolder.expandView.setImageResource(isExpand ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
            // 选中状态
            if ("放心清理".equals(item.getTitle())) {
                groupViewHolder.selectView.setVisibility(View.VISIBLE);
                // The group icon follows the group's own isSelect flag, separate from each child's
                // flag.
                groupViewHolder.selectView.setImageResource(item.isSelect()
                        ? R.drawable.icon_wechat_select
                        : R.drawable.icon_wechat_unselect);
            } else {
                groupViewHolder.selectView.setVisibility(View.GONE);
            }
            groupViewHolder.bindClick(groupViewHolder.selectView);
        }
    }

    @Override
    public WeChatGroupHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return new WeChatGroupHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wechat_group, parent, false));
    }

    @Override
    public WeChatChildHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new WeChatChildHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wechat_child, parent, false));
    }

    public void addItems(List<IWeChatGroupItem> items) {
        // Appends rather than replaces, so each call adds groups after those already held.
        this.items.addAll(items);
    }

    public long getSelectedSize() {
        // Counts selected children in every non-placeholder group whatever its title, unlike
        // getCleanSelectedSize.
        long size = 0;
        for (IWeChatGroupItem item : items) {
            if (item.isNull()) {
                continue;
            }

            for (WeChatResultChildBean child : item.getChildBeanList()) {
                if (child.isSelect()) {
                    size += child.fileSize();
                }
            }
        }
        return size;
    }

    /**
     * Sums the sizes of every child of every non-placeholder group.
     */
    public long getTotalSize() {
        long size = 0;
        for (IWeChatGroupItem item : items) {
            if (!item.isNull()) {
                for (WeChatResultChildBean child : item.getChildBeanList()) {
                    size += child.fileSize();
                }
            }
        }
        return size;
    }

    public long getCleanSelectedSize() {
        long size = 0;
        for (IWeChatGroupItem item : items) {
            if (item.isNull()) {
                continue;
            }

            // TextUtils.equals accepts a null title, so such a group is simply not counted.
            if (TextUtils.equals(item.getTitle(), "放心清理")) {
                for (WeChatResultChildBean child : item.getChildBeanList()) {
                    if (child.isSelect()) {
                        size += child.fileSize();
                    }
                }
            }
        }
        return size;
    }

}
