/*
 * Shows one category of similar files ("cache", "dim" or "shorts", taken from the launch intent),
 * lets the user pick some or all of them, and deletes the picked files after a confirm dialog.
 * AlikeDataService supplies the list and holds the selection. Item taps and the select-all icon
 * only tell the service what changed. The service answers through cleanCallback, whose handlers
 * call updateDeleteButton and then refresh the adapter. The callback is registered in initViews
 * and removed in onDestroy, before super.onDestroy runs.
 */
package com.quameza.app.main.alike;

import app.core.AlikeDataService;
import app.core.BaseActivity;
import app.core.CleanCallback;
import app.core.CleanReporter;
import app.core.FileItemAdapter;
import app.core.ItemEventDefaults;
import app.core.ServiceLocator;
import app.core.SizeText;
import core.CleanManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.main.spaceclean.dialog.DeleteDialog;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

/**
 * 相似项列表页面。
 * <p>
 * 根据不同类型（cache/dim/shorts）展示不同的 RV 列表。
 * 支持单选/全选/批量删除。
 */
public class AlikeItemActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;
    @BindView(R.id.tv_no_find_text)
    public TextView mTvNoFindText;
    @BindView(R.id.tv_select_all)
    public TextView mTvSelectAll;
    @BindView(R.id.tv_cache_text)
    public TextView mTvCacheText;
    @BindView(R.id.ll_center_none)
    public LinearLayout mLlCenterNone;
    @BindView(R.id.bt_alike_item_clean)
    public Button mBtAlikeItemClean;
    @BindView(R.id.iv_select_all)
    public ImageView mIvSelectAll;
    @BindView(R.id.view_recycler)
    public RecyclerView mViewRecycler;

    public AlikeDataService dataService;
    /**
     * Category key; initViews overwrites it with the launch extra, and any non-null value other
     * than "shorts" or "dim" takes the cache branch of the switch.
     */
    public String alikeType = "cache";
    /**
     * Flipped by the select-all icon and recomputed in updateDeleteButton from the selected count;
     * it is cleared when nothing is selected.
     */
    public boolean allSelected = false;
    /**
     * List loaded for alikeType; null is treated the same as empty, and updateDeleteButton does
     * nothing while it is null.
     */
    public List<IFile> files;
    public FileItemAdapter adapter;

    public CleanCallback cleanCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alike_item;
    }

    /** 启动页面 */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, AlikeItemActivity.class);
        // This key must match the one initViews reads back.
        intent.putExtra("ALIKE_ITEM_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            alikeType = getIntent().getStringExtra("ALIKE_ITEM_TYPE");
        }
        dataService = ServiceLocator.getInstance().getService(AlikeDataService.class);
        cleanCallback = new CleanCallback() {
            @Override
            public void onAllSelectChanged(long allSelectSize) {
                if (files == null || adapter == null) {
                    return;
                }
                // The count follows the local flag, not the service. With 12 files and allSelected
                // true, updateDeleteButton gets 12, keeps allSelected true and enables the button;
                // with the flag false it gets 0 and disables the button.
                final int count = allSelected ? files.size() : 0;
                updateDeleteButton(allSelectSize, count);
                adapter.refresh();
            }

            @Override
            public void onSelectionChanged(long allSelectSize, int allSelectCount) {
                if (adapter != null) {
                    updateDeleteButton(allSelectSize, allSelectCount);
                    adapter.refresh();
                }
            }

            @Override
            public void onCleanFinished(long cleanedSize) {
                // After a clean, the button goes back to disabled with an empty size and the
                // select-all icon is cleared.
                updateDeleteButton(0L, 0);
            }
        };
        // Registered against this activity; onDestroy removes the same instance.
        dataService.addCallback(this, cleanCallback);

        adapter = new FileItemAdapter();

        // 根据类型设置不同的标题、空状态和布局
        switch (alikeType) {
            // Both grid types ("shorts" and "dim") use three columns, while the cache type uses a
            // vertical list.
            case "shorts":
                mMyToolbar.setTitle(getString(R.string.alike_item_screen));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_screen));
                mViewRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                files = dataService.loadFiles("shorts");
                break;
            case "dim":
                mMyToolbar.setTitle(getString(R.string.alike_item_dim));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_dim));
                mViewRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                files = dataService.loadFiles("dim");
                break;
            case "cache":
            // The default branch shares the cache setup, so an unknown type still loads the cache
            // list.
            default:
                mMyToolbar.setTitle(getString(R.string.alike_item_cache));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_cache));
                mViewRecycler.setLayoutManager(new LinearLayoutManager(this));
                files = dataService.loadFiles("cache");
                break;
        }

        mViewRecycler.setAdapter(adapter);

        // Computed once here, so the visibility below reflects the list as first loaded.
        boolean isEmpty = files == null || files.size() == 0;

        adapter.setData(files, alikeType);

        // The list, the select-all controls and the cache text show only when there is data; the
        // empty placeholder shows only when there is none.
        mViewRecycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mTvSelectAll.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mIvSelectAll.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mTvCacheText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mLlCenterNone.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        adapter.setOnItemActionListener(new FileItemAdapter.ItemActionListener() {
            @Override
            public void onItemClick(IFile file, int position) {
                if (dataService != null) {
                    // Selection is not toggled here; only the service is told the type and
                    // position.
                    dataService.setItemSelected(alikeType, position, 0);
                }
            }

            @Override
            public void onItemUpdate(IFile file, int position, int status) {
                // Here `this` is the anonymous listener, not the activity.
                ItemEventDefaults.handle(this, file, position, status);
            }
        });

        mIvSelectAll.setOnClickListener(v -> {
            if (dataService == null || mIvSelectAll == null) {
                return;
            }
            // The local flag is flipped first, so the value sent to the service and the icon state
            // agree.
            allSelected = !allSelected;
            dataService.setAllSelected(alikeType, allSelected);
            mIvSelectAll.setSelected(allSelected);
        });

        // Starting state: the button is disabled, has no size text and the icon is deselected.
        updateDeleteButton(0L, 0);

        // 构建删除确认对话框
        DeleteDialog deleteDialog = DeleteDialog.createWithType(this, CleanManager.TYPE_PICTURE);
        deleteDialog.setListener(which -> {
            // 仅在确认（-1）时执行清理
            if (dataService == null || which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            // The type is reported before the clean runs, and the adapter is refreshed after it.
            CleanReporter.report(alikeType);
            dataService.clean(alikeType);
            adapter.refresh();
        });
        // The dialog is built once in initViews and reused on every tap.
        mBtAlikeItemClean.setOnClickListener(v -> deleteDialog.show());
    }

    @Override
    public void onDestroy() {
        if (dataService != null) {
            dataService.removeCallback(cleanCallback);
        }
        super.onDestroy();
    }

    /**
     * Keeps the button and select-all icon in step with the selection. A positive count enables
     * the button with the total formatted by SizeText, and all-selected holds only when count
     * equals the list size: 5 files with count 5 gives true, count 3 gives false. A count of 0 or
     * less fills the label with an empty size and disables it. Returns early if files is null or
     * the views are unbound.
     */
    public final void updateDeleteButton(final long total, final int count) {
        if (files == null || mIvSelectAll == null || mBtAlikeItemClean == null) {
            return;
        }

        if (count > 0) {
            allSelected = (files.size() == count);
            mIvSelectAll.setSelected(allSelected);
            String text = String.format(getString(R.string.alike_item_delete_select),
                    SizeText.format(total));
            mBtAlikeItemClean.setText(text);
            mBtAlikeItemClean.setEnabled(true);
        } else {
            allSelected = false;
            mIvSelectAll.setSelected(false);
            String text = String.format(getString(R.string.alike_item_delete_select), "");
            mBtAlikeItemClean.setText(text);
            mBtAlikeItemClean.setEnabled(false);
        }
    }

}
