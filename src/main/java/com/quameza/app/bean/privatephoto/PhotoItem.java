package com.quameza.app.bean.privatephoto;

/**
 * A photo. In the vault, filePath is the hidden copy and originalPath where it was hidden from;
 * in the gallery picker both are the gallery path. Items are equal when their paths are.
 */
public class PhotoItem implements IPhotoItem {
    private final String filePath;
    private final String originalPath;
    private boolean selected;

    public PhotoItem(String filePath, String originalPath) {
        this.filePath = filePath;
        this.originalPath = originalPath;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoItem && filePath.equals(((PhotoItem) o).filePath);
    }

    @Override
    public int hashCode() {
        return filePath.hashCode();
    }
}
