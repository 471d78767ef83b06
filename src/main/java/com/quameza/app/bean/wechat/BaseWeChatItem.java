/*
 * Stores the title, icon, byte size and selection flag shared by every row, so subclasses only add
 * clean. Each accessor reads or writes its public field directly, with no check or notification.
 */
package com.quameza.app.bean.wechat;

/**
 * The fields every WeChat result row shares.
 */
public abstract class BaseWeChatItem implements IWeChatItem {
    public String title;
    public int iconRes;
    /**
     * Size in bytes, written by setFileSize and read through fileSize().
     */
    public long fileSize;
    public boolean select;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public long fileSize() {
        return fileSize;
    }

    @Override
    public void setFileSize(long size) {
        this.fileSize = size;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }
}
