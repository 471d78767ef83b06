/*
 * Leaf result item holding a subtitle and a list of files; clean deletes every listed file by its
 * path.
 */
package com.quameza.app.bean.wechat;

import app.core.FileUtils;

import java.io.File;
import java.util.List;

public class WeChatResultChildBean extends BaseWeChatItem {
    public String subTitle;
    public List<File> mFiles;

    public List<File> getFiles() {
        return mFiles;
    }

    public void setFiles(List<File> files) {
        mFiles = files;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void clean() {
        // Deletes each file by its path; the file list must be set before clean is called.
        for (File file : mFiles) {
            FileUtils.delete(file.getPath());
        }
    }
}
