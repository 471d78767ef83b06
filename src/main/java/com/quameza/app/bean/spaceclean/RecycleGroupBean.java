package com.quameza.app.bean.spaceclean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures moved to the recycle bin on one day; the group is selected when all of them are.
 */
public class RecycleGroupBean {
    public String title;
    public List<IFile> list = new ArrayList<>();
    public boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<IFile> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    /** Selects or clears the group and every picture in it. */
    public void setSelect(boolean select) {
        this.select = select;
        for (IFile file : list) {
            file.setSelect(select);
        }
    }

    public long getSelectSize() {
        long size = 0;
        for (IFile file : list) {
            if (file.isSelect()) {
                size += file.getSize();
            }
        }
        return size;
    }

    public void changeStateFromChild(IFile child) {
        boolean all = !list.isEmpty();
        for (IFile file : list) {
            all &= file.isSelect();
        }
        select = all;
    }
}
