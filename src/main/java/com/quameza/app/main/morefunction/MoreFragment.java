/*
 * Shows a set of feature entries and, in one click handler, logs a statistic for the tapped entry
 * and opens the matching screen. MoreFragment_ViewBinding attaches the listeners and forwards each
 * bound view's click to onViewClicked with the view itself, so the switch on its id picks the
 * action. Four entries choose at click time between a course animation and the feature screen, and
 * the app lock entry chooses between a setup guide and the lock screen depending on whether a
 * password is stored.
 */
package com.quameza.app.main.morefunction;

import app.core.Analytics;
import app.core.BaseFragment;
import app.core.MoreStats;
import app.core.AppLockModel;
import app.core.ServiceLocator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

    @BindView(R.id.tv_boost)
    public TextView mTvBoost;
    @BindView(R.id.tv_clean)
    public TextView mTvClean;
    @BindView(R.id.tv_deep_boost)
    public TextView mTvDeepBoost;
    @BindView(R.id.tv_battery)
    public TextView mTvBattery;
    @BindView(R.id.tv_cooler)
    public TextView mTvCooler;
    @BindView(R.id.tv_deep_clean)
    public TextView mTvDeepClean;
    @BindView(R.id.tv_notification_cleaner)
    public TextView mTvNotificationCleaner;
    @BindView(R.id.tv_app_manager)
    public TextView mTvAppManager;
    @BindView(R.id.tv_wechat_cleaner)
    public TextView mTvWechatCleaner;
    @BindView(R.id.tv_video_cleaner)
    public TextView mTvVideoCleaner;

    /**
     * Stores the caller's origin in the arguments under the key "from".
     */
    public static MoreFragment newInstance(String from) {
        MoreFragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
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
        view.findViewById(R.id.ad_view);
        view.findViewById(R.id.ad_bottom);
    }

    /**
     * No ids are listed here; the binding class attaches the listeners, so a new entry needs both
     * a case below and a listener there.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_boost:
                MoreStats.clickBoost();
                // If isFeatureEnabled reports the acceleration type, its course animation opens;
                // otherwise BoostActivity starts with "tool" as the origin. Clean, deep boost and
                // deep clean below make the same choice for their own types.
                if (isFeatureEnabled(CourseAnimActivity.TYPE_ACCELERATION)) {
                    openCourseAnim(CourseAnimActivity.TYPE_ACCELERATION);
                    return;
                } else {
                    startActivityWithFrom(BoostActivity.class, "tool");
                    return;
                }
            case R.id.tv_clean:
                MoreStats.clickClean();
                if (isFeatureEnabled(CourseAnimActivity.TYPE_CLEAN)) {
                    openCourseAnim(CourseAnimActivity.TYPE_CLEAN);
                    return;
                } else {
                    startActivityWithFrom(JunkCleanActivity.class, "tool");
                    return;
                }
            case R.id.tv_deep_boost:
                MoreStats.clickDeepBoost();
                if (isFeatureEnabled(CourseAnimActivity.TYPE_DEEP_ACCELERATION)) {
                    openCourseAnim(CourseAnimActivity.TYPE_DEEP_ACCELERATION);
                    return;
                } else {
                    startActivityWithFrom(DeepBoostActivity.class, "tool");
                    return;
                }
            case R.id.tv_battery:
                MoreStats.clickBattery();
                // Battery and cooler always open the course animation, with types 3 and 2 as plain
                // numbers, never a direct screen.
                CourseAnimActivity.startWithType(getActivity(), 3, "tool");
                return;
            case R.id.tv_cooler:
                MoreStats.clickCooler();
                CourseAnimActivity.startWithType(getActivity(), 2, "tool");
                return;
            case R.id.tv_notification_cleaner:
                MoreStats.clickNotificationCleaner();
                // Builds the intent by hand, passing "tool" under the "from" extra.
                Intent intent = new Intent(getActivity(), NotificationListActivity.class);
                intent.putExtra("from", "tool");
                startActivity(intent);
                return;
            case R.id.tv_app_manager:
                MoreStats.clickAppManager();
                UninstallAppActivity.start(getActivity());
                return;
            case R.id.tv_wechat_cleaner:
                // The two cleaners below log through Analytics under a "more" category instead of
                // through MoreStats.
                Analytics.onEvent("more", "weixin", null);
                startActivityWithFrom(WeChatCleanActivity.class, "tool");
                return;
            case R.id.tv_video_cleaner:
                Analytics.onEvent("more", "shortvideo", null);
                startActivityWithFrom(VideoCleanActivity.class, "tool");
                return;
            case R.id.tv_download_clean:
                MoreStats.clickDownloadClean();
                DownLoadCleanActivity.start(getActivity());
                return;
            case R.id.tv_alike:
                MoreStats.clickAlike();
                ALikeActivity.launch(getActivity());
                return;
            case R.id.tv_deep_clean:
                MoreStats.clickDeepClean();
                if (isFeatureEnabled(CourseAnimActivity.TYPE_DEEP_CLEAN)) {
                    openCourseAnim(CourseAnimActivity.TYPE_DEEP_CLEAN);
                    return;
                } else {
                    startActivityWithFrom(DeepCleanActivity.class, "tool");
                    return;
                }
            case R.id.tv_notification_app_lock:
                MoreStats.clickAppLock();
                // TextUtils.isEmpty is true for both null and "", so with no stored password the
                // guide opens; otherwise the lock screen opens with mode 4.
                if (TextUtils.isEmpty(ServiceLocator.getInstance().createInstance(AppLockModel.class).getPassword())) {
                    AppLockGuideActivity.startAppLockGuide(getActivity());
                    return;
                } else {
                    AppLockActivity.startAppLock(getActivity(), 4);
                    return;
                }
            case R.id.tv_private_photo:
                MoreStats.clickPrivatePhoto();
                PrivatePhotoActivity.start(getActivity());
                return;
            case R.id.tv_space_clean:
                MoreStats.clickSpaceClean();
                SpaceCleanActivity.start(getActivity());
                return;
            // Any id without a case here does nothing.
            default:
                return;
        }
    }
}
