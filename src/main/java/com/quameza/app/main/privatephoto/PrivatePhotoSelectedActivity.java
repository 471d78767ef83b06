/*
 * Lists gallery folders of either images or videos, picked by the "type" extra, so the user can
 * select items and hide them. initViews gets a PrivatePhotoView from the ServiceLocator, registers
 * a listener, shows a loading dialog and starts the image or video load. The listener fills a
 * GroupPhotoAdapter and closes the dialog 400 ms later by posting to tvGone. Every selection
 * change, from the toolbar or the listener, goes through updateConfirmState to recolor tvGone. A
 * tap on tvGone hides the selection and closes the screen, and onDestroy detaches the listener and
 * any pending dismiss task.
 */
package com.quameza.app.main.privatephoto;

import app.core.BaseActivity;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.core.LoadingUtils;
import app.core.GroupPhotoAdapter;
import app.core.PrivatePhotoListener;
import app.core.PrivatePhotoStats;
import app.core.PrivatePhotoView;
import app.core.ServiceLocator;
import app.core.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class PrivatePhotoSelectedActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;
    @BindView(R.id.tv_gone)
    public TextView tvGone;
    public PrivatePhotoView photoManager;
    public int mediaType;//类型 1=图片，2=视频
    /**
     * Kept as one field so onDestroy can pass the very same Runnable to removeCallbacks; a fresh
     * method reference would not match the posted one and would not be removed.
     */
    public Runnable dismissLoadingTask = LoadingUtils::dismiss;
    /**
     * Held in a field so onDestroy can hand the same object to removeListener.
     */
    public PrivatePhotoListener listener;

    /**
     * A null context starts nothing; the type travels as the "type" extra that initViews reads
     * back.
     */
    public static void start(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, PrivatePhotoSelectedActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo_selected;
    }

    @Override
    public void initViews() {
        // A missing extra defaults to 1, so the screen shows images unless told otherwise.
        mediaType = getIntent().getIntExtra("type", 1);
        photoManager = ServiceLocator.getInstance().create(PrivatePhotoView.class);
        myToolbar.setTitle(getString(mediaType == 1 ? R.string.photo_text : R.string.video_text));
        // Turning off change animations makes rows refreshed through the adapter redraw in place
        // instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        final GroupPhotoAdapter adapter = new GroupPhotoAdapter();

        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The right toolbar button only toggles select-all once the gallery has loaded;
        // otherwise the tap is ignored.
        myToolbar.setOnRightClickListener((View view) -> {
            if (photoManager == null || !photoManager.isGalleryLoaded()) {
                return;
            }
            photoManager.setSelectAll(!photoManager.isAllSelected());
            adapter.setData(photoManager.getGalleryFolders());
            updateConfirmState();
        });
        listener = new PrivatePhotoListener() {
            @Override
            public void onPhotosLoaded(List<IPrivatePhotoBean> list) {
                adapter.setData(list);
                if (tvGone != null) {
                    // The dismiss is posted on tvGone's handler, so onDestroy can cancel it
                    // through the same view if the screen closes within the 400 ms.
                    tvGone.postDelayed(dismissLoadingTask, 400);
                }
            }

            @Override
            public void onPhotoChanged(IPrivatePhotoBean bean, int filesCount) {
                adapter.updateItem(bean, filesCount);
                updateConfirmState();
            }
        };
        // The listener is registered before either load starts, so results reported by the load
        // reach the adapter.
        photoManager.addListener(this, listener);
        LoadingUtils.show(this, "正在加载...");
        if (mediaType == 1) {
            photoManager.loadGalleryImages();
        } else {
            // For any type other than 1 this loads the videos instead of the images; the
            // loading dialog still waits on onPhotosLoaded to close.
            photoManager.loadGalleryVideos();
        }
        // The button starts gray; updateConfirmState switches it to blue once at least one item is
        // selected.
        tvGone.setBackgroundResource(R.drawable.bg_btn_gray_private_photo);
    }

    @Override
    public void onDestroy() {
        if (photoManager != null) {
            photoManager.removeListener(listener);
        }
        if (tvGone != null) {
            tvGone.removeCallbacks(dismissLoadingTask);
        }
        super.onDestroy();
    }

    @OnClick
    public void onViewClicked() {
        // With nothing selected the tap is ignored and no hide is attempted.
        boolean isOK = photoManager.getGallerySelectedCount() > 0;
        if (!isOK) {
            return;
        }
        // When hiding fails, a failure toast is shown and the screen stays open.
        boolean hidden = photoManager.hideSelected(mediaType);
        if (!hidden) {
            ToastUtils.show(this, "隐藏失败");
            return;
        }
        // Stats are recorded only after a successful hide, with the same media type that was
        // hidden.
        PrivatePhotoStats.recordHide(mediaType);
        finish();
    }

    /**
     * Called from the toolbar handler and from onPhotoChanged; the null checks skip the update
     * when tvGone has been cleared by unbinding or photoManager is unset.
     */
    public final void updateConfirmState() {
        if (tvGone != null && photoManager != null) {
            boolean hasSelection = photoManager.getGallerySelectedCount() > 0;
            tvGone.setBackgroundResource(hasSelection ? R.drawable.bg_btn_blue_private_photo : R.drawable.bg_btn_gray_private_photo);
        }
    }
}
