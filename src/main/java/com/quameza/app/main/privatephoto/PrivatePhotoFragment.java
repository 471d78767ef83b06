/*
 * Shows the private items of one type as a vertical list and runs the hide-related actions on
 * them. newInstance stores the type and title in the arguments, and onCreate reads them back.
 * onViewCreated then builds the adapter, registers a listener with the PrivatePhotoView service
 * and asks it to load folders for that type. Callbacks for another type are ignored; matching ones
 * feed the adapter, and query results also go through showList to switch between the list and the
 * empty state. Clicks and the external setEditMode call act on the service's selection, and the
 * listener is removed in onDestroyView.
 */
package com.quameza.app.main.privatephoto;

import app.core.AppLog;
import app.core.BaseFragment;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.core.PrivatePhotoAdapter;
import app.core.PrivatePhotoListener;
import app.core.PrivatePhotoStats;
import app.core.PrivatePhotoView;
import app.core.ServiceLocator;
import app.core.ToastUtils;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.main.base.BaseDialog;
import com.quameza.app.main.privatephoto.dialog.PrivatePhotoDeleteDialog;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class PrivatePhotoFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_tips)
    public RelativeLayout llTips;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.iv_finger)
    public ImageView ivFinger;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.tv_add)
    public TextView tvAdd;

    /**
     * Item type shown here; every callback is filtered by it and every service call is keyed by
     * it, and the value 1 also picks the image placeholder icon in showList.
     */
    public int photoType;
    /**
     * Used only to build the delete and unhide result toasts.
     */
    public String title;
    /**
     * Kept so onDestroyView can remove the same listener instance that onViewCreated added.
     */
    public PrivatePhotoListener photoListener;

    /**
     * Both stay null until onViewCreated, which is why the callbacks, showList and setEditMode
     * check them before use.
     */
    public PrivatePhotoAdapter adapter;
    public PrivatePhotoView photoManager;
    /**
     * Both values go into the arguments bundle under the keys that onCreate reads, so they are
     * available again whenever onCreate runs.
     */
    public static PrivatePhotoFragment newInstance(int photoType, String folderName) {
        PrivatePhotoFragment fragment = new PrivatePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("photo_type", photoType);
        bundle.putString("title", folderName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_private_photo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the fragment falls back to type 1 and a fixed title; a bundle that
        // lacks "photo_type" would instead give 0 from getInt.
        if (args == null) {
            photoType = 1;
            title = "图片";
        } else {
            photoType = args.getInt("photo_type");
            title = args.getString("title");
            AppLog.log(PrivatePhotoFragment.class.getSimpleName(), "onCreate mPhotoType=" + photoType);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppLog.log(PrivatePhotoFragment.class.getSimpleName(), "onViewCreated mPhotoType=" + photoType);

        // 初始化 Adapter
        adapter = new PrivatePhotoAdapter(photoType);
        // The adapter is built with the type and starts without data; rows arrive later through
        // setData from the listener callbacks.
        recyclerView.setAdapter(adapter);

        // 取消 RecyclerView 默认的 change 动画
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are switched off only when the animator is a SimpleItemAnimator; any other
        // animator is left as it is.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // 设置 RecyclerView 为列表模式
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // 初始化私密相册管理器
        photoManager = ServiceLocator.getInstance().getService(PrivatePhotoView.class);
        // The listener is added before loadVaultFolders at the end of this method, so callbacks
        // caused by that load can reach it; the assignment keeps the instance for removal.
        photoManager.addListener(this, photoListener = new PrivatePhotoListener() {
            @Override
            public void onPhotosChanged(List<IPrivatePhotoBean> beans, int type) {
                super.onPhotosChanged(beans, type);
                // onPhotosChanged only swaps adapter data and never calls showList, so the empty
                // view and tips keep their last visibility.
                if (type != photoType) {
                    return;
                }
                if (adapter != null) {
                    adapter.setData(beans);
                }
            }
            @Override
            public void onGonePhotoChanged(int type) {
                super.onGonePhotoChanged(type);
                if (type != photoType) {
                    return;
                }
                if (photoManager != null) {
                    AppLog.log(PrivatePhotoFragment.class.getSimpleName(), "onGonePrivatePhotoChange");
                    // A change to hidden items re-runs loadVaultFolders for this type, the same call
                    // that starts the first load.
                    photoManager.loadVaultFolders(photoType);
                }
            }
            @Override
            public void onQueryComplete(List<IPrivatePhotoBean> beans, int type) {
                super.onQueryComplete(beans, type);
                // The size logged here counts a null list as 0, and it is logged before the type
                // filter, so results for other types appear in the log too.
                AppLog.log(PrivatePhotoFragment.class.getSimpleName(), "onQueryAllGonePrivatePhotoComplete type=" + type + ",listSize=" + (beans == null ? 0 : beans.size()));
                if (type != photoType) {
                    return;
                }
                if (adapter != null) {
                    // Query results both fill the adapter and refresh visibility through showList,
                    // unlike onPhotosChanged.
                    adapter.setData(beans);
                }
                showList(beans);
            }

            @Override
            public void onPhotoChecked(IPrivatePhotoBean photoBean, int childCount, int type) {
                super.onPhotoChecked(photoBean, childCount, type);
                if (type != photoType) {
                    return;
                }
                if (adapter != null) {
                    // One changed item is updated in place with its child count, rather than the
                    // whole list being replaced.
                    adapter.updateItem(photoBean, childCount);
                }
            }
        });
        photoManager.loadVaultFolders(photoType);
    }

    /**
     * 根据数据更新UI
     *
     * @param beans 当前数据
     */
    public final void showList(List<IPrivatePhotoBean> beans) {
        // Returns without change when the views are unbound (llTips null) or before onViewCreated
        // has fetched the service.
        if (llTips == null || photoManager == null) {
            return;
        }
        boolean showTips = photoManager.isTipsShown(photoType);
        // Example: a null or empty list hides the recycler view and the tips, shows the empty text
        // and finger image, and calls clearSelection.
        boolean isEmpty = beans == null || beans.isEmpty();
        // The tips bar shows only while its tips are not closed and the list is non-empty; an empty
        // list always hides it.
        llTips.setVisibility(showTips && !isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // Type 1 gets the image placeholder; every other type gets the video placeholder.
        Drawable drawable = getResources().getDrawable(
                photoType == 1 ? R.drawable.icon_default_private_image : R.drawable.icon_default_private_video);
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        ivFinger.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // An empty list also clears the service's selection through clearSelection, which takes no
        // type argument.
        if (isEmpty && photoManager != null) {
            photoManager.clearSelection();
        }
    }

    /**
     * 供外部设置调用，设置编辑模式
     *
     * @param isEditMode true编辑模式，false解除编辑模式
     */
    public void setEditMode(boolean isEditMode) {
        // A call made before onViewCreated, or after unbinding, is dropped, not deferred. In edit
        // mode the bottom bar shows and the add button hides, and the reverse outside it.
        if (rlBottom == null || adapter == null) {
            return;
        }
        rlBottom.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(isEditMode);
        tvAdd.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    /**
     * One handler for four views, chosen by the clicked view's id; the tips close button clears
     * its row through the tips state kept in the service.
     */
    @OnClick({R.id.iv_close, R.id.ll_delete, R.id.ll_visible, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 点击窗口关闭按钮处理
            case R.id.iv_close:
                if (photoManager == null) {
                    return;
                }
                // Closing the tips is remembered, so later showList calls keep the tips
                // hidden.
                photoManager.closeTips(photoType);
                llTips.setVisibility(View.GONE);
                break;
            case R.id.tv_add:
                // The add action is recorded before the selection screen opens for this type.
                PrivatePhotoStats.recordAdd(photoType);
                PrivatePhotoSelectedActivity.start(getContext(), photoType);
                break;
            case R.id.ll_delete:
                if (photoManager == null || getActivity() == null) {
                    return;
                }
                // The selected count comes from the service for this type; zero shows a prompt
                // toast and no dialog.
                int selectedCount = photoManager.getSelectedCount(photoType);
                if (selectedCount == 0) {
                    ToastUtils.show(getActivity(), "请选择需要删除的文件");
                    return;
                }
                // If no dialog is returned, nothing else happens for this click.
                BaseDialog dialog = PrivatePhotoDeleteDialog.showDeleteDialog(getActivity(), photoType);
                if (dialog != null) {
                    // The callback runs later, after the user answers, so getActivity is read at
                    // that moment; any action other than the positive button does nothing.
                    dialog.setListener((actionId) -> {
                        if (actionId == DialogInterface.BUTTON_POSITIVE) {
                            // The success or failure toast is decided by deleteSelected after the
                            // positive button.
                            if (photoManager.deleteSelected(photoType)) {
                                ToastUtils.show(getActivity(), "删除" + title + "成功");
                            } else {
                                ToastUtils.show(getActivity(), "删除" + title + "失败");
                            }
                        }
                    });
                }
                break;
            case R.id.ll_visible:
                if (photoManager == null || getActivity() == null) {
                    return;
                }
                int checkedCount = photoManager.getSelectedCount(photoType);
                if (checkedCount == 0) {
                    ToastUtils.show(getActivity(), "请选择需要取消隐藏的文件");
                    return;
                }
                BaseDialog unhideDialog = PrivatePhotoDeleteDialog.showUnhideDialog(getActivity(), photoType);
                if (unhideDialog != null) {
                    unhideDialog.setListener((actionId) -> {
                        if (actionId == DialogInterface.BUTTON_POSITIVE) {
                            // Unhiding counts as success only if unhideSelected is true, and only
                            // success is recorded in stats.
                            if (!photoManager.unhideSelected(photoType)) {
                                ToastUtils.show(getActivity(), "取消隐藏" + title + "失败");
                            } else {
                                ToastUtils.show(getActivity(), "取消隐藏" + title + "成功");
                                PrivatePhotoStats.recordUnhide(photoType);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (photoManager != null) {
            // The listener is removed before super.onDestroyView, while photoManager is still set,
            // so the service stops calling into a fragment whose views are going away.
            photoManager.removeListener(photoListener);
        }
        super.onDestroyView();
    }
}
