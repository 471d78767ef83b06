/*
 * A mutable record of one file. The File constructor fills it from disk, while the empty
 * constructor leaves every field to the caller. A recycle-bin entry sets its copy's location and
 * move time through setDeletePath and setDeleteDate.
 */
package com.quameza.app.bean.spaceclean;

import java.io.File;

/**
 * A scanned file, or a picture moved to the recycle bin (then deletePath is its copy there and
 * deleteDate the time it was moved).
 */
public class FileBean implements IFile {
    public String name;
    public String path;
    public String deletePath;
    public long size;
    public long date;
    /**
     * Stays 0 unless setDeleteDate is called.
     */
    public long deleteDate;
    public boolean select;

    public FileBean() {
    }

    public FileBean(File file) {
        name = file.getName();
        path = file.getAbsolutePath();
        // A file outside the recycle bin has its own path as its delete path, and moving it
        // replaces this with the copy's path.
        deletePath = path;
        // Size and date are read once here. length and lastModified give 0 for a missing file, and
        // later changes on disk are not seen.
        size = file.length();
        date = file.lastModified();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getDeletePath() {
        return deletePath;
    }

    public void setDeletePath(String deletePath) {
        this.deletePath = deletePath;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getDate() {
        return date;
    }

    public long getDeleteDate() {
        return deleteDate;
    }

    public void setDeleteDate(long deleteDate) {
        this.deleteDate = deleteDate;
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
