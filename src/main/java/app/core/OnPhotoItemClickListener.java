package app.core;

import com.quameza.app.bean.privatephoto.IPhotoItem;

/**
 * Taps on a photo cell; each screen overrides the ones it needs.
 */
public class OnPhotoItemClickListener {
    public void onItemClick(IPhotoItem item, int position) {
    }

    public void onItemLongClick(IPhotoItem item, int position) {
    }

    /** A cell was tapped in select mode; its selection is already flipped. */
    public void onItemChecked(IPhotoItem item, int position) {
    }
}
