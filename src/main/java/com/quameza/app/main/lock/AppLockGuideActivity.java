/*
 * Guide screen that lists the apps from AppLockModel under an image header, with a button whose
 * label counts the locked apps. Tapping a row toggles that app's lock in the adapter, and the
 * adapter's click callback then relabels the button. The button opens the lock screen and closes
 * this guide.
 */
package com.quameza.app.main.lock;

import app.core.BaseActivity;
import app.core.AppLockModel;
import app.core.PermissionStats;
import app.core.ServiceLocator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.wifi.fifth.app.R;

import java.util.Locale;

public class AppLockGuideActivity extends BaseActivity {

    @BindView(R.id.bt_action)
    public Button btAction;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public AppLockModel appLockManager;

    /**
     * 开启锁引导界面
     */
    public static void startAppLockGuide(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppLockGuideActivity.class);
        // Starting an activity from a non-Activity context, such as a service, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applock_guide;
    }

    @Override
    public void initViews() {
        // The model must be fetched first because refreshActionButton reads it, and that method
        // runs at the end of setup and on each row tap.
        appLockManager = ServiceLocator.getInstance().get(AppLockModel.class);
        AppLockGuidAdapter appLockAdapter = new AppLockGuidAdapter();
        rvList.setAdapter(appLockAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        ImageView headerView = new ImageView(this);
        // RecyclerView.LayoutParams with MATCH_PARENT width make the header span the list, and
        // CENTER shows the image unscaled.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setImageResource(R.drawable.icon_app_lock_guide);
        headerView.setScaleType(ImageView.ScaleType.CENTER);
        headerView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        appLockAdapter.addHeaderView(headerView);
        appLockAdapter.setData(appLockManager.getAppList());
        appLockAdapter.notifyDataSetChanged();

        appLockAdapter.setOnItemClickListener((position, view) -> {
            refreshActionButton();
        });
        refreshActionButton();
    }

    @OnClick
    public void onViewClicked() {
        PermissionStats.reportProtectClick();
        AppLockActivity.startAppLock(this, 1);
        // Finishing removes the guide from the back stack, so leaving the lock screen does not
        // return here.
        finish();
    }

    public final void refreshActionButton() {
        // Shows the current locked count, so three locked apps give a label ending in (3).
        // Locale.CHINA fixes how the number is formatted.
        btAction.setText(String.format(Locale.CHINA, "开启保护(%d)", appLockManager.getLockedApps().size()));
    }
}
