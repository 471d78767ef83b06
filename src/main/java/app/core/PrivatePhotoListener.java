package app.core;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;

import java.util.List;

/**
 * Private photo events, called on the main thread; each screen overrides the ones it needs.
 * Type 1 is images, 2 videos.
 */
public class PrivatePhotoListener {
    /** The vault of a type changed by a delete or unhide (select mode ends). */
    public void onVaultChanged(List<IPrivatePhotoBean> folders, int type) {
    }

    /** The gallery picker's folders are loaded. */
    public void onPhotosLoaded(List<IPrivatePhotoBean> folders) {
    }

    /** A row asks for select mode (long press); the value is 1. */
    public void onSelectModeRequested(int type) {
    }

    /** The selection of the vault folders of a type changed. */
    public void onPhotosChanged(List<IPrivatePhotoBean> folders, int type) {
    }

    /** Files of a type were hidden, unhidden or deleted: load that type again. */
    public void onGonePhotoChanged(int type) {
    }

    /** The vault folders of a type, as loadVaultFolders asked. */
    public void onQueryComplete(List<IPrivatePhotoBean> folders, int type) {
    }

    /** A vault folder's selection changed; position is its row. */
    public void onPhotoChecked(IPrivatePhotoBean folder, int position, int type) {
    }

    public void onPhotoDeleted(IPhotoItem item) {
    }

    public void onPhotoUnhidden(IPhotoItem item) {
    }

    /** A vault folder lost items; null once it is empty. */
    public void onFolderChanged(IPrivatePhotoBean folder) {
    }

    /** A picker folder's selection changed; position is its row. */
    public void onPhotoChanged(IPrivatePhotoBean folder, int position) {
    }
}
