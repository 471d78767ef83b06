package com.quameza.app.main.morefunction;

import app.core.Analytics;
import app.core.BaseFragment;
import app.core.MoreStats;
import app.core.Observable;
import app.core.ServiceLocator2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.main.alike.ALikeActivity;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.appmanager.UninstallAppActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.clean.DeepCleanActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.download_clean.DownLoadCleanActivity;
import com.quameza.app.main.lock.AppLockActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.privatephoto.PrivatePhotoActivity;
import com.quameza.app.main.spaceclean.SpaceCleanActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.cloud.wifi.fifth.app.R;

public class MoreFragment extends BaseFragment {

    @BindView
    public TextView mTvBoost;
    @BindView
    public TextView mTvClean;
    @BindView
    public TextView mTvDeepBoost;
    @BindView
    public TextView mTvBattery;
    @BindView
    public TextView mTvCooler;
    @BindView
    public TextView mTvDeepClean;
    @BindView
    public TextView mTvNotificationCleaner;
    @BindView
    public TextView mTvAppManager;
    @BindView
    public TextView mTvWechatCleaner;
    @BindView
    public TextView mTvVideoCleaner;

    public static MoreFragment newInstance(String str) {
        MoreFragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initAdView(view);
    }

    public void initAdView(View view) {
        FrameLayout viewById = view.findViewById(R.id.ad_view);
        view.findViewById(R.id.ad_bottom);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_boost:
                MoreStats.clickBoost();
                if (isRecentlyUsed(1)) {
                    showRecentResult(1);
                    return;
                } else {
                    startFeature(BoostActivity.class, "tool");
                    return;
                }
            case R.id.tv_clean:
                MoreStats.clickClean();
                if (isRecentlyUsed(0)) {
                    showRecentResult(0);
                    return;
                } else {
                    startFeature(JunkCleanActivity.class, "tool");
                    return;
                }
            case R.id.tv_deep_boost:
                MoreStats.clickDeepBoost();
                if (isRecentlyUsed(5)) {
                    showRecentResult(5);
                    return;
                } else {
                    startFeature(DeepBoostActivity.class, "tool");
                    return;
                }
            case R.id.tv_battery:
                MoreStats.clickBattery();
                CourseAnimActivity.launch(getActivity(), 3, "tool");
                return;
            case R.id.tv_cooler:
                MoreStats.clickCooler();
                CourseAnimActivity.launch(getActivity(), 2, "tool");
                return;
            case R.id.tv_notification_cleaner:
                MoreStats.clickNotificationCleaner();
                Intent intent = new Intent(getActivity(), NotificationListActivity.class);
                intent.putExtra("from", "tool");
                startActivity(intent);
                return;
            case R.id.tv_app_manager:
                MoreStats.clickAppManager();
                UninstallAppActivity.launch(getActivity());
                return;
            case R.id.tv_wechat_cleaner:
                Analytics.onEvent("more", "weixin", null);
                startFeature(WeChatCleanActivity.class, "tool");
                return;
            case R.id.tv_video_cleaner:
                Analytics.onEvent("more", "shortvideo", null);
                startFeature(VideoCleanActivity.class, "tool");
                return;
            case R.id.tv_download_clean:
                MoreStats.clickDownloadClean();
                DownLoadCleanActivity.launch(getActivity());
                return;
            case R.id.tv_alike:
                MoreStats.clickAlike();
                ALikeActivity.launch(getActivity());
                return;
            case R.id.tv_deep_clean:
                MoreStats.clickDeepClean();
                if (isRecentlyUsed(4)) {
                    showRecentResult(4);
                    return;
                } else {
                    startFeature(DeepCleanActivity.class, "tool");
                    return;
                }
            case R.id.tv_notification_app_lock:
                MoreStats.clickAppLock();
                if (TextUtils.isEmpty(ServiceLocator2.getInstance().createInstance(Observable.class).getPassword())) {
                    AppLockGuideActivity.launch(getActivity());
                    return;
                } else {
                    AppLockActivity.launch(getActivity(), 4);
                    return;
                }
            case R.id.tv_private_photo:
                MoreStats.clickPrivatePhoto();
                PrivatePhotoActivity.launch(getActivity());
                return;
            case R.id.tv_space_clean:
                MoreStats.clickSpaceClean();
                SpaceCleanActivity.launch(getActivity());
                return;
            default:
                return;
        }
    }
}
