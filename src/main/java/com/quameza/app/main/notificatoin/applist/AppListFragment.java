/*
 * Lists installed apps with checkboxes so each can be blocked or unblocked. onViewCreated gets a
 * PackageScanService, registers loadCallback against the view lifecycle and starts loading the
 * installed apps. The callback toggles the progress overlay and, when the list arrives, sets a new
 * AppListAdapter. Checking or unchecking a row updates the AppInfo's select flag and goes through
 * itemSelectListener to blockApp or removeApp. Destroying the fragment sets RESULT_CANCELED on the
 * host activity.
 */
package com.quameza.app.main.notificatoin.applist;

import app.core.BaseFragment;
import app.core.BaseViewHolder;
import app.core.LoadCallback;
import app.core.PackageScanService;
import app.core.ServiceLocator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.AppInfo;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class AppListFragment extends BaseFragment {

    @BindView(R.id.empty_text)
    public TextView emptyText;

    @BindView(R.id.empty_layout)
    public FrameLayout emptyLayout;

    @BindView(R.id.progress_layout)
    public FrameLayout progressLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_finish)
    public ImageView ivFinish;

    /**
     * Created anew in each onViewCreated. itemSelectListener calls it, which only happens after
     * the adapter exists, and the adapter is set after loading starts.
     */
    private PackageScanService appListPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.nb_base_list_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupLayoutManager(recyclerView);

        appListPresenter = ServiceLocator.getInstance().createInstance(PackageScanService.class);
        // Passing the view lifecycle owner scopes this registration to the fragment's view rather
        // than to the fragment.
        appListPresenter.addListener(getViewLifecycleOwner(), loadCallback);

        appListPresenter.loadInstalledApps(getActivity().getPackageManager());
    }

    public void setupLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The host activity's result is RESULT_CANCELED whenever this fragment is destroyed.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        getActivity().finish();
    }

    /**
     * Looks up its four views by id from item_applist.
     */
    public static class AppViewHolder extends BaseViewHolder {
        ImageView icon;

        TextView name;

        TextView selectHint;

        CheckBox checkbox;

        public AppViewHolder(View v) {
            super(v);

            selectHint = v.findViewById(R.id.tv_select_gone);
            icon = v.findViewById(R.id.icon);
            name = v.findViewById(R.id.name);
            checkbox = v.findViewById(R.id.checkbox);
        }
    }

    public static class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
        public Context context;
        public List<AppInfo> items;
        public OnItemCheckedListener selectListener;

        public AppListAdapter(Context ctx, List<AppInfo> list, OnItemCheckedListener onCheckedListener) {
            context = ctx;
            items = list;
            selectListener = onCheckedListener;
        }

        /**
         * Holders are recycled, so each bind restores the checkbox and hint from isSelect and
         * re-sets both listeners so they capture this position's AppInfo.
         */
        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            AppInfo appInfo = items.get(position);
            holder.icon.setImageDrawable(appInfo.getIcon());
            holder.name.setText(appInfo.getAppName());
            holder.checkbox.setChecked(appInfo.isSelect());
            if (appInfo.isSelect()) {
                holder.selectHint.setVisibility(View.VISIBLE);
            } else {
                holder.selectHint.setVisibility(View.GONE);
            }
            // The hint is visible only while the row is selected, so a tap normally unchecks the
            // row. For example, select true gives checked false, then removeApp, then the hint is
            // hidden.
            holder.selectHint.setOnClickListener(v -> {
                boolean checked = !holder.checkbox.isChecked();
                holder.checkbox.setChecked(checked);
                appInfo.setSelect(checked);
                selectListener.onItemChecked(checked, appInfo);
                holder.selectHint.setVisibility(View.GONE);
            });
            holder.checkbox.setOnClickListener(v -> {
                // The checkbox has already toggled itself when the click listener runs, so its
                // current state is the new value.
                boolean checked = ((CheckBox) v).isChecked();
                appInfo.setSelect(checked);
                selectListener.onItemChecked(checked, appInfo);

                if (checked) {
                    holder.selectHint.setVisibility(View.VISIBLE);
                } else {
                    holder.selectHint.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_applist, parent, false));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items != null ? items.size() : 0;
        }
    }

    private OnItemCheckedListener itemSelectListener = new OnItemCheckedListener() {
        @Override
        public void onItemChecked(boolean checked, AppInfo appInfo) {
            // Maps the new check state to the service: true blocks the app, false removes it.
            if (checked) {
                appListPresenter.blockApp(appInfo);
            } else {
                appListPresenter.removeApp(appInfo);
            }
        }
    };

    public interface OnItemCheckedListener {
        void onItemChecked(boolean checked, AppInfo appInfo);
    }

    private void hideProgress() {
        // Both helpers check for null because unbind can clear the views before a late callback
        // arrives.
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    public LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onLoadingChanged(boolean needWait) {
            super.onLoadingChanged(needWait);
            if (needWait) {
                showProgress();
            } else {
                hideProgress();
            }
        }

        @Override
        public void onAppsLoaded(List<AppInfo> list) {
            super.onAppsLoaded(list);
            // Each result replaces any earlier adapter with a fresh one; when the view is already
            // unbound, the result is dropped.
            if (recyclerView != null) {
                recyclerView.setAdapter(new AppListAdapter(getContext(), list, itemSelectListener));
            }
        }
    };

}
