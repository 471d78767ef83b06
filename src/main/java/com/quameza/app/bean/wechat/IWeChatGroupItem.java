/*
 * Contract for a group row that holds result child beans, hands them to expandable list adapters
 * through the inherited child-count and child-lookup methods, and lets selection be pushed down to
 * children or recomputed from them.
 */
package com.quameza.app.bean.wechat;

import app.core.ExpandableAdapter;
import core.ExpandableItem;

import java.util.List;

public interface IWeChatGroupItem extends IWeChatItem, ExpandableItem.Parent, ExpandableAdapter.Group<WeChatResultChildBean> {
    @Override
    int getChildCount();

    @Override
    Object getChildAt(int position);

    @Override
    boolean isExpandable();

    void setChildBeanList(List<WeChatResultChildBean> childBeanList);

    List<WeChatResultChildBean> getChildBeanList();

    void addChildBeanList(WeChatResultChildBean childBean);

    void changeChildStatus(boolean status);

    void changeStatusFromChild(WeChatResultChildBean bean);

    boolean isNull();

    void setIsNull(boolean isNull);

}
