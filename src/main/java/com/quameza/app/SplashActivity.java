/*
 * Splash screen that, on the first run, shows the policy dialog and permission request, then an
 * ad, and then hands off to the home screen. Depending on the "intent_extra_scene" extra, it may
 * also open a security scan, a video clean or a course animation. The "should_show_dialog"
 * preference defaults to true; permission granted or denied, policy agreed or refused all set it
 * to false, so on later launches onCreate goes straight to goToMain. The permission results lead
 * to onPrepareAd, which calls showAdIfReady, and goToMain always ends with finish.
 */
package com.quameza.app;

import app.core.AdScheduler;
import app.core.AdConfigManager;
import app.core.AppLockManager;
import app.core.AppStatusService;
import app.core.ActivityAliasResolver;
import app.core.AdStateUtils;
import app.core.Analytics;
import app.core.BaseAdActivity;
import app.core.CloudConfig;
import app.core.DeviceUtils;
import app.core.EventTracker;
import app.core.FeatureConfig;
import app.core.ImageUtils;
import app.core.PermissionUtils;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;
import app.core.SpHelper;
import app.core.SplashTexts;
import app.core.StatsLogger;
import core.KeepAliveService;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.main.HomeActivity;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.cloud.wifi.fifth.app.R;

import java.util.List;

public class SplashActivity extends BaseAdActivity
{

    @BindView(R.id.fl_ad)
    public FrameLayout mFlAd;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    public TextView mTvSubTitle;

    /**
     * Set to true in onPrepareAd only on the first call where the ad state is 1; a persisted flag
     * keeps it false after that.
     */
    public boolean shouldLogSplashAd = false;
    public String fromSource;
    /**
     * Guards onResume so the background image loads once per activity instance, not on every
     * resume.
     */
    public boolean bgShown;

    @Override
    public String[] getPermissions()
    {
        return SplashTexts.PERMISSIONS;
    }

    /**
     * Denying also clears the dialog flag, so the next launch skips the dialog; the ad step runs
     * either way.
     */
    @Override
    public void onPermissionDenied(List<String> denied)
    {
        SpHelper.putBoolean("should_show_dialog", false);
        onPrepareAd();
    }

    /**
     * Same flow as a denial: the flag is cleared and the ad step runs.
     */
    @Override
    public void onPermissionGranted(List<String> granted)
    {
        SpHelper.putBoolean("should_show_dialog", false);
        onPrepareAd();
    }

    @Override
    public ViewGroup getAdContainer()
    {
        return mFlAd;
    }

    @Override
    public SpannableString getPermissionText()
    {
        return SplashTexts.getServiceText();
    }

    @Override
    public SpannableString getPolicyText()
    {
        return SplashTexts.getPrivacyText();
    }

    @Override
    public void goToMain()
    {
        AppLockManager appLockManager = ServiceLocator.getInstance().get(AppLockManager.class);
        // When the app lock handles the incoming intent, the splash closes without opening the
        // home screen.
        if (appLockManager.handleIntent(getIntent()))
        {
            finish();
            return;
        }
        if (getIntent() != null)
        {
            // The incoming "from" extra is passed on to the home screen unchanged.
            fromSource = getIntent().getStringExtra("from");
        }
        String scene = getIntent().getStringExtra("intent_extra_scene");
        // The home class goes through ActivityAliasResolver, so the component started may be an
        // alias rather than HomeActivity itself.
        Intent intent = new Intent(SplashActivity.this, ActivityAliasResolver.resolve(this, HomeActivity.class));
        intent.putExtra("from", fromSource);

        // "pull_baidu" opens home on page_index 2; the same scene maps to sceneType 2 below, which
        // starts no extra screen.
        if (!TextUtils.isEmpty(scene) && scene.equals("pull_baidu"))
        {
            intent.putExtra("page_index", 2);
        }

        if (!DeviceUtils.isCompatDevice())
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // addFlags keeps the CLEAR_TASK set just above beside NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        String area = getIntent().getStringExtra("intent_extra_area");
        String from = getIntent().getStringExtra("intent_extra_from");
        // Only a non-empty scene together with type "bar" shows an ad from here and logs the
        // scene.
        if (!TextUtils.isEmpty(scene) && "bar".equals(getType()))
        {
            AdConfigManager adConfigManager = ServiceLocator.getInstance().get(AdConfigManager.class);
            AdScheduler.show(this, adConfigManager.getAdConfig());
            StatsLogger.logScene(scene, getType(), area, from);
        }
        // Extra screens open only when no permission in SplashTexts.PERMISSIONS is still denied.
        if (!TextUtils.isEmpty(scene) && PermissionUtils.getDeniedPermissions(this, SplashTexts.PERMISSIONS).size() == 0)
        {
            // Scenes not listed keep -1 and fall through to the last branch, for example
            // "page_charge" gives -1 and then, with type "bar", a course animation of type 3 from
            // "notification"; any other unlisted scene uses FeatureConfig's course type with
            // "alert".
            int sceneType = -1;
            switch (scene)
            {
                case "pull_install":
                    sceneType = 0;
                    break;
                case "page_install":
                    sceneType = 1;
                    break;
                case "pull_baidu":
                    sceneType = 2;
                    break;
                case "pull_video":
                    sceneType = 3;
                    break;
            }
            // Both install scenes open the security scan, marked as coming from "alert", and pass
            // the scene on.
            if (sceneType == 0 || sceneType == 1)
            {
                Intent scanIntent = new Intent(this, SecurityScanActivity.class);
                scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                scanIntent.putExtra("from", "alert");
                scanIntent.putExtra("scene", scene);
                startActivity(scanIntent);
            } else if (sceneType == 3)
            {
                // The video scene is logged as "video", not as the raw scene string.
                startActivity(new Intent(this, VideoCleanActivity.class));
                StatsLogger.logScene("video", getType(), area, from);
            } else if (sceneType != 2)
            {
                if ("page_charge".equals(scene) && "bar".equals(getType()))
                {
                    CourseAnimActivity.startWithScene(this, 3, scene, "notification");
                } else
                {
                    FeatureConfig featureConfig = ServiceLocator.getInstance().get(FeatureConfig.class);
                    int type = featureConfig.getCourseType(scene);
                    CourseAnimActivity.startWithScene(this, type, scene, "alert");
                }
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        finish();
    }

    /**
     * Defaults to true, so the policy check applies until one of the callbacks has cleared the
     * flag.
     */
    @Override
    public boolean shouldCheckPolicy()
    {
        return SpHelper.getBoolean("should_show_dialog", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        EventTracker eventTracker = ServiceLocator.getInstance().get(EventTracker.class);
        eventTracker.loadConfig();
        TextView tvService = findViewById(R.id.tv_service);
        TextView tvAgree = findViewById(R.id.tv_agree);
        TextView tvNoAgree = findViewById(R.id.tv_no_agree);
        // Only the background image is shown; the icon and both titles are hidden.
        mIvBg.setVisibility(View.VISIBLE);
        mIvIcon.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mTvSubTitle.setVisibility(View.GONE);

        // Once the dialog has been dealt with, startup jumps straight to goToMain, which finishes
        // this activity.
        if (!SpHelper.getBoolean("should_show_dialog", true))
        {
            goToMain();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (bgShown)
        {
            return;
        }
        // The image loads only while the view is visible; bgShown is set anyway, so a later resume
        // will not retry.
        if (mIvBg != null && mIvBg.getVisibility() == View.VISIBLE)
        {
            ImageUtils.loadImage(this, mIvBg, R.drawable.bg_splash_b);
        }
        bgShown = true;
    }

    @Override
    public void onPrepareAd()
    {
        int adState = AdStateUtils.getAdState();
        // has_print_splash_ad_log is persisted, so "should_show" is logged at most once per
        // install, on the first time the ad state is 1.
        shouldLogSplashAd = adState == 1 && !PreferenceUtils.getBoolean("has_print_splash_ad_log", false);
        if (shouldLogSplashAd)
        {
            PreferenceUtils.putBoolean("has_print_splash_ad_log", true);
            Analytics.logEvent("splash_ad", "should_show", null);
        }
        showAdIfReady();

    }

    @Override
    public void onPrivacyAgreed()
    {
        // Agreeing clears the flag, initializes the app status service and starts keep-alive, but
        // it does not call goToMain itself.
        SpHelper.putBoolean("should_show_dialog", false);
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        AppStatusService appStatus = serviceLocator.get(AppStatusService.class);
        appStatus.initialize(ServiceLocator.getContext());
        ServiceLocator.getInstance().get(KeepAliveService.class).start();
    }

    @Override
    public void onPrivacyRefused()
    {
        // Refusing also clears the flag, so the choice is not asked again; the cloud config
        // decides whether the splash just closes or carries on to the main screen.
        SpHelper.putBoolean("should_show_dialog", false);
        CloudConfig cloudConfig = ServiceLocator.getInstance().get(CloudConfig.class);
        if (cloudConfig.isExitOnRefuse())
        {
            finish();
        } else
        {
            goToMain();
        }
    }

    /**
     * onPrivacyAgreed has already started what the app needs once the policy is agreed.
     */
    @Override
    public void prepareApp()
    {
    }

    @Override
    public void onSplashReady()
    {
    }

    @Override
    public long getAdTimeout()
    {
        // Ad timeout of 2500 ms.
        return 2500;
    }
}
