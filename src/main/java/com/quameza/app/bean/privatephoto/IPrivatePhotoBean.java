package com.quameza.app.bean.privatephoto;

import java.util.List;

/**
 * One folder of photos or videos (type 1 = images, 2 = videos) and the selection of its children.
 */
public interface IPrivatePhotoBean {
    String getFolderName();

    List<IPhotoItem> getChildren();

    /** The child at position was tapped; the adapter has already flipped item's selection. */
    void selectChild(IPhotoItem item, int position);

    int getSelectChildCount();

    /** Whether every child is selected. */
    boolean isSelected();

    /** Selects or clears every child. */
    void setSelected(boolean selected);

    boolean isSelectedAll();

    int getPhotoType();
}
