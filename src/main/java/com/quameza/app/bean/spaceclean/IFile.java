package com.quameza.app.bean.spaceclean;

/**
 * One file of the space, similar-photo and recycle screens: its path (the recycle copy for a
 * file in the recycle bin), size, date and selection.
 */
public interface IFile {
    String getName();

    String getPath();

    /**
     * Where the file lies in the recycle bin; the same as getPath for a file outside it.
     */
    String getDeletePath();

    long getSize();

    long getDate();

    boolean isSelect();

    void setSelect(boolean select);
}
