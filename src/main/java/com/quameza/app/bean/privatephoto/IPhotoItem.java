package com.quameza.app.bean.privatephoto;

/**
 * One photo or video in the gallery picker or in the private vault.
 */
public interface IPhotoItem {
    String getFilePath();

    boolean isSelected();

    void setSelected(boolean selected);
}
