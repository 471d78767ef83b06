/*
 * Keeps one folder's children in an ordered list and derives the folder's selection from them. The
 * folder counts as selected only when it has children and every child is selected. Setting the
 * folder's selection writes through to each child.
 */
package com.quameza.app.bean.privatephoto;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of items of one type.
 */
public class PrivatePhotoBean implements IPrivatePhotoBean {
    private final String folderName;
    private final int photoType;
    /**
     * getChildren returns this list as is, so callers fill and change it directly.
     */
    private final List<IPhotoItem> children = new ArrayList<>();

    public PrivatePhotoBean(String folderName, int photoType) {
        this.folderName = folderName;
        this.photoType = photoType;
    }

    @Override
    public String getFolderName() {
        return folderName;
    }

    @Override
    public List<IPhotoItem> getChildren() {
        return children;
    }

    @Override
    public void selectChild(IPhotoItem item, int position) {
        // indexOf uses equals, which for PhotoItem compares file paths, so it can find a different
        // object with the same path.
        int index = children.indexOf(item);
        // If the found child is the tapped object, its flag is already flipped. If it is another
        // object with the same path, the flag is copied to it so the count agrees.
        if (index >= 0 && children.get(index) != item) {
            children.get(index).setSelected(item.isSelected());
        }
    }

    @Override
    public int getSelectChildCount() {
        int count = 0;
        for (IPhotoItem child : children) {
            if (child.isSelected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean isSelected() {
        return isSelectedAll();
    }

    @Override
    public void setSelected(boolean selected) {
        for (IPhotoItem child : children) {
            child.setSelected(selected);
        }
    }

    @Override
    public boolean isSelectedAll() {
        // An empty folder is never all selected, even though zero selected equals zero children.
        return !children.isEmpty() && getSelectChildCount() == children.size();
    }

    @Override
    public int getPhotoType() {
        return photoType;
    }
}
