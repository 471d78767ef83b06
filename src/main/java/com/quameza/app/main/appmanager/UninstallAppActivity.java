/*
 * Lists installed apps for uninstalling, fed by the AppManager obtained from ServiceLocator.
 * initViews colours the status bar, builds the callback, then registers it and fills the
 * RecyclerView. List changes reported through the callback either redraw the whole list or animate
 * the removal of one row. onDestroy unregisters the callback and releases the manager.
 */
package com.quameza.app.main.appmanager;

import app.AppAdapter;
import app.AppInfo;
import app.AppManager;
import app.AppManagerCallback;
import app.core.BaseActivity;
import app.Logger;
import app.ResourcesHelper;
import app.core.ServiceLocator;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class UninstallAppActivity extends BaseActivity {
    private AppAdapter adapter;
    private AppManager appManager;
    private AppManagerCallback callback;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Starts the activity with no extras; a null context is ignored.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, UninstallAppActivity.class);
        context.startActivity(intent);

    }

    /**
     * Swaps in the new list and then has the adapter drop the item at index; the log call only
     * records the success.
     */
    private void onUninstallSuccess(List<AppInfo> apps, int index) {
        adapter.setData(apps);
        adapter.removeItem(index);
        Logger.log("success");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uninstall;
    }

    @Override
    public void initViews() {
        setStatusBar();
        // Must run before initData, which registers callback; in the other order null would be
        // registered.
        initCallback();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // appManager is null if initData never ran, so there is nothing to unregister or release.
        if (appManager != null) {
            appManager.unregisterCallback(callback);
            appManager.release();
        }
    }

    private void initData() {
        appManager = ServiceLocator.getInstance().getService(AppManager.class);
        // The callback is registered before init and before any load, so no update from the
        // manager is missed.
        appManager.registerCallback(this, callback);
        appManager.init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty, so the RecyclerView has one before any data arrives.
        adapter = new AppAdapter(new ArrayList<AppInfo>(), this);
        mRecyclerView.setAdapter(adapter);

        List<AppInfo> apps = appManager.getAppList();
        // A cached non-empty list is shown at once; otherwise the progress bar stays visible until
        // a callback reaches showList.
        if (apps != null && apps.size() > 0) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            showList(apps);
        } else {
            appManager.loadAppList();
        }
    }

    private void initCallback() {
        callback = new AppManagerCallback() {
            // onRefresh and onUpdate read the list from the manager again instead of receiving it
            // as an argument.
            public void onRefresh() {
                showList(appManager.getAppList());
            }

            public void onItemRemoved(List<AppInfo> apps, int index) {
                removeItem(apps, index);
            }

            public void onUninstallSuccess(List<AppInfo> apps, int index) {
                UninstallAppActivity.this.onUninstallSuccess(apps, index);
            }

            public void onUpdate() {
                updateList(appManager.getAppList());
            }

        };
    }

    private void setStatusBar() {
        getWindow().setStatusBarColor(ResourcesHelper.getColor(getResources(), R.color.colorMain, null));
    }

    /**
     * Each step is null-checked, so a call before the adapter or views exist leaves those parts
     * untouched.
     */
    private void showList(List<AppInfo> apps) {
        if (adapter != null) {
            adapter.setData(apps);
            adapter.notifyDataSetChanged();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showList, this leaves the visibility of the progress bar and the list as it is.
     */
    private void updateList(List<AppInfo> apps) {
        if (adapter != null) {
            adapter.setData(apps);
            adapter.notifyDataSetChanged();
        }
    }

    private void removeItem(List<AppInfo> apps, int index) {
        adapter.setData(apps);
        // Only the removed row is animated out; the rest of the list is not redrawn.
        adapter.notifyItemRemoved(index);
        // Removing the first row, index 0, scrolls smoothly back to the top.
        if (index == 0 && mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(index);
        }
    }
}
