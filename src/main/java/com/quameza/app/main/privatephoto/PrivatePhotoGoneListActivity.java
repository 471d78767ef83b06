/*
 * Shows the children of one vault folder, picked by group position and type from the launch
 * intent, in a four-column grid. Select mode starts from a tap on an item, from the popup menu, or
 * ends through back, and each path goes through toggleSelectMode. The bottom bar deletes or
 * unhides the folder's selected children through the PrivatePhotoView service. A service listener
 * replaces folderBean and the adapter's children whenever the folder changes. The listener is
 * removed in onDestroy.
 */
package com.quameza.app.main.privatephoto;

import app.core.BaseActivity;
import app.core.OnPhotoItemClickListener;
import app.core.PrivatePhotoGoneAdapter;
import app.core.PrivatePhotoListener;
import app.core.PrivatePhotoStats;
import app.core.PrivatePhotoView;
import app.core.ScreenUtils;
import app.core.ServiceLocator;
import app.core.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.cloud.wifi.fifth.app.R;

public class PrivatePhotoGoneListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;

    public PrivatePhotoGoneAdapter adapter;
    public PrivatePhotoView photoManager;
    public PrivatePhotoListener photoListener;
    public int photoType;
    public PopupWindow popupWindow;
    public TextView selectView;
    /**
     * The folder on screen; onFolderChanged replaces it, and while it is null every click and
     * toggle path returns early.
     */
    public IPrivatePhotoBean folderBean;
    /**
     * Whether select mode is on; only toggleSelectMode flips it.
     */
    public boolean editMode = false;

    public static void start(Context context, int groupPosition, int photoType) {
        // A null context or negative position starts nothing; other values go into the extras that
        // initViews reads.
        if (context == null || groupPosition < 0) {
            return;
        }
        Intent intent = new Intent(context, PrivatePhotoGoneListActivity.class);
        intent.putExtra("group_position", groupPosition);
        intent.putExtra("photo_type", photoType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo_gone_list;
    }

    @Override
    public void initViews() {
        // 初始化私密相册管理器
        photoManager = ServiceLocator.getInstance().getService(PrivatePhotoView.class);
        // The listener is registered before the folder lookup, so it stays registered even if the
        // activity finishes early below; onDestroy still removes it.
        photoManager.addListener(this, photoListener = new PrivatePhotoListener() {
            @Override
            public void onFolderChanged(IPrivatePhotoBean folder) {
                super.onFolderChanged(folder);
                folderBean = folder;
                if (adapter != null) {
                    // A null folder passes null children to the adapter.
                    adapter.setChildren(folder == null ? null : folder.getChildren());
                }
            }
        });

        // Missing extras fall back to position 0 and type 1.
        int groupPosition = getIntent().getIntExtra("group_position", 0);
        photoType = getIntent().getIntExtra("photo_type", 1);

        folderBean = photoManager.getVaultFolder(groupPosition, photoType);
        // No folder at this position and type means nothing to show, so the activity closes before
        // any view is filled.
        if (folderBean == null) {
            finish();
            return;
        }
        tvTitle.setText(folderBean.getFolderName());
        adapter = new PrivatePhotoGoneAdapter(folderBean.getChildren(), groupPosition);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnPhotoItemClickListener() {
            @Override
            public void onItemClick(IPhotoItem photoItem, int adapterPosition) {
                // A tap outside select mode turns select mode on; inside select mode this callback
                // does nothing, and checking goes through onItemChecked.
                if (!editMode) {
                    toggleSelectMode();
                }
            }

            @Override
            public void onItemChecked(IPhotoItem photoItem, int adapterPosition) {
                if (folderBean == null) {
                    return;
                }
                // The selection is kept on the folder bean, which is where getSelectChildCount
                // reads it for delete and unhide.
                folderBean.selectChild(photoItem, adapterPosition);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void onBackPressed() {
        // In select mode, back leaves select mode instead of closing the screen.
        if (!editMode || folderBean == null) {
            super.onBackPressed();
        } else {
            toggleSelectMode();
        }
    }

    @Override
    public void onDestroy() {
        if (photoManager != null) {
            photoManager.removeListener(photoListener);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_close, R.id.iv_right, R.id.ll_delete, R.id.ll_visible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_right:
                // 显示右上角 popup 菜单
                showPopupMenu();
                break;
            case R.id.ll_delete:
                if (photoManager == null || folderBean == null) {
                    return;
                }
                // Delete runs at once, with no confirmation dialog; type 1 words the prompt for
                // images, any other type for videos.
                int deleteCount = folderBean.getSelectChildCount();
                if (deleteCount == 0) {
                    ToastUtils.show(this, "请选择需要删除的" + (photoType == 1 ? "图片" : "视频"));
                    return;
                }
                if (photoManager.deleteSelectedIn(folderBean, photoType)) {
                    ToastUtils.show(this, "删除成功");
                } else {
                    ToastUtils.show(this, "删除失败");
                }
                break;
            case R.id.ll_visible:
                if (photoManager == null || folderBean == null) {
                    return;
                }
                int visibleCount = folderBean.getSelectChildCount();
                if (visibleCount == 0) {
                    ToastUtils.show(this, "请选择需要取消隐藏的" + (photoType == 1 ? "图片" : "视频"));
                    return;
                }
                // Unhide success is toasted and recorded in stats; failure is only toasted.
                if (photoManager.unhideSelectedIn(folderBean, photoType)) {
                    ToastUtils.show(this, "取消隐藏成功");
                    // Stats are recorded only when unhideSelectedIn reports success.
                    PrivatePhotoStats.recordUnhide(photoType);
                } else {
                    ToastUtils.show(this, "取消隐藏失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换选择模式
     *
     */
    public final void toggleSelectMode() {
        // Example: going from off to on sets the popup label to the cancel text, shows the bottom
        // bar and refreshes the adapter with select mode on; the popup is always dismissed.
        if (folderBean == null) {
            return;
        }
        // 切换编辑模式状态
        editMode = !editMode;
        if (selectView != null) {
            selectView.setText(editMode ? "取消" : "选择");
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (!editMode) {
            // Leaving select mode clears the folder's selection before the adapter refresh, so the
            // grid redraws with nothing checked.
            folderBean.setSelected(false);
        }
        adapter.setSelectMode(folderBean.getChildren(), editMode);
        rlBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public final void showPopupMenu() {
        // The popup is built on the first call and reused after that; any exception is caught and
        // ignored, so a failure shows no menu.
        try {
            if (popupWindow == null) {
                // Half the screen width and one toolbar height; the last constructor argument
                // makes the popup focusable.
                int width = ScreenUtils.getScreenWidth(this) / 2;
                int height = (int) getResources().getDimension(R.dimen.toolbar_height);
                LayoutInflater inflater = LayoutInflater.from(this);
                View contentView = inflater.inflate(R.layout.popup_private_photo_gone, null);

                selectView = contentView.findViewById(R.id.tv_select);

                popupWindow = new PopupWindow(contentView, width, height, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);

                selectView.setOnClickListener(v -> {
                    toggleSelectMode();
                });
            }
            // 更新按钮文字
            selectView.setText(editMode ? "取消" : "选择");

            // A second press while the popup is showing closes it; otherwise it opens at the top
            // end corner of the root layout.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAtLocation(clRoot, Gravity.TOP | Gravity.END, 0, 0);
            }
        } catch (Exception ignored) {
        }
    }
}
