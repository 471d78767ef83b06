/*
 * Lists current notifications with check boxes and lets the user delete the chosen ones.
 * onActivityCreated registers dataListener with the scanning service and asks it to reload. The
 * listener's callbacks switch between the empty, progress and list views and build a fresh
 * NotificationAdapter over each result. selectAll, selectedList and allList are shared by the
 * listener, the row check boxes (through selectListener), the master check box and the delete
 * button, and must stay in step: selectedList holds the checked rows and allList the last result.
 * The delete button opens the end screen with a count, asks the service to delete, and closes the
 * host activity.
 */
package com.quameza.app.main.notificatoin;

import app.core.AdEventLogger;
import app.core.BaseFragment;
import app.core.BaseViewHolder;
import app.core.DensityUtil;
import app.core.PackageScanService;
import app.core.PreferenceUtils;
import app.core.ScanCallback;
import app.core.ServiceLocator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.bean.NotificationInfo;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends BaseFragment {
    @BindView(R.id.empty_imageview)
    public AppCompatImageView emptyImageview;
    @BindView(R.id.empty_layout)
    public RelativeLayout emptyLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.progress_layout)
    public FrameLayout progressLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.notification_btn_delete)
    public Button notificationBtnDelete;
    @BindView(R.id.bottom_button_container)
    public RelativeLayout bottomButtonContainer;
    @BindView(R.id.tv_select_size)
    public TextView tvSelectSize;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.rel_size)
    public RelativeLayout relSize;
    @BindView(R.id.ad_layout)
    public FrameLayout adLayout;

    /**
     * Receives scan events from the service. Every view access here is null-checked because the
     * view fields are null whenever the bindings have been cleared.
     */
    public ScanCallback dataListener = new ScanCallback() {
        @Override
        public void onScanStart() {
            super.onScanStart();
            // When a scan starts, the list and count bar are hidden and the empty layout is shown,
            // so rows from the previous result are not visible during the reload.
            if (recyclerView != null) recyclerView.setVisibility(View.GONE);
            if (relSize != null) relSize.setVisibility(View.GONE);
            hideProgressLayout();
            showEmptyLayout();
        }

        @Override
        public void onScanResult(List<NotificationInfo> data) {
            super.onScanResult(data);
            hideEmptyLayout();
            // Every row's selection is reset from selectAll, so a reload checks either all rows or
            // none, and any earlier per-row choice is dropped.
            for (NotificationInfo notificationInfo : data) {
                notificationInfo.setSelect(selectAll);
            }
            if (checkbox != null) checkbox.setChecked(selectAll);
            // selectedList is rebuilt to match. With selectAll it holds every item, e.g. a result
            // of 4 gives "共有4条消息" and an enabled delete button; otherwise it is empty and the
            // button is disabled.
            if (selectAll) {
                if (tvSelectSize != null) tvSelectSize.setText("共有" + data.size() + "条消息");
                selectedList.clear();
                selectedList.addAll(data);
                if (notificationBtnDelete != null) {
                    notificationBtnDelete.setClickable(true);
                    notificationBtnDelete.setSelected(true);
                }
            } else {
                selectedList.clear();
                if (tvSelectSize != null) tvSelectSize.setText("共有0条消息");
                if (notificationBtnDelete != null) {
                    notificationBtnDelete.setClickable(false);
                    notificationBtnDelete.setSelected(false);
                }
            }
            // allList becomes the result list itself and a new adapter is built over that same
            // list each time, so the adapter's items and allList are one object.
            allList = data;
            adapter = new NotificationAdapter(getContext(), data, selectListener);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
            }
            if (relSize != null) relSize.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            super.onLoadingChanged(isLoading);
            // The progress layout follows only the loading flag reported by the service.
            if (isLoading) {
                showProgressLayout();
            } else {
                hideProgressLayout();
            }
        }
    };
    public NotificationAdapter adapter;

    public List<NotificationInfo> selectedList = new ArrayList();//初始化存放选取通知消息的集合
    public List<NotificationInfo> allList = new ArrayList();//初始化全部通知消息的集合
    /**
     * Starts true, so the first result arrives fully selected. Both the master check box and
     * selectListener change it afterwards.
     */
    public boolean selectAll = true;
    /**
     * Called by a row check box after that row's item has been updated. It keeps selectedList, the
     * count text, the delete button and the master check box in step with the rows.
     */
    public SelectListener selectListener = new SelectListener() {
        @Override
        public void onSelectChanged(boolean isSelected, NotificationInfo item) {
            if (isSelected) {
                selectedList.add(item);
            } else {
                selectedList.remove(item);
            }
            //集合有数据就改变清理按钮的点击状态
            if (selectedList.size() > 0) {
                notificationBtnDelete.setClickable(true);
                notificationBtnDelete.setSelected(true);
            } else {
                notificationBtnDelete.setClickable(false);
                notificationBtnDelete.setSelected(false);
            }
            tvSelectSize.setText("共有" + selectedList.size() + "条消息");
            // selectAll is recomputed from the counts. For example, unchecking one of 3 rows
            // leaves selectedList at 2, so selectAll turns false, the master box clears and the
            // text reads "共有2条消息"; checking the row again gives 3 == 3 and re-checks the master
            // box.
            selectAll = selectedList.size() == allList.size();
            if (selectedList.size() != allList.size()) {
                checkbox.setChecked(false);
            } else {
                checkbox.setChecked(true);
            }
        }
    };
    /**
     * The scanning service is looked up in onActivityCreated and is null before that, which is why
     * onDestroyView and the delete handler check it.
     */
    public PackageScanService presenter;

    /**
     * Looks up an installed app's icon through the host activity's PackageManager, so the fragment
     * must be attached. It prints the stack trace and returns null when the package is not
     * installed.
     */
    public final Drawable queryAppIcon(String packageName) {
        try {
            PackageManager pm = getActivity().getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return pm.getApplicationIcon(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public final void hideEmptyLayout() {
        if (emptyLayout != null)
            emptyLayout.setVisibility(View.GONE);
    }

    public final void hideProgressLayout() {
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);
    }

    /**
     * Only sets a vertical, non-reversed layout manager; the adapter is attached later, once per
     * scan result.
     */
    public final void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layout =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
    }

    public final void showEmptyLayout() {
        if (emptyLayout != null)
            emptyLayout.setVisibility(View.VISIBLE);
    }

    public final void showProgressLayout() {
        if (progressLayout != null)
            progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_blocked;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AdEventLogger.loadNative("view_noti_clean", "notification_create",
                DensityUtil.px2dp(getContext(), DensityUtil.getScreenWidth(getContext())), 0);
        initRecyclerView(recyclerView);//初始化列表
        // The listener is added, tied to the view lifecycle owner, before reloadNotifications, so
        // callbacks from that reload can reach it.
        presenter = ServiceLocator.getInstance().getService(PackageScanService.class);
        presenter.addListener(getViewLifecycleOwner(), dataListener);
        presenter.reloadNotifications();
        checkbox.setChecked(selectAll);//初始化状态
        checkbox.setOnClickListener(v -> { //全选
            // The master box's new state becomes selectAll and the list is reloaded. onScanResult
            // then checks or unchecks every row, rather than the rows being changed here.
            selectAll = ((CheckBox) v).isChecked();
            presenter.reloadNotifications();
        });

        // The flag is written before the call, so refreshNotification runs only when the flag is
        // found unset. At that point allList holds whatever the listener has stored so far, which
        // is the empty initial list if no result has arrived yet.
        if (!PreferenceUtils.getBoolean("first_notification_tips", false)) {
            PreferenceUtils.putBoolean("first_notification_tips", true);
            presenter.refreshNotification(allList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed when the view goes, since its callbacks write to view fields
        // that are being cleared.
        if (presenter != null) {
            presenter.removeListener(dataListener);
        }
    }

    @OnClick(R.id.notification_btn_delete)
    public void onViewClicked() {
        // With everything selected, the count comes from allList and the service deletes all.
        // Otherwise both the count and the deletion use selectedList, e.g. 2 of 5 rows checked
        // starts the end screen with 2.
        if (selectAll) {
            NotificationEndActivity.start(getActivity(), allList.size());
            if (presenter != null) {
                presenter.deleteAllNotifications();
            }
        } else {
            NotificationEndActivity.start(getActivity(), selectedList.size());
            if (presenter != null) {
                presenter.deleteNotifications(selectedList);
            }

        }
        // The host activity finishes right after starting the end screen, so it leaves the back
        // stack and is not returned to from there.
        getActivity().finish();
    }

    /**
     * 复选框的操作，作用是操作A之后通知B复选框修改状态
     */
    public interface SelectListener {
        void onSelectChanged(boolean isChecked, NotificationInfo item);
    }

    /**
     * Holds the views of one item_detail row. They are looked up by id once, when the holder is
     * created, so every later bind reuses them.
     */
    public static class ViewHolder extends BaseViewHolder {

        public TextView titleView;
        public TextView textView;
        public ImageView iconView;
        public CheckBox checkBox;
        public RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            textView = itemView.findViewById(R.id.text);
            iconView = itemView.findViewById(R.id.img_app_icon);
            checkBox = itemView.findViewById(R.id.item_checkbox);
            itemLayout = itemView.findViewById(R.id.item_rl);
        }
    }

    /**
     * An inner class so that rows can call queryAppIcon and getActivity on the fragment. It keeps
     * the list it was given rather than a copy, so it shows exactly the list the listener handed
     * it.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<ViewHolder> {

        public Context context;
        public List<NotificationInfo> items;
        public SelectListener listener;

        public NotificationAdapter(Context context, List<NotificationInfo> items, SelectListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final NotificationInfo item = items.get(position);
            holder.titleView.setText(item.getTitle());
            holder.textView.setText(item.getText());

            // An app that is gone shows no icon, not the one a recycled holder showed before.
            holder.iconView.setImageDrawable(queryAppIcon(item.getPackageName()));
            holder.checkBox.setChecked(item.isSelect());
            // The listener is set anew on every bind so that a recycled holder acts on its current
            // item. The item is updated before selectListener is told, and selectListener reads
            // that state to keep selectedList in step.
            holder.checkBox.setOnClickListener(v -> {
                boolean isChecked = ((CheckBox) v).isChecked();
                item.setSelect(isChecked);
                listener.onSelectChanged(isChecked, item);
            });
            // Tapping the row opens the app whose package name the notification carries.
            holder.itemLayout.setOnClickListener(v -> {
                Intent launchIntent = getActivity().getPackageManager()
                        .getLaunchIntentForPackage(item.getPackageName());
                // 没有启动页的应用无法打开
                if (launchIntent != null) {
                    getActivity().startActivity(launchIntent);
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_detail, parent, false));
        }
    }
}
