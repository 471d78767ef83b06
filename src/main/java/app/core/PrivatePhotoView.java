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
    int getSelectedCount(int sortType);

    /**
     * Loads the gallery's images for the picker; onPhotosLoaded(list) brings them.
     */
    void refreshList();

    /**
     * 是否是全选状态 (every picker item selected)
     *
     * @return 是否是全选状态
     */
    boolean isSelected();

    /**
     * 是否是全选
     *
     * @param isSelectAll 是否全选
     */
    void setSelectAll(boolean isSelectAll);

    /**
     * The index of an item among the vault items of a type.
     *
     * @param addCount the type
     * @return the index in getItemsOfGroup(type), 0 if absent
     */
    int addItem(IPhotoItem toAdd, int addType, int newAdd, int addCount);

    /**
     * Loads the vault folders of a type; onQueryComplete brings them.
     *
     * @param type the type
     */
    void setSortType(int type);

    /**
     * Whether the gallery picker has loaded.
     *
     * @return true once loaded
     */
    boolean isEditMode();

    /**
     * The number of selected picker items.
     *
     * @return 数量
     */
    int getTotalCount();

    /**
     * Tells the picker screen that a folder's selection changed (onPhotoChanged).
     *
     * @param position 索引
     * @param file     the picker folder
     */
    void insertPhoto(IPrivatePhotoBean file, int position);

    /**
     * Deletes one vault file; true if it went.
     *
     * @param position the type
     * @param item     照片对象
     */
    boolean selectItem(IPhotoItem item, int position);

    /**
     * Unhides one vault file to its original place.
     *
     * @param position the type
     * @param item     照片对象
     * @return true if it went back
     */
    boolean isItemSelected(IPhotoItem item, int position);

    /**
     * Deletes the selected files of one vault folder.
     *
     * @param position the type
     * @param item     the vault folder
     * @return true if all went
     */
    boolean selectPhoto(IPrivatePhotoBean item, int position);

    /**
     * 刷新单个数据: tells the vault screens that a folder's selection changed
     *
     * @param position 索引
     * @param photo    当前的数据
     */
    void updatePhoto(IPrivatePhotoBean photo, int position);

    /**
     * The picker folder at an index.
     *
     * @param position 索引
     * @return the folder, or null
     */
    IPrivatePhotoBean getPhotoByIndex(int position);

    /**
     * Loads the gallery's videos for the picker; onPhotosLoaded(list) brings them.
     */
    void deleteSelected();

    /**
     * 清除选中状态
     */
    void clearSelection();

    /**
     * The vault folder at an index.
     *
     * @param groupPosition the folder's index
     * @param position      the type
     * @return the folder, or null
     */
    IPrivatePhotoBean getPhotoIn(int groupPosition, int position);

    /**
     * The gallery picker's folders.
     *
     * @return the folders, empty before loading
     */
    List<IPrivatePhotoBean> getAllPhotos();

    /**
     * Asks the vault screen for select mode (a long press): onPhotosChanged(type).
     *
     * @param groupPosition the type
     */
    void deleteAt(int groupPosition);

    /**
     * Closes the vault tips of a type for good.
     *
     * @param position the type
     */
    void selectGroup(int position);

    /**
     * All vault items of a type.
     *
     * @param groupPosition the type
     * @return 图片列表
     */
    List<IPhotoItem> getItemsOfGroup(int groupPosition);

    /**
     * Whether the vault tips of a type are still to be shown.
     *
     * @param groupPosition the type
     * @return true until closed
     */
    boolean isGroupSelected(int groupPosition);

    /**
     * Hides the selected picker items of a type in the vault.
     *
     * @param groupPosition the type
     * @return true if all were moved
     */
    boolean isGroupExpanded(int groupPosition);

    /**
     * Unhides the selected vault files of a type.
     *
     * @param groupPosition the type
     * @return true if all went back
     */
    boolean isPhotoChecked(int groupPosition);

    /**
     * Deletes the selected vault files of a type.
     *
     * @param groupPosition the type
     * @return true if all went
     */
    boolean isLimitReached(int groupPosition);

    /**
     * Unhides the selected files of one vault folder.
     *
     * @param photo    the vault folder
     * @param position the type
     * @return true if all went back
     */
    boolean checkPhoto(IPrivatePhotoBean photo, int position);

}
