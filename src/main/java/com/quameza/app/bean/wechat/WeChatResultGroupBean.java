/*
 * Group row that owns a list of child beans, serves it to expandable adapters, and keeps group and
 * child selection in step. changeChildStatus copies the group's choice down to every child, while
 * changeStatusFromChild recomputes the group's own selection after a child changes. clean deletes
 * the files of all children, leaving the group itself untouched.
 */
package com.quameza.app.bean.wechat;

import core.CollectionUtils;
import app.core.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeChatResultGroupBean extends BaseWeChatItem implements IWeChatGroupItem {


    /**
     * Starts as an empty list, so adding children never needs a null check; getChildCount and
     * clean still treat a null list as having no children.
     */
    public List<WeChatResultChildBean> mChildBeanList = new ArrayList<>();
    public boolean isNull = false;

    @Override
    public int getChildCount() {
        if (mChildBeanList != null && mChildBeanList.size() > 0) {
            return mChildBeanList.size();
        }
        return 0;
    }

    @Override
    public WeChatResultChildBean getChildAt(int position) {
        return mChildBeanList.get(position);
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }


    @Override
    public List<WeChatResultChildBean> getChildren() {
        return mChildBeanList;
    }

    @Override
    public boolean isNull() {
        return isNull;
    }

    @Override
    public void setChildBeanList(List<WeChatResultChildBean> childBeanList) {
        // Appends to the current list rather than replacing it, so passing the same list twice
        // duplicates every child.
        mChildBeanList.addAll(childBeanList);
    }

    @Override
    public List<WeChatResultChildBean> getChildBeanList() {
        return mChildBeanList;
    }

    @Override
    public void setIsNull(boolean isNull) {
        this.isNull = isNull;
    }

    @Override
    public void addChildBeanList(WeChatResultChildBean childBean) {
        mChildBeanList.add(childBean);
    }

    @Override
    public void changeChildStatus(boolean flag) {
        if (!CollectionUtils.isEmpty(mChildBeanList)) {
            for (WeChatResultChildBean bean : mChildBeanList) {
                bean.setSelect(flag);
            }
        }
    }

    @Override
    public void changeStatusFromChild(WeChatResultChildBean childBean) {
        if (!CollectionUtils.isEmpty(mChildBeanList)) {
            int selectedCount = 0;
            for (WeChatResultChildBean bean : mChildBeanList) {
                if (bean.isSelect()) {
                    selectedCount++;
                }
            }
            // The group is selected only when every child is; for example 2 of 3 children selected
            // gives false. An empty list leaves the group's selection unchanged.
            if (selectedCount == mChildBeanList.size()) {
                setSelect(true);
            } else {
                setSelect(false);
            }
        }
    }

    @Override
    public void clean() {
        if (mChildBeanList != null && mChildBeanList.size() > 0) {
            for (WeChatResultChildBean child : mChildBeanList) {
                for (File file : child.getFiles()) {
                    FileUtils.delete(file.getPath());
                }
            }
        }
    }
}
