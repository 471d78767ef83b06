/*
 * Pages through the items of one media type, starting at a requested position, and lets the user
 * delete or unhide the current item after a confirmation dialog. start puts the position and type
 * in the intent; initViews reads them, fetches the items from the shared PrivatePhotoView, clamps
 * the position and fills the counter text. Deletes and unhides go through PrivatePhotoView, and
 * the page is removed from the pager only when its listener reports onPhotoDeleted or
 * onPhotoUnhidden. The activity finishes when no items exist at start or after the last one is
 * removed.
 */
package com.quameza.app.main.privatephoto;

import app.core.ServiceLocator;
import app.core.BaseActivity;
import app.core.PhotoDetailPagerAdapter;
import app.core.PrivatePhotoListener;
import app.core.PrivatePhotoStats;
import app.core.PrivatePhotoView;
import app.core.ToastUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.main.base.BaseDialog;
import com.quameza.app.main.privatephoto.dialog.PrivatePhotoDeleteDialog;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class PrivatePhotoDetailActivity extends BaseActivity {

    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Stays null when initViews finishes early; onViewClicked checks this before use.
     */
    public PhotoDetailPagerAdapter adapter;
    /**
     * Defaults to 1 when the intent has no extra; the same value is passed to every delete, unhide
     * and stats call.
     */
    public int photoType;
    public PrivatePhotoView photoView;
    public PrivatePhotoListener photoListener;

    public static void start(Context context, int startPos, int photoType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivatePhotoDetailActivity.class);
        intent.putExtra("position", startPos);
        intent.putExtra("photo_type", photoType);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        int position = getIntent().getIntExtra("position", 0);
        photoType = getIntent().getIntExtra("photo_type", 1);

        photoView = ServiceLocator.getInstance().get(PrivatePhotoView.class);
        List<IPhotoItem> photoItems = photoView.getVaultItems(photoType);
        // Finishes before the adapter and listeners are set up, so nothing below runs for an empty
        // list.
        if (photoItems == null || photoItems.isEmpty()) {
            finish();
            return;
        }

        adapter = new PhotoDetailPagerAdapter(this, photoItems);
        viewpager.setAdapter(adapter);
        // Clamps into 0..size-1, e.g. a requested 5 with 3 items becomes 2 and -1 becomes 0.
        if (position < 0) {
            position = 0;
        } else if (position >= photoItems.size()) {
            position = photoItems.size() - 1;
        }
        viewpager.setCurrentItem(position);
        // The counter is one-based, e.g. index 2 of 3 items gives 3 and 3.
        tvNum.setText(String.format(getString(R.string.picture_progress_info), position + 1, photoItems.size()));

        // Both callbacks remove the reported item from the pager, so a successful delete or unhide
        // changes the screen only through this listener.
        photoView.addListener(this, photoListener = new PrivatePhotoListener() {
            @Override
            public void onPhotoDeleted(IPhotoItem item) {
                super.onPhotoDeleted(item);
                onPhotoItemChanged(PrivatePhotoDetailActivity.this, item);
            }

            @Override
            public void onPhotoUnhidden(IPhotoItem item) {
                super.onPhotoUnhidden(item);
                onPhotoItemChanged(PrivatePhotoDetailActivity.this, item);
            }
        } );
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                requestProgressUpdate(PrivatePhotoDetailActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (photoView != null) {
            photoView.removeListener(photoListener);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo_detail;
    }

    @OnClick({R.id.ll_delete, R.id.ll_visible})
    public void onViewClicked(View view) {
        if (adapter == null || photoView == null) {
            return;
        }
        // The item is captured when the button is tapped, so the confirmation acts on that item
        // even if the page changes before confirming.
        int currentItem = viewpager.getCurrentItem();
        IPhotoItem item = adapter.getItem(currentItem);
        switch (view.getId()) {
            case R.id.ll_delete:
                // A null dialog leaves the click with no effect.
                BaseDialog deleteDialog = PrivatePhotoDeleteDialog.showDeleteDialog(this, photoType);
                if (deleteDialog != null) {
                    deleteDialog.setListener(action -> {
                        // Only the confirm button goes ahead; any other value does nothing.
                        if (action == DialogInterface.BUTTON_POSITIVE) {
                            // Only shows a toast; the page itself is removed by the onPhotoDeleted
                            // callback.
                            boolean deleted = photoView.deleteItem(item, photoType);
                            if (!deleted) {
                                ToastUtils.show(PrivatePhotoDetailActivity.this, "删除" + getMediaTypeName() + "失败");
                            } else {
                                ToastUtils.show(PrivatePhotoDetailActivity.this, "删除" + getMediaTypeName() + "成功");

                            }
                        }
                    });
                }
                break;
            case R.id.ll_visible:
                BaseDialog unhideDialog = PrivatePhotoDeleteDialog.showUnhideDialog(this, photoType);
                if (unhideDialog != null) {
                    unhideDialog.setListener(action -> {
                        if (action == DialogInterface.BUTTON_POSITIVE) {
                            boolean unhidden = photoView.unhideItem(item, photoType);
                            if (!unhidden) {
                                ToastUtils.show(PrivatePhotoDetailActivity.this, "取消隐藏" + getMediaTypeName() + "失败");
                            } else {
                                ToastUtils.show(PrivatePhotoDetailActivity.this, "取消隐藏" + getMediaTypeName() + "成功");
                                // The unhide is counted only on success.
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

    public final String getMediaTypeName() {
        // Any type other than 1 is named as video.
        return photoType == 1 ? "图片" : "视频";
    }

    public final void updateProgressText() {
        // Posting delays the read until the pager has applied its change; the null check covers
        // tvNum being cleared by unbind before the posted code runs.
        tvNum.post(() -> {
            if (tvNum == null) {
                return;
            }
            int count = adapter.getCount();
            int currentItem = viewpager.getCurrentItem();
            tvNum.setText(String.format(getString(R.string.picture_progress_info), currentItem + 1, count));
        });
    }

    public final void removeItem(IPhotoItem item) {
        if (item == null || adapter == null || tvNum == null) {
            return;
        }
        // The current page is used, not the removed item's index. For example, on page 2 of 3, a
        // removal leaves 2 items and min(2, 1) moves to page 1. On page 0, the pager stays there
        // and shows the next item.
        int ordinal = viewpager.getCurrentItem();
        adapter.removeItem(item);
        if (adapter.getCount() == 0) {
            finish();
        } else {
            // The next item has slid into this page; past the end, the last page is shown.
            viewpager.setCurrentItem(Math.min(ordinal, adapter.getCount() - 1));
            updateProgressText();
        }
    }

    /**
     * Static helpers the listener callbacks use to reach the activity.
     */
    public static void onPhotoItemChanged(PrivatePhotoDetailActivity activity, IPhotoItem item) {
        activity.removeItem(item);
    }

    public static void requestProgressUpdate(PrivatePhotoDetailActivity activity) {
        activity.updateProgressText();
    }
}
