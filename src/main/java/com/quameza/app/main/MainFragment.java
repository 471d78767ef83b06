/*
 * Drives the home screen's two-page pager: page 0 is an inflated clean panel whose tiles and
 * central animation open feature screens, and page 1 is a wrapper holding an ad container.
 * onViewCreated calls initData, which reads first-launch state, registers boost and ad listeners,
 * queues the first-boost dialog and makes AdEventLogger calls, then builds the pager and scales
 * the circle. On each resume startAutoScroll may move to the ad page on a timer. The static
 * counter sPendingCount gates that scroll, and boost state changes decrement it. onDestroyView and
 * onPause tear down the listeners, timer and popup set up here.
 */
package com.quameza.app.main;

import app.core.AdEventLogger;
import app.core.AdProvider;
import app.core.ActivityAliasResolver;
import app.core.ActivityHost;
import app.core.AnimationReleaser;
import app.core.AnimationScheduler;
import app.core.BaseFragment;
import app.core.JunkEngine;
import app.core.BoostState;
import app.core.BoostStateListener;
import app.core.ColorResolver;
import app.core.CountdownTimer;
import app.core.DensityUtil;
import app.core.EmptyCallback;
import app.core.HomeStats;
import app.core.Analytics;
import app.core.MemoryUtils;
import app.core.PermissionUtils;
import app.core.PrefsService;
import app.core.ScreenUtils;
import app.core.SchedulerFactory;
import app.core.ServiceLocator;
import app.core.ToastUtils;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.FirstBoostDialog;
import com.quameza.app.main.clean.DeepCleanActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.quameza.app.receiver.AppWidgetInfoReceiver;
import com.quameza.app.view.MyViewPager;
import com.quameza.app.view.RotatePageTransformer;
import com.cloud.wifi.fifth.app.R;

import java.util.Random;

public class MainFragment extends BaseFragment {

    @BindView(R.id.tv_drag_label)
    public TextView tvDragLabel;
    @BindView(R.id.view_pager)
    public MyViewPager mViewPager;
    @BindView(R.id.ll_indicator)
    public LinearLayout mLlIndicator;

    /**
     * Shared boost state obtained from ServiceLocator in setupBoostState; its listener is
     * registered against the view lifecycle and removed again in onDestroyView.
     */
    public BoostState boostState;
    public LottieAnimationView insideCircleView;
    public BoostStateListener boostListener;

    public View mainCleanView;
    public FrameLayout adContainer;
    public RelativeLayout adWrapper;
    public MainPagerAdapter pagerAdapter;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public PopupWindow popupWindow;
    public ObjectAnimator rotateAnimator;
    /**
     * Size bounds passed to AdEventLogger.loadNative: adMinHeight is set in setupViewPager and
     * adMaxHeight only after the pager's first layout, so adMaxHeight is 0 until then.
     */
    public int adMinHeight;
    public int adMaxHeight;
    public CountdownTimer countdownTask;
    public AdProvider adManager;

    /**
     * Static, so every MainFragment instance shares it and it survives view recreation: each
     * onResume adds one, each boost onStateChanged subtracts one, and auto-scroll needs it to be
     * at least 2.
     */
    public static int sPendingCount;

    /**
     * Serves exactly two fixed pages built in setupViewPager, with position 0 the clean panel and
     * any other position the ad wrapper; pages are their own keys because instantiateItem returns
     * the view it added.
     */
    public class MainPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = mainCleanView;
            } else {
                view = adWrapper;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view;
            if (position == 0) {
                view = mainCleanView;
            } else {
                view = adWrapper;
            }
            // Removes the same view that instantiateItem chose for that position, so the view has
            // no parent and can be added again when the page is recreated.
            container.removeView(view);
        }

    }

    /**
     * Stores the caller's origin under the key "from" in the arguments; the instance comes from
     * ActivityAliasResolver rather than from a constructor call.
     */
    public static Fragment newInstance(String from) {
        Fragment fragment = ActivityAliasResolver.instantiate(ServiceLocator.getContext(), MainFragment.class);
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_c;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        Analytics.log("main", "show", null);
    }

    public void initData() {
        // Everything below needs the host activity and window, so a detached fragment skips setup
        // and leaves adManager, boostState and the pager unset; onDestroyView null-checks these
        // fields for that case.
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().setStatusBarColor(ColorResolver.getColor(getActivity(), R.color.main_status_color));
        boolean firstLaunch = ServiceLocator.getInstance().create(JunkEngine.class).isFirstLaunch();
        setupBoostState();
        PrefsService prefs = ServiceLocator.getInstance().create(PrefsService.class);
        adManager = ServiceLocator.getInstance().create(AdProvider.class);
        // noopListener is registered with the view lifecycle owner, and onDestroyView removes the
        // same instance.
        adManager.addListener(getViewLifecycleOwner(), noopListener);
        FirstBoostDialog dialog = new FirstBoostDialog((ActivityHost) getActivity());
        AnimationScheduler scheduler = ServiceLocator.getInstance().create(AnimationScheduler.class);
        if (firstLaunch) {
            scheduler.schedule(() -> dialog.show(true, false));
        }
        AdEventLogger.load("interstitial_result", "main_create");
        AdEventLogger.load("interstitial_exit", "main_create");
        AdEventLogger.show(getActivity(), "main_create");
        // setupViewPager must run before adjustCircleScale, which looks up the circle inside
        // mainCleanView; setupViewPager is what inflates mainCleanView, so in the other order it
        // would still be null.
        setupViewPager();
        adjustCircleScale();
    }

    private void setupBoostState() {
        boostState = ServiceLocator.getInstance().create(BoostState.class);
        if (ServiceLocator.getInstance().create(JunkEngine.class).isFirstLaunch()) {
            int i;
            Random random = new Random();
            long startTime = 0;
            try {
                // nextInt(1) can only return 0, so the factor is (0 + 1) / 100. For a total of
                // 4000000 and 1000000 available, the start time is 3000000 * 0.01 = 30000. If
                // either memory call throws, startTime stays 0.
                i = random.nextInt(1);
                startTime = (long) (((double) (MemoryUtils.getTotalMemory(getActivity()) - MemoryUtils.getAvailableMemory(getActivity())))
                                * (((double) (i + 1)) / ((double) 100)));
            } catch (Exception e) {
            }
            ServiceLocator.getInstance().create(JunkEngine.class).setStartTime(startTime);
            refreshStatusBarColor(boostState.isLoading());
        }
        // The label's first visibility comes from the current state; later changes arrive through
        // onDragLabelChanged.
        setDragLabelVisible(boostState.isDragLabelVisible());
        boostListener = new BoostStateListener() {
            @Override
            public void onLoadingChanged(boolean loading) {
                super.onLoadingChanged(loading);
                applyStatusBar(MainFragment.this, loading);
            }

            @Override
            public void onDragLabelChanged(boolean mine) {
                super.onDragLabelChanged(mine);
                updateDragLabel(MainFragment.this, mine);
            }

            @Override
            public void onStateChanged() {
                super.onStateChanged();
                // Each state change takes one from the shared counter that startAutoScroll adds
                // to, then applies the status bar again with the current loading flag.
                sPendingCount--;
                applyStatusBar(MainFragment.this, getBoostState(MainFragment.this).isLoading());
            }
        };
        boostState.addListener(getViewLifecycleOwner(), boostListener);
    }

    private void setupViewPager() {
        // Screen width converted to dp, minus 25: a 1080 px wide screen at density 3 gives 360 -
        // 25 = 335.
        adMinHeight = DensityUtil.px2dp(getActivity(), DensityUtil.getScreenWidth(getActivity())) - 25;
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The measured height is known only after layout, so the listener removes itself
                // on its first pass and runs once. For a 1500 px pager at density 3, adMaxHeight
                // becomes 500 - 60 = 440 before loadNative gets both bounds.
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setAdMaxHeight(MainFragment.this, DensityUtil.px2dp(getActivity(), mViewPager.getMeasuredHeight()) - 60);
                AdEventLogger.loadNative("view_ad_main", "main_create", getAdMinHeight(MainFragment.this), getAdMaxHeight(MainFragment.this));
            }
        });
        // Inflated without attaching to the pager, because MainPagerAdapter adds it when page 0 is
        // instantiated.
        mainCleanView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_clean, mViewPager, false);
        View loadingView = mainCleanView.findViewById(R.id.iv_inside_circle);
        if (loadingView instanceof LottieAnimationView) {
            insideCircleView = (LottieAnimationView) loadingView;
        }
        // The circle gets its listener directly here, since it belongs to this separately inflated
        // page layout rather than to the fragment's bound views.
        loadingView.setOnClickListener(this::handleItemClick);
        Context context = getActivity();
        if (context == null) {
            context = ServiceLocator.getContext();
        }
        // Falls back to the application context when the fragment is detached, although the
        // wrapper below still uses getActivity().
        adContainer = new FrameLayout(context);
        adWrapper = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The ad container sits centred in the wrapper with a 10 dp margin on every side, which is
        // 30 px at density 3.
        int m = DensityUtil.dp2px(getContext(), 10.0f);
        lp.setMargins(m, m, m, m);
        adContainer.setLayoutParams(lp);
        if (getActivity() != null) {
            adContainer.setBackgroundResource(R.drawable.bg_ad_white);
            adContainer.setPadding(5, 5, 5, 5);
        } else {
            adContainer.setBackgroundColor(Color.WHITE);
        }
        adWrapper.addView(adContainer);
        pagerAdapter = new MainPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageTransformer(false, new RotatePageTransformer());
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps the position onto one of the two indicator children; both are cleared
                // before the chosen one is marked, so only one stays selected.
                int i = position % 2;
                mLlIndicator.getChildAt(0).setSelected(false);
                mLlIndicator.getChildAt(1).setSelected(false);
                mLlIndicator.getChildAt(i).setSelected(true);
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // The first indicator starts selected to match page 0, which is set just below.
        mLlIndicator.getChildAt(0).setSelected(true);
        mViewPager.setCurrentItem(0, false);
        mViewPager.setDuration(1000);
        // Called last, once the adapter and indicator exist. The container was just created and is
        // empty, so this hides the indicator and turns paging off until a later check finds
        // content.
        updateIndicatorVisibility();
    }

    private void adjustCircleScale() {
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        // screens taller than 16:9
        if ((float) screenHeight / screenWidth > 1.7777778f) {
            // For example, a 2340 x 1080 screen has a ratio of about 2.17 and passes, so the
            // circle switches to CENTER_INSIDE.
            View view = mainCleanView.findViewById(R.id.iv_inside_circle);
            if (view instanceof LottieAnimationView) {
                ((LottieAnimationView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
    }

    @SuppressLint({"CheckResult"})
    private void handleItemClick(View view) {
        // Every tile is blocked until phone state and both storage permissions are granted;
        // otherwise only a toast is shown and nothing is logged or launched.
        if (!PermissionUtils.hasPermissions(view.getContext(), Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtils.show("请允许应用读写文件和手机状态权限后再使用哦~");
            return;
        }
        // The tiles and the title arrive through onViewClicked from the view binding, and the
        // circle through its direct listener. Each tile case records the click with HomeStats
        // first and passes "main" as the origin.
        switch (view.getId()) {
            case R.id.tv_title:
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).onTitleClicked();
                }
                break;
            case R.id.fl_1:
                HomeStats.logBoostClick();
                startActivityWithFrom(BoostActivity.class, "main");
                break;
            case R.id.fl_2:
                HomeStats.logDeepCleanClick();
                // When the feature check passes, the course animation screen for that type opens
                // instead of the cleaning screen itself; the circle case below follows the same
                // rule.
                if (isFeatureEnabled(CourseAnimActivity.TYPE_DEEP_CLEAN)) {
                    openCourseAnimFrom(CourseAnimActivity.TYPE_DEEP_CLEAN, "main");
                } else {
                    startActivityWithFrom(DeepCleanActivity.class, "main");
                }
                break;
            case R.id.fl_3:
                HomeStats.logBatteryClick();
                CourseAnimActivity.startWithType(getActivity(), 3, "main");
                break;
            case R.id.fl_4:
                HomeStats.logCoolClick();
                CourseAnimActivity.startWithType(getActivity(), 2, "main");
                break;
            case R.id.fl_5:
                HomeStats.logWeChatCleanClick();
                WeChatCleanActivity.launch(getActivity(), "main");
                break;
            case R.id.fl_6:
                HomeStats.logSecurityScanClick();
                Intent intent = new Intent(getActivity(), SecurityScanActivity.class);
                intent.putExtra("from", "main");
                startActivity(intent);
                break;
            case R.id.iv_inside_circle:
                HomeStats.logJunkCleanClick();
                if (isFeatureEnabled(CourseAnimActivity.TYPE_CLEAN)) {
                    openCourseAnimFrom(CourseAnimActivity.TYPE_CLEAN, "main");
                } else {
                    JunkCleanActivity.start(getActivity(), "main");
                }
                break;
        }
    }

    private void setDragLabelVisible(boolean visible) {
        // The null check covers the label field after unbind has cleared it.
        if (tvDragLabel != null) {
            tvDragLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void updateIndicatorVisibility() {
        if (adContainer == null) {
            return;
        }
        // The ad page counts as present only when the container has a child view. Without one, the
        // indicator is hidden but keeps its space, and setNoScroll is given true.
        boolean adVisible = adContainer.getChildCount() > 0;
        mLlIndicator.setVisibility(adVisible ? View.VISIBLE : View.INVISIBLE);
        mViewPager.setNoScroll(!adVisible);
    }

    private void refreshStatusBarColor(boolean loading) {
        // Only the fixed main status colour is applied; a detached fragment returns early, and any
        // failure while setting it is printed and ignored.
        try {
            if (getActivity() == null) {
                return;
            }
            getActivity().getWindow().setStatusBarColor(ColorResolver.getColor(getActivity(), R.color.main_status_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    @Override
    public void onDestroyView() {
        // Tears down what initData and setupViewPager registered before super.onDestroyView runs;
        // each step is guarded because initData may have returned early.
        if (insideCircleView != null) {
            AnimationReleaser.release(insideCircleView);
        }
        if (boostState != null) {
            boostState.removeListener(boostListener);
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (adManager != null) {
            adManager.removeListener(noopListener);
        }
        super.onDestroyView();
    }

    @OnClick
    public void onViewClicked(View view) {
        handleItemClick(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-scroll timer created in startAutoScroll and dismisses any popup; the
        // field is cleared only if dismiss succeeds.
        if (countdownTask != null) {
            countdownTask.stop();
        }
        if (popupWindow != null) {
            try {
                popupWindow.dismiss();
                popupWindow = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume adds to the shared counter through startAutoScroll, even when no scroll is
        // scheduled.
        startAutoScroll();

        // A widget pin request is made whenever AppWidgetInfoReceiver reports that the prompt
        // should show for this activity.
        if (AppWidgetInfoReceiver.shouldShowWidgetPrompt(getActivity(), false)) {
            AppWidgetInfoReceiver.pinWidget(getActivity());
        }
    }

    private void startAutoScroll() {
        // Starting from 0, the first resume raises the counter to 1 and schedules nothing. A
        // second resume without a state change in between reaches 2 and creates a timer, provided
        // the pager is on an even page and scrolling is allowed.
        sPendingCount++;
        if (mViewPager != null && sPendingCount >= 2 &&
                        mViewPager.getCurrentItem() % 2 != 1 && !mViewPager.isNoScroll()) {
            countdownTask = SchedulerFactory.createTimer();
            // The callback moves one page forward with animation, so page 0 becomes page 1, the ad
            // page. When loadNative returns false, the indicator and paging are checked again
            // against the container's current children.
            countdownTask.start(500, 0, l -> {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                if (!AdEventLogger.loadNative("view_ad_main", "main_create", adMinHeight, adMaxHeight)) {
                    updateIndicatorVisibility();
                }
            });
        }
    }

    /**
     * Static helpers that take the fragment explicitly; the anonymous listeners above call them
     * with MainFragment.this to reach the private methods and fields.
     */
    public static void updateDragLabel(MainFragment fragment, boolean visible) {
        fragment.setDragLabelVisible(visible);
    }

    public static void applyStatusBar(MainFragment fragment, boolean loading) {
        fragment.refreshStatusBarColor(loading);
    }

    public static RelativeLayout getAdWrapper(MainFragment fragment) {
        return fragment.adWrapper;
    }

    public static View getMainCleanView(MainFragment fragment) {
        return fragment.mainCleanView;
    }

    public static int getAdMinHeight(MainFragment fragment) {
        return fragment.adMinHeight;
    }

    public static int getAdMaxHeight(MainFragment fragment) {
        return fragment.adMaxHeight;
    }

    public static int setAdMaxHeight(MainFragment fragment, int value) {
        fragment.adMaxHeight = value;
        return value;
    }

    public static BoostState getBoostState(MainFragment fragment) {
        return fragment.boostState;
    }

    /**
     * A listener with an empty body, held in one field so that the instance passed to addListener
     * in initData is the one removed in onDestroyView.
     */
    public EmptyCallback noopListener = new EmptyCallback() {
        @Override
        public void onChanged() {
        }
    };
}
