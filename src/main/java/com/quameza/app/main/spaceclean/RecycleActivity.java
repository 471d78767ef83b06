/*
 * Shows the photo recycle bin held by the shared CleanManager, lets the user select entries, and
 * restores or permanently deletes the selection. initViews finds the views, builds the
 * RecycleAdapter, gets the manager from ServiceLocator, registers cleanListener and then asks the
 * manager to load the list. The listener callbacks push each list into the adapter and switch
 * between the empty and content layouts. Item taps toggle selection on the manager and redraw one
 * row, and the select-all icon follows the manager's all-selected state. onDestroy removes the
 * listener.
 */
package com.quameza.app.main.spaceclean;

import app.core.BaseActivity;
import core.CleanListener;
import core.CleanManager;
import app.core.CleanReporter;
import core.RecycleAdapter;
import app.core.ServiceLocator;
import app.core.ToastUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quameza.app.bean.spaceclean.RecycleGroupBean;
import com.quameza.app.main.spaceclean.dialog.DeleteDialog;
import com.quameza.app.main.spaceclean.dialog.ResetDialog;
import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

/**
 * Recycle bin page.
 */
public class RecycleActivity extends BaseActivity {
    /**
     * Set from ServiceLocator in initViews and null before then, which the click handlers and
     * onDestroy check for.
     */
    public CleanManager recycleManager;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public TextView tvSelect;
    /**
     * Holds the "from" extra given to start; only the value "alike" changes behaviour, by
     * triggering a report on confirmed deletion.
     */
    public String fromSource;
    public RecycleAdapter adapter;

    /**
     * Every callback replaces the adapter's data with the list it receives and re-evaluates the
     * empty state; all of them are ignored while adapter is still null.
     */
    public CleanListener cleanListener = new CleanListener() {
        @Override
        public void onListLoaded(List<RecycleGroupBean> list) {
            super.onListLoaded(list);
            if (adapter == null) {
                return;
            }
            adapter.setData(list);
            updateEmptyState();
        }

        @Override
        public void onListReset(List<RecycleGroupBean> list) {
            super.onListReset(list);
            if (adapter == null) {
                return;
            }
            adapter.setData(list);
            updateEmptyState();
            // A reset also opens ResetDialog; create may return null, in which case the list is
            // updated but nothing is shown.
            ResetDialog resetDialog = ResetDialog.create(RecycleActivity.this);
            if (resetDialog != null) resetDialog.show();
        }

        @Override
        public void onListSelectChanged(List<RecycleGroupBean> list, boolean outAll) {
            super.onListSelectChanged(list, outAll);
            if (adapter == null) {
                return;
            }
            adapter.setData(list);
            // outAll goes straight to the icon, so after every selection change the select-all
            // icon mirrors the flag the manager reports.
            setSelectIcon(outAll);
            updateEmptyState();
        }
    };

    /**
     * Toggles the tapped bean in the manager, redraws only that position, then asks the manager
     * whether everything is now selected to set the icon; does nothing before recycleManager is
     * assigned.
     */
    public RecycleAdapter.OnItemClickListener itemClickListener = new RecycleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecycleGroupBean bean, int position) {
            if (recycleManager == null) {
                return;
            }
            recycleManager.toggleSelect(bean);
            if (adapter != null) adapter.refreshItem(position);
            setSelectIcon(recycleManager.isAllSelected());
        }
    };

    /**
     * SpaceCleanActivity passes "space" here; the value comes back in initViews as fromSource.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, RecycleActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public final void updateEmptyState() {
        if (adapter == null || contentLayout == null || emptyLayout == null) {
            return;
        }
        // The counts are read inside a runnable posted to emptyLayout, so they reflect the adapter
        // when the runnable runs, not when this method was called; with 0 items the content is
        // hidden and the empty layout shown, with 1 or more the reverse.
        emptyLayout.post(() -> {
            int itemCount = adapter.getItemCount();
            contentLayout.setVisibility(itemCount > 0 ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle;
    }

    @Override
    public void initViews() {
        fromSource = getIntent().getStringExtra("from");
        RecyclerView rvRecycle = findViewById(R.id.rv_recycle);
        TextView btRecycle = findViewById(R.id.bt_recycle);
        TextView btDelete = findViewById(R.id.bt_delete);
        tvSelect = findViewById(R.id.tv_select);
        MyToolbar myToolbar = findViewById(R.id.my_toolbar);
        emptyLayout = findViewById(R.id.ll_empty);
        contentLayout = findViewById(R.id.ll_content);
        myToolbar.setTitle("照片回收站");
        adapter = new RecycleAdapter(this);
        rvRecycle.setLayoutManager(new LinearLayoutManager(this));
        rvRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        // Change animations are turned off so that refreshItem on a single row redraws it in place
        // instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = rvRecycle.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recycleManager = ServiceLocator.getInstance().getService(CleanManager.class);
        // The listener is registered before loading is requested, so a list delivered through
        // onListLoaded has a receiver.
        recycleManager.addListener(this, cleanListener);
        recycleManager.loadRecycleList();
        btDelete.setOnClickListener(view -> {
            // A missing manager counts as zero selected bytes, and zero shows a prompt instead of
            // opening the confirmation dialog.
            long selectSize = recycleManager == null ? 0 : recycleManager.getSelectedSize();
            if (selectSize == 0) {
                ToastUtils.show(RecycleActivity.this, "请选择要删除的照片");
                return;
            }
            DeleteDialog dialog = DeleteDialog.create(RecycleActivity.this);
            if (dialog == null) return;
            dialog.setListener(which -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Reporting happens only when the page was opened from "alike"; the deletion
                    // itself runs for every source once the positive button is pressed.
                    if (!fromSource.isEmpty() && fromSource.equals("alike")) {
                        CleanReporter.report("recycle");
                    }
                    recycleManager.deleteSelected();
                }
            });
            dialog.show();
        });
        // Restoring needs no confirmation: any non-zero selection goes straight to
        // recoverSelected.
        btRecycle.setOnClickListener(view -> {
            long selectSize = recycleManager == null ? 0 : recycleManager.getSelectedSize();
            if (selectSize == 0) {
                ToastUtils.show(RecycleActivity.this, "请选择要恢复的照片");
                return;
            }
            recycleManager.recoverSelected();
        });
        // Select-all is handed entirely to the manager; this handler does not set the icon itself.
        tvSelect.setOnClickListener(view -> recycleManager.toggleSelectAll());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when initViews never assigned the manager, so destroying an unset page does not
        // fail here.
        if (recycleManager != null) {
            recycleManager.removeListener(cleanListener);
        }
    }

    /**
     * Swaps the select-all icon between the selected and unselected drawables; a no-op before
     * tvSelect has been found.
     */
    public final void setSelectIcon(boolean isSelect) {
        if (tvSelect == null) return;
        // The drawable is placed in the top slot of tvSelect (second argument).
        Drawable top = getResources().getDrawable(isSelect ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }

}
