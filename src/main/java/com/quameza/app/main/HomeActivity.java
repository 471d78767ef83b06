/*
 * Runs the main screen: a drawer, a two-page pager of main and more fragments synced with a tab
 * layout, a random Lottie ad on resume, an update check and a layered back-key flow. onCreate
 * fills the fragments list before setting the adapter, then applies the launch intent and
 * registers the popup and update listeners that onDestroy removes. currentPage is written by the
 * pager listener and by handleIntent, and read by handleBackPress, which leaves any other page
 * before it offers a popup or exit. Page selection drives status-bar color and page tracking
 * through two separate listeners.
 */
package com.quameza.app.main;

import core.AdAnimationTracker;
import app.core.AdEventLogger;
import core.AdManager;
import app.core.AnimationReleaser;
import app.core.AntivirusModule;
import app.core.AppLockManager;
import app.core.BaseActivity;
import core.BaseFragmentAdapter;
import app.core.BoostState;
import app.core.CloudConfig;
import app.core.ColorResolver;
import app.core.DensityUtil;
import app.core.DeviceUtils;
import app.core.DownloadTask;
import app.core.EventTracker;
import app.core.HomeStats;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import app.core.ImageUtils;
import app.core.InterstitialCallback;
import app.core.LockStyleConfig;
import app.core.PermissionUtils;
import core.PermissionWatcher;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;
import app.core.SplashTexts;
import app.core.StringUtils;
import app.core.ToastUtils;
import core.UpdateListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.quameza.app.main.lock.GuideAntivirusDialog;
import com.quameza.app.main.morefunction.MoreFragment;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.pop_scene.ScenePopActivity;
import com.quameza.app.main.update.UpdateAppDialog;
import com.quameza.app.main.view.TabAnimView;
import com.quameza.app.main.widget.NoScrollViewPager;
import com.quameza.app.main.widget.RateUsDialog;
import com.quameza.app.receiver.AppWidgetInfoReceiver;
import com.quameza.app.view.MainTabLayout;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.tab_layout)
    public MainTabLayout tabLayout;
    @BindView(R.id.iv_drawer_top)
    public ImageView mIvDrawerTop;
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;
    @BindView(R.id.ll_root)
    public RelativeLayout llRoot;
    @BindView(R.id.tab_anim_view)
    public TabAnimView tabAnimView;
    @BindView(R.id.iv_ad)
    public LottieAnimationView ivAd;
    @BindView(R.id.main_view)
    public View mainView;
    /**
     * Time of the last back press that showed the exit toast; its start value of 0 means the first
     * press always shows it.
     */
    public long lastBackPressTime = 0;
    /**
     * When true, the final back press returns false, so the default key handling runs instead of
     * exitApp.
     */
    public boolean finishOnBack = false;
    public int currentPage = 0;
    /**
     * The same list object is handed to FragmentListAdapter, so the pager's pages and the tracking
     * lookup read the same entries.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public BoostState resultHandler;
    public EventTracker adManager;
    public ScenePopActivity scenePop;

    public UpdateListener updateListener;
    public DownloadTask updateManager;

    public InterstitialCallback popupListener = new InterstitialCallback() {
        @Override
        public void onPopupShow(String popupType, String source) {
            // Only popups from the main, animation or back sources open a scene popup; a null or
            // empty source is ignored. The dismiss listener clears scenePop so a closed popup is
            // not kept.
            if (!StringUtils.isEmpty(source) &&
                    ("main".equals(source) || "animation".equals(source) || "back".equals(source))){
                scenePop = ScenePopActivity.create(HomeActivity.this, popupType, source);
                scenePop.setOnDismissListener(dialog -> scenePop = null);
            }
        }

        @Override
        public void onPopupClosed(String popupType) {

        }
    };

    /** The home title opens the drawer. */
    public void onTitleClicked() {
        drawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    public final void playAdAnimation() {
        CloudConfig cloudConfig = ServiceLocator.getInstance().getService(CloudConfig.class);
        // Runs on every onResume, so the animation and its click listener are rebuilt each time;
        // nothing plays unless caching is enabled and a source name exists.
        if (cloudConfig.isCacheEnabled()&& !TextUtils.isEmpty(cloudConfig.getSourceName())){
            // nextInt(6) yields 0 to 5, so animIndex is 1 to 6; for example, nextInt returning 2
            // gives 3, which loads ad/anim3/images and ad/anim3/data.json.
            int animIndex = new Random().nextInt(6) + 1;
            ivAd.setImageAssetsFolder("ad/anim" + animIndex + "/images");
            ivAd.setAnimation("ad/anim" + animIndex + "/data.json");
            ivAd.setRepeatCount(LottieDrawable.INFINITE);
            ivAd.playAnimation();
            AdAnimationTracker.onShow("" + animIndex);
            // The click opens the configured source page and reports the same index that was
            // reported on show.
            ivAd.setOnClickListener(v -> {
                WebViewActivity.launch(this, cloudConfig.getSourceName(), "福利");
                AdAnimationTracker.onClick("" + animIndex);
            });
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 takes its status-bar color from the clean-style setting; every other page
            // uses blueMain.
            if (position == 0){
                if (LockStyleConfig.isCleanEnabled()){
                    setStatusBarColorRes(R.color.bg_main_color);
                }else {
                    setStatusBarColorRes(R.color.blueMain);
                }
            }else {
                setStatusBarColorRes(R.color.blueMain);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @SuppressLint("CheckResult")
    public final void onTabSelected(int position) {
        // Page 0 opens without checks. Any other page needs all three phone-state and storage
        // permissions; without them only a toast asking for them appears and the page stays put.
        if (position == 0) {
            selectPage(position);
            return;
        } else if (PermissionUtils.hasPermissions(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            selectPage(position);
            return;
        }
        ToastUtils.show("请允许应用读写文件和手机状态权限后再使用哦~");
    }

    public final void selectPage(int position) {
        if (viewPager == null) {
            return;
        }

        // false switches pages without the scroll animation.
        viewPager.setCurrentItem(position, false);
        BaseFragmentAdapter adapter =(BaseFragmentAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return;
        }

        adapter.getItem(position);

        // Keeps the tab animation view on the same index, also without animation.
        if (tabAnimView != null) {
            tabAnimView.selectTab(position, false);
        }
    }

    /**
     * Set once the back flow has shown the rate dialog; after that, the back scene popup and the
     * antivirus guide are skipped.
     */
    public boolean rateUsShown = false;
    public final void recordLaunch() {
        // Counts entries into home in preferences: a missing key reads 0 and is stored as 1, and a
        // stored 3 becomes 4.
        int home = PreferenceUtils.getInt("intoHome", 0);
        PreferenceUtils.putInt("intoHome", home + 1);
        if (AppWidgetInfoReceiver.shouldShowWidgetPrompt(this, false)) {
            AppWidgetInfoReceiver.pinWidget(this);
        }
    }

    public void exitApp() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer consumes touches, so taps on its empty areas do not reach the
                // content underneath.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Names the page for tracking from the fragment at that index. fragments holds two
                // entries, so an index of 2 or more makes get throw, and the switch below picks
                // the name from the index alone.
                try {
                    Fragment fragment = fragments.get(position);
                    // Position 0 is tracked as main even if the fragment there is not a
                    // MainFragment.
                    if (fragment instanceof MainFragment || position == 0) {
                        HomeStats.track("main");
                    } else if (fragment instanceof MoreFragment) {
                        HomeStats.track("toolbox");
                    } else {
                        HomeStats.track("me");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    switch (position) {
                        case 0:
                            HomeStats.track("main");
                            break;
                        case 1:
                            HomeStats.track("toolbox");
                            break;
                        case 2:
                            // Index 2 is tracked as hot or me, depending on the cloud auto-show
                            // setting.
                            CloudConfig cloudConfig = ServiceLocator.getInstance().getService(CloudConfig.class);
                            if (cloudConfig.isAutoShowEnabled()){
                                HomeStats.track("hot");
                            }else {
                                HomeStats.track("me");
                            }
                            break;
                        case 3:
                            HomeStats.track("me");
                            break;
                    }
                }
                // Tab selection and currentPage are updated after tracking, even when the lookup
                // failed, so handleBackPress sees the page that is shown.
                tabLayout.getTabAt(position).select();
                currentPage = position;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK refreshes the boost state; other results, or a
        // missing handler, do nothing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (resultHandler != null) {
                resultHandler.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator.getInstance().getService(AdManager.class).attach(this, getSupportFragmentManager());
        Intent intent = getIntent();
        Map<String, String> infoMap = DensityUtil.getDpiInfo(this);
        AdEventLogger.logEvent("native_toolbox", "main_create", DensityUtil.formatDpiInfo(this, infoMap), 0);

        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setListener(this::onTabSelected);
        }

        // Fragments are added before the adapter is created, because the adapter reads this list
        // for its count and items.
        Fragment mainFragment = MainFragment.newInstance("home");
        fragments.add(mainFragment);
        // Without the clean style, the root gets the blueMain background that page 0 also uses for
        // its status bar in that mode.
        if (!LockStyleConfig.isCleanEnabled()) {
            llRoot.setBackgroundColor(ColorResolver.getColor(this, R.color.blueMain));
        }
        fragments.add(MoreFragment.newInstance("home"));

        viewPager = findViewById(R.id.view_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the others stay started.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.attachViewPager(viewPager, true);
        tabLayout.attachTabAnimView(tabAnimView);
        // Runs after the adapter is set, so the page index from the intent can be applied and
        // clamped to the last page.
        handleIntent(intent);
        // A limit of 2 keeps both pages of this two-page pager alive.
        viewPager.setOffscreenPageLimit(2);
        resultHandler = ServiceLocator.getInstance().getService(BoostState.class);
        adManager = ServiceLocator.getInstance().getService(EventTracker.class);
        // The popup listener registered here is removed in onDestroy.
        adManager.addListener(this, popupListener);

        adManager.logEvent("main_create");
        ImageUtils.loadImage(this, mIvDrawerTop, R.drawable.bg_cehualan);

        checkAppUpdate();
        recordLaunch();
    }

    public final void checkAppUpdate() {
        updateManager = ServiceLocator.getInstance().getService(DownloadTask.class);
        // Shows the update dialog only when currentVersionCode is 1, a version bean exists and its
        // type is 1 or 2; type 2 also needs Wi-Fi. For example, type 2 without Wi-Fi returns with
        // no dialog, while type 1 shows it on any network.
        updateListener = (updateVersionBean, currentVersionCode) -> {
            if (currentVersionCode != 1) {
                return;
            }
            if (updateVersionBean == null){
                return;
            }
            if (updateVersionBean.getUpdatetype() != 1 && updateVersionBean.getUpdatetype() != 2) {
                return;
            }
            if (updateVersionBean.getUpdatetype() == 2 && !updateManager.isWifiAvailable()) {
                return;
            }
            updateManager.reset();

            new UpdateAppDialog(this, updateVersionBean).show();
        };
        updateManager.addListener(this, updateListener);
        updateManager.setUpdateMode(1);
    }

    @Override
    public void onDestroy() {
        // updateManager is set by checkAppUpdate during onCreate; the listeners are removed here
        // before super.onDestroy runs.
        updateManager.removeListener(updateListener);
        if (adManager != null) {
            adManager.cancelTimer();
            adManager.removeListener(popupListener);
        }

        // Releases the ad animation that onResume may have started.
        AnimationReleaser.release(ivAd);
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through handleBackPress; only when that returns false does the base class
            // handle the key.
            if (handleBackPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume marks the app as in the foreground for app lock and restarts the ad
        // animation.
        ServiceLocator.getInstance().getService(AppLockManager.class).setForeground(true);
        playAdAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // If any permission from SplashTexts.PERMISSIONS is still denied when the screen stops,
        // the permission watcher starts.
        ArrayList deniedPermissions = PermissionUtils.getDeniedPermissions(this, SplashTexts.PERMISSIONS);
        if (deniedPermissions.size() > 0) {
            ServiceLocator.getInstance().getService(PermissionWatcher.class).startWatch();
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        // Drawer entries: contact opens the about screen, the next two open the terms and privacy
        // pages, and rate shows the rating dialog.
        switch (view.getId()) {
            case R.id.tv_contact_us:
                AboutActivity.launch(this);
                break;
            case R.id.tv_term_of_service:
                DeviceUtils.openTermsOfService(this);
                break;
            case R.id.tv_privacy:
                DeviceUtils.openPrivacyPolicy(this);
                break;
            case R.id.tv_rate_us:
                RateUsDialog.showDialog(this);
                break;
        }
    }

    /**
     * Returns true when the press was consumed. The steps run in order and the first that applies
     * wins: return to page 0, rate dialog, back scene popup or antivirus guide, exit toast, then
     * exit.
     */
    public boolean handleBackPress() {
        if (currentPage != 0) {
            tabLayout.getTabAt(0).select();
            return true;
        }
        AntivirusModule antivirusModule = ServiceLocator.getInstance().getService(AntivirusModule.class);
        boolean shouldRate = antivirusModule.shouldShowRateUs();
        if (shouldRate) {
            rateUsShown = true;
            RateUsDialog.showDialog(this);
            return true;
        }

        // 未弹过评分时，先尝试返回场景弹窗；无配置时改为引导杀毒
        if (!ServiceLocator.getInstance().getService(CloudConfig.class).getWeights().isEmpty()) {
            // canShow returning true consumes the press; false falls through to the exit toast.
            if (!rateUsShown && adManager.canShow("back")) {
                return true;
            }
        } else if (!rateUsShown && antivirusModule.shouldShowGuide()) {
            new GuideAntivirusDialog(this, true).show(true, false);
            return true;
        }
        // Two presses within 2000 ms exit. A press at 0 shows the toast and one at 1500 calls
        // exitApp, while one at 2500 would show the toast again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showLong(this, getString(R.string.next_to_exit));
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }
        if (!finishOnBack) {
            exitApp();
            return true;
        }
        // Reached only when finishOnBack is true; the default back handling then runs.
        return false;
    }

    /**
     * A null intent keeps the current page. from=lock goes to index 2 and ignores page_index.
     * from=NotificationManger opens the notification list and still applies page_index, which
     * defaults to 0. The pager turns an index past its last page into that last page, and
     * currentPage follows the page it shows.
     */
    public final void handleIntent(Intent intent) {
        // The red marker refresh runs on every call, including one with a null intent.
        tabLayout.showRedPosition();
        if (intent == null) {
            viewPager.setCurrentItem(currentPage);
            return;
        }
        String from = intent.getStringExtra("from");
        if (!StringUtils.isEmpty(from) && "lock".equals(from)) {
            viewPager.setCurrentItem(2);
            currentPage = viewPager.getCurrentItem();
            return;
        } else if (!StringUtils.isEmpty(from) && "NotificationManger".equals(from)) {
            Intent openIntent = new Intent(this, NotificationListActivity.class);
            openIntent.putExtra("from", "notification");
            startActivity(openIntent);
        }
        viewPager.setCurrentItem(intent.getIntExtra("page_index", 0));
        currentPage = viewPager.getCurrentItem();
    }

    /**
     * Pager adapter over a list of fragments supplied by the caller; pages are attached and
     * detached through the fragment manager rather than removed, so each fragment instance is
     * reused.
     */
    public static class FragmentListAdapter extends BaseFragmentAdapter {
        public FragmentManager fragmentManager;
        public List<Fragment> fragments = new ArrayList<>();

        public FragmentListAdapter(FragmentManager fm, List<Fragment> list, int behavior) {
            super(fm, behavior);
            this.fragmentManager = fm;
            // Stores the caller's list itself in place of the initial empty list, so later changes
            // to the caller's list change the pages.
            this.fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class finds or adds the fragment. The extra attach transaction is committed
            // on its own and any exception from it is dropped, so the fragment is still returned.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            try {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                transaction.attach(fragment);
                transaction.commit();
            } catch (Exception e) {
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super.destroyItem is not called here. The fragment is only detached, which drops its
            // view but keeps it in the fragment manager, and commit errors are ignored.
            Fragment rmFragment = this.fragments.get(position);
            try {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                transaction.detach(rmFragment);
                transaction.commit();
            } catch (Exception e) {
            }
        }
    }
}
