package app.core;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;

import java.util.List;

/**
 * The private photo vault and its gallery picker (PrivatePhotoPresenter). Where a parameter says
 * "type", it is 1 for images and 2 for videos.
 */
public interface PrivatePhotoView extends BaseInterface, AdLoader<PrivatePhotoListener> {

    /**
     * 获取选中个数 (selected vault items of the type)
     *
     * @return 选中个数
     */
    int getSelectedCount(int type);

    /**
     * Loads the gallery's images for the picker; onPhotosLoaded(list) brings them.
     */
    void loadGalleryImages();

    /**
     * 是否是全选状态 (every picker item selected)
     *
     * @return 是否是全选状态
     */
    boolean isAllSelected();

    /**
     * 是否是全选
     *
     * @param isSelectAll 是否全选
     */
    void setSelectAll(boolean isSelectAll);

    /**
     * The index of an item among the vault items of a type.
     *
     * @param type the type
     * @return the index in getVaultItems(type), 0 if absent
     */
    int indexOfItem(IPhotoItem item, int folderPosition, int childPosition, int type);

    /**
     * Loads the vault folders of a type; onQueryComplete brings them.
     *
     * @param type the type
     */
    void loadVaultFolders(int type);

    /**
     * Whether the gallery picker has loaded.
     *
     * @return true once loaded
     */
    boolean isGalleryLoaded();

    /**
     * The number of selected picker items.
     *
     * @return 数量
     */
    int getGallerySelectedCount();

    /**
     * Tells the picker screen that a folder's selection changed (onPhotoChanged).
     *
     * @param position 索引
     * @param folder   the picker folder
     */
    void notifyGalleryFolderChanged(IPrivatePhotoBean folder, int position);

    /**
     * Deletes one vault file; true if it went.
     *
     * @param type the type
     * @param item 照片对象
     */
    boolean deleteItem(IPhotoItem item, int type);

    /**
     * Unhides one vault file to its original place.
     *
     * @param type the type
     * @param item 照片对象
     * @return true if it went back
     */
    boolean unhideItem(IPhotoItem item, int type);

    /**
     * Deletes the selected files of one vault folder.
     *
     * @param type   the type
     * @param folder the vault folder
     * @return true if all went
     */
    boolean deleteSelectedIn(IPrivatePhotoBean folder, int type);

    /**
     * 刷新单个数据: tells the vault screens that a folder's selection changed
     *
     * @param position 索引
     * @param folder   当前的数据
     */
    void notifyVaultFolderChanged(IPrivatePhotoBean folder, int position);

    /**
     * The picker folder at an index.
     *
     * @param position 索引
     * @return the folder, or null
     */
    IPrivatePhotoBean getGalleryFolder(int position);

    /**
     * Loads the gallery's videos for the picker; onPhotosLoaded(list) brings them.
     */
    void loadGalleryVideos();

    /**
     * 清除选中状态
     */
    void clearSelection();

    /**
     * The vault folder at an index.
     *
     * @param folderPosition the folder's index
     * @param type           the type
     * @return the folder, or null
     */
    IPrivatePhotoBean getVaultFolder(int folderPosition, int type);

    /**
     * The gallery picker's folders.
     *
     * @return the folders, empty before loading
     */
    List<IPrivatePhotoBean> getGalleryFolders();

    /**
     * Asks the vault screen for select mode (a long press): onSelectModeRequested(type).
     *
     * @param type the type
     */
    void requestSelectMode(int type);

    /**
     * Closes the vault tips of a type for good.
     *
     * @param type the type
     */
    void closeTips(int type);

    /**
     * All vault items of a type.
     *
     * @param type the type
     * @return 图片列表
     */
    List<IPhotoItem> getVaultItems(int type);

    /**
     * Whether the vault tips of a type are still to be shown.
     *
     * @param type the type
     * @return true until closed
     */
    boolean isTipsShown(int type);

    /**
     * Hides the selected picker items of a type in the vault.
     *
     * @param type the type
     * @return true if all were moved
     */
    boolean hideSelected(int type);

    /**
     * Unhides the selected vault files of a type.
     *
     * @param type the type
     * @return true if all went back
     */
    boolean unhideSelected(int type);

    /**
     * Deletes the selected vault files of a type.
     *
     * @param type the type
     * @return true if all went
     */
    boolean deleteSelected(int type);

    /**
     * Unhides the selected files of one vault folder.
     *
     * @param folder the vault folder
     * @param type   the type
     * @return true if all went back
     */
    boolean unhideSelectedIn(IPrivatePhotoBean folder, int type);

}
