package com.quameza.app.bean;

import java.io.File;

/**
 * One file in a chat-file grid and whether it is checked.
 */
public class FileItem {
    private final File file;
    private boolean select;

    public FileItem(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
