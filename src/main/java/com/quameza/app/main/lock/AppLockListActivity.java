/*
 * Lists the apps from AppLockModel and lets the user lock or unlock each one by tapping its row.
 * While this screen is open, locking is switched off in AppLockManager, and a back press turns it
 * on again, either directly or after the secret-guard dialog. Each onStart checks usage-stats
 * access and then overlay access, shows a guide dialog for the first one missing, and starts
 * monitoring only when both are granted. A model listener, added in initViews and removed in
 * onDestroy, reloads appList when the app list changes and closes the guide dialogs once both
 * permissions are held.
 */
package com.quameza.app.main.lock;

import app.core.AppInfoUtils;
import app.core.BaseActivity;
import app.core.DensityUtil;
import app.core.Entry;
import app.core.IntentNavigator;
import app.core.AppLockListener;
import app.core.LockStyleConfig;
import app.core.AppLockModel;
import app.core.PermissionStats;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;
import app.core.ToastUtils;
import app.core.AppLockManager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.view.MyToolbar;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class AppLockListActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;
    @BindView(R.id.view_recycler)
    public RecyclerView mViewRecycler;
    @BindView(R.id.lin_secret_guard)
    public LinearLayout mLinSecretGuard;
    @BindView(R.id.rel_top)
    public RelativeLayout mRelTop;

    /**
     * Backing list that AppLockAdapter reads directly. It is refilled from AppLockModel.getAppList
     * at setup and whenever the app list changes.
     */
    public List<Entry> appList = new ArrayList<>();
    /**
     * Its lock switch is turned off in initViews and turned back on when leaving through
     * onBackPressed.
     */
    public AppLockManager appLockManager;
    public AppLockModel appLockModel;
    public AppLockListener appLockCallback;
    /**
     * Both guide dialogs are rebuilt on every onStart, so refreshGuideDialogs only reaches the
     * latest pair.
     */
    public GuidePermissionTipDialog permissionTipDialog;
    public GuideUseageDialog usageGuideDialog;
    /**
     * Set once the secret-guard dialog has been shown, so only the first back press can open it.
     */
    public boolean dialogShown;

    /**
     * 开启锁列表
     */
    public static void startAppLockList(Context context) {
        Intent intent = new Intent(context, AppLockListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * applock列表页的 pendingIntent跳转
     */
    public static void startAppLockListFromPendingIntent(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppLockListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Request code 2 with FLAG_UPDATE_CURRENT reuses any matching pending intent and
            // replaces its extras with this intent's. FLAG_IMMUTABLE stops the sender from
            // altering it, and send() then launches the activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // If the pending intent was cancelled, nothing is started and the error is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * 启动APPLOCKLIST页面，用于选择相应开启APP保护
     */
    public static void restartAppLockList(Context context) {
        Intent intent = new Intent(context, AppLockListActivity.class);
        // setFlags replaces all flags, so it must come before addFlags or the new-task flag would
        // be lost. CLEAR_TOP with SINGLE_TOP finishes the activities above an existing instance
        // and hands it this intent instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_lock_list;
    }

    @Override
    public void initViews() {
        //第一次进入toast提示
        if (PreferenceUtils.getBoolean("IS_FIRST_OPEN_LOCK_LIST_PAGE", true)) {
            ToastUtils.show(this, getString(R.string.app_lock_list_toast_hint));
            PreferenceUtils.putBoolean("IS_FIRST_OPEN_LOCK_LIST_PAGE", false);
        }

        //only MODE_TWO 显示顶部布局
        if (LockStyleConfig.isLockStyleB()) {
            mRelTop.setVisibility(View.VISIBLE);
            // In style B the recycler gets an 8dp top margin, converted to pixels for the screen
            // density.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewRecycler.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(this, 8.0F);
            mViewRecycler.setLayoutParams(layoutParams);
        } else {
            mRelTop.setVisibility(View.GONE);
        }

        mMyToolbar.setOnRightClickListener(v -> AppLockSecretSettingActivity.startSecretSetting(AppLockListActivity.this));
        mLinSecretGuard.setOnClickListener(v -> SecretGuardActivity.launch(this, 102));

        mViewRecycler.setLayoutManager(new LinearLayoutManager(this));
        AppLockAdapter adapter = new AppLockAdapter();
        mViewRecycler.setAdapter(adapter);

        appLockManager = ServiceLocator.getInstance().get(AppLockManager.class);
        // Locking stays off while the list is being edited, until onBackPressed turns it back on.
        appLockManager.setLockEnabled(false);

        appLockModel = ServiceLocator.getInstance().get(AppLockModel.class);
        appLockCallback = new AppLockListener() {
            @Override
            public void onPermissionChanged() {
                refreshGuideDialogs();
            }

            @Override
            public void onAppListChanged() {
                if (appList == null || appLockModel == null) {
                    return;
                }
                // Clearing first keeps the list from doubling up with the initial fill below or
                // with earlier reloads.
                appList.clear();
                appList.addAll(appLockModel.getAppList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStateChanged() {
            }
        };
        appLockModel.addListener(this, appLockCallback);
        appList.addAll(appLockModel.getAppList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The dialog opens only in style B, only on the first back press, and only while the
        // model's reminder is enabled. Returning early skips the normal back handling.
        if (shouldShowSecretGuard() && LockStyleConfig.isLockStyleB()) {
            AppLockSecretSettingDialog secretSettingDialog = new AppLockSecretSettingDialog(this);
            // The close and no-reminder buttons both report BUTTON_NEGATIVE, which re-enables
            // locking and finishes the activity. The set-up button reports BUTTON_POSITIVE, which
            // this listener does not act on.
            secretSettingDialog.setResultListener((dialog, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    appLockManager.setLockEnabled(true);
                    finish();
                }
            });
            secretSettingDialog.show();
            // Marking the dialog as shown lets the next back press take the normal path below.
            dialogShown = true;
            return;
        }

        if (appLockManager != null) {
            appLockManager.setLockEnabled(true);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (appLockModel != null) {
            // Removing the listener stops model callbacks from touching this activity's list and
            // dialogs after it is destroyed.
            appLockModel.removeListener(appLockCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        usageGuideDialog = new GuideUseageDialog(this);
        permissionTipDialog = new GuidePermissionTipDialog(this);

        // Usage-stats access is checked first. In style B a missing grant shows the tip dialog
        // typed one_permission; otherwise it shows the usage guide and reports the display.
        if (!IntentNavigator.hasUsageStatsPermission(this)) {
            if (LockStyleConfig.isLockStyleB()) {
                permissionTipDialog.setPermissionType("one_permission");
                permissionTipDialog.show(true, false);
            } else {
                usageGuideDialog.show(true, false);
                //弹出权限引导dialog
                PermissionStats.reportPermissionShow();
            }
        } else {
            // This branch runs only once usage access is held, so here only overlay access can be
            // missing, and style B asks with two_permission.
            if (!IntentNavigator.hasAlertWindowPermission(this)) {
                if (LockStyleConfig.isLockStyleB()) {
                    permissionTipDialog.setPermissionType("two_permission");
                    permissionTipDialog.show(true, false);
                } else {
                    usageGuideDialog.show(true, false);
                    PermissionStats.reportPermissionShow();
                }
            } else {
                // Monitoring starts only when both permissions are granted at start time.
                appLockModel.startMonitoring();
            }
        }
    }

    public final boolean shouldShowSecretGuard() {
        // Returns true only if the dialog has not yet been shown and the model exists with its
        // reminder enabled.
        if (!dialogShown && appLockModel != null) {
            return appLockModel.isSecretGuardReminderEnabled();
        }
        return false;
    }

    public final void refreshGuideDialogs() {
        // Closes the guide dialogs only when both permissions are now granted. Any exception while
        // closing them is printed and ignored.
        try {
            if (IntentNavigator.hasUsageStatsPermission(this) && IntentNavigator.hasAlertWindowPermission(this)) {
                if (usageGuideDialog != null && usageGuideDialog.isShowing()) {
                    usageGuideDialog.dismiss();
                }
                if (permissionTipDialog != null && permissionTipDialog.isShowing()) {
                    permissionTipDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class AppLockAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
            // Reads the activity's shared appList directly, so rows show whatever onAppListChanged
            // last loaded.
            final Entry item = appList.get(position);
            if (item == null) {
                return;
            }
            itemViewHolder.ivItemSelect.setSelected(item.isSelected());
            itemViewHolder.tvItemTitle.setText(item.getAppName());
            Drawable drawable = AppInfoUtils.getAppIcon(itemViewHolder.itemView.getContext(), item.getPackageName());
            // When no icon is found, the row keeps the image it already had.
            if (drawable != null) {
                itemViewHolder.ivItemIcon.setImageDrawable(drawable);
            }
            // Same toggle as the guide adapter (flag, row view, AppLockModel), followed by a toast
            // naming the app.
            itemViewHolder.itemView.setOnClickListener(v -> {
                if (appLockModel == null) {
                    return;
                }
                if (item.isSelected()) {
                    item.setSelected(false);
                    itemViewHolder.ivItemSelect.setSelected(false);
                    appLockModel.unlockApp(item);
                    ToastUtils.show(AppLockListActivity.this, String.format(getString(R.string.app_lock_list_toast_unlock), item.getAppName()));
                } else {
                    item.setSelected(true);
                    itemViewHolder.ivItemSelect.setSelected(true);
                    appLockModel.lockApp(item);
                    ToastUtils.show(AppLockListActivity.this, String.format(getString(R.string.app_lock_list_toast_lock), item.getAppName()));
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_lock, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return appList == null ? 0 : appList.size();
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivItemIcon;
        public TextView tvItemTitle;
        public ImageView ivItemSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Views are looked up directly here rather than through ButterKnife bindings.
            ivItemIcon = itemView.findViewById(R.id.iv_item_icon);
            ivItemSelect = itemView.findViewById(R.id.iv_item_select);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
        }
    }
}
