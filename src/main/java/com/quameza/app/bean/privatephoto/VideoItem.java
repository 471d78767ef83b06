package com.quameza.app.bean.privatephoto;

/**
 * A video; shown with the play mark.
 */
public class VideoItem extends PhotoItem {
    public VideoItem(String filePath, String originalPath) {
        super(filePath, originalPath);
    }
}
