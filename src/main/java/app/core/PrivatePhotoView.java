package app.core;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;

import java.util.List;

/**
 * View contract for the private photo screen; the methods take group and item positions, as the
 * comments describe.
 */
public interface PrivatePhotoView extends BaseInterface, AdLoader<PrivatePhotoListener> {

    /**
     * 获取选中个数
     *
     * @return 选中个数
     */
    int getSelectedCount(int sortType);

    /**
     * 刷新Group，通知全选
     */
    void refreshList();

    /**
     * 是否是全选状态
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
     * 增加图片
     *
     * @param toAdd 添加的图片
     * @return 添加结果
     */
    int addItem(IPhotoItem toAdd, int addType, int newAdd, int addCount);

    /**
     * 设置编辑模式
     *
     * @param type hidden_photo_edit_type
     */
    void setSortType(int type);

    /**
     * 获取编辑模式
     *
     * @return 是否编辑模式
     */
    boolean isEditMode();

    /**
     * 获取当前类型照片总和
     *
     * @return 数量
     */
    int getTotalCount();

    /**
     * 根据索引增加相片
     *
     * @param position 索引
     * @param file     照片File
     */
    void insertPhoto(IPrivatePhotoBean file, int position);

    /**
     * 根据索引选中相片
     *
     * @param position 索引
     * @param item     照片File
     */
    boolean selectItem(IPhotoItem item, int position);

    /**
     * 判断相片是否选中
     *
     * @param position 索引
     * @param item     照片对象
     * @return 是否选中
     */
    boolean isItemSelected(IPhotoItem item, int position);

    /**
     * 选中/反选 单张图片
     *
     * @param position 索引
     * @param item     照片对象
     * @return 是否处理数据
     */
    boolean selectPhoto(IPrivatePhotoBean item, int position);

    /**
     * 刷新单个数据
     *
     * @param position 索引
     * @param photo    当前的数据
     */
    void updatePhoto(IPrivatePhotoBean photo, int position);

    /**
     * 根据索引获取选中图片
     *
     * @param position 照片索引
     * @return 选中照片
     */
    IPrivatePhotoBean getPhotoByIndex(int position);

    /**
     * 删除选中的图片
     */
    void deleteSelected();

    /**
     * 清除选中状态
     */
    void clearSelection();

    /**
     * 根据条件获取图片
     *
     * @param groupPosition 当前获取类型，全部 or 隐藏
     * @param position      根据条件获取的索引
     * @return 图片
     */
    IPrivatePhotoBean getPhotoIn(int groupPosition, int position);

    /**
     * 获取全部图片
     *
     * @return 所有图片列表 封面也可以
     */
    List<IPrivatePhotoBean> getAllPhotos();

    /**
     * 根据组索引，删除组
     *
     * @param groupPosition 组索引
     */
    void deleteAt(int groupPosition);

    /**
     * 根据索引选中组
     *
     * @param position 索引
     */
    void selectGroup(int position);

    /**
     * 根据索引获取组下面图片列表
     *
     * @param groupPosition 组索引
     * @return 图片列表
     */
    List<IPhotoItem> getItemsOfGroup(int groupPosition);

    /**
     * 获取是否选中组
     *
     * @param groupPosition 组索引
     * @return 是否选中
     */
    boolean isGroupSelected(int groupPosition);

    /**
     * 获取当前组是否展开
     *
     * @param groupPosition 组索引
     * @return 是否展示
     */
    boolean isGroupExpanded(int groupPosition);

    /**
     * 判断图片是否已经选中
     *
     * @param groupPosition 组索引
     * @return 是否选中
     */
    boolean isPhotoChecked(int groupPosition);

    /**
     * 判断图片限制条件
     *
     * @param groupPosition 组索引
     * @return 是否限制
     */
    boolean isLimitReached(int groupPosition);

    /**
     * 选中移除
     *
     * @param photo    图片对象
     * @param position 索引
     * @return 是否正常处理
     */
    boolean checkPhoto(IPrivatePhotoBean photo, int position);

}
