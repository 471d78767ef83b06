package com.quameza.app.bean.wechat;

/**
 * A row of the WeChat clean results: title, icon, size in bytes and selection; clean deletes its
 * files.
 */
public interface IWeChatItem {
    String getTitle();

    void setTitle(String title);

    int getIconRes();

    void setIconRes(int iconRes);

    long fileSize();

    void setFileSize(long size);

    boolean isSelect();

    void setSelect(boolean select);

    void clean();
}
