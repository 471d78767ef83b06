/*
 * Runs a staged security scan screen. A scan list view steps through five check items while a
 * ticker counts a progress number from 1 to 100 and a Lottie animation plays. The list listener
 * runs each check as its item comes up and raises problemCount when app lock is off or the
 * clipboard holds text. end() then either opens SecurityEndActivity directly or shows a result
 * panel listing the problems. On that panel, clicks clear the clipboard or open app lock setup,
 * and refreshStatus re-reads state on resume; once nothing is left, the remaining result rows are
 * queued in pendingViews and slid away one at a time by animateNextView before the end screen
 * opens. problemCount, appLockOn and clipboardClear are shared by all these paths, and
 * markOptimized on the antivirus feature makes later scans pass every check.
 */
package com.quameza.app.main.security;

import app.core.AdEventLogger;
import app.core.AnimationReleaser;
import app.core.AntivirusModule;
import app.core.AntivirusStats;
import app.core.AppLog;
import app.core.BaseActivity;
import app.core.BoostState;
import app.core.ColorResolver;
import app.core.CountdownTimer;
import app.core.Entry;
import app.core.FeatureConfig;
import app.core.AppLockModel;
import app.core.PackageScanService;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;
import app.core.TickListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.HApplication;
import com.quameza.app.main.lock.AppLockActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.view.CustomScanItemView;
import com.quameza.app.view.SecurityScanView;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SecurityScanActivity extends BaseActivity {
    @BindView(R.id.image_back_security)
    ImageView imageBackSecurity;
    @BindView(R.id.lottie_scan)
    LottieAnimationView lottieScan;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.rl_second)
    RelativeLayout rlSecond;
    @BindView(R.id.image_back_security2)
    ImageView imageBackSecurity2;
    @BindView(R.id.tv_statu_detail)
    TextView tvStatuDetail;
    @BindView(R.id.tv_appsize)
    TextView tvAppsize;
    @BindView(R.id.ll_no_antivirus)
    LinearLayout llNoAntivirus;
    @BindView(R.id.ll_protection)
    LinearLayout llProtection;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.lin_danger)
    LinearLayout linDanger;
    @BindView(R.id.lin_clipbrd)
    LinearLayout linClipbrd;
    @BindView(R.id.lin_app_lock)
    LinearLayout linAppLock;
    @BindView(R.id.rl_first)
    LinearLayout rlFirst;
    @BindView(R.id.lin_bottom_clipbrd)
    LinearLayout linBottomClipbrd;
    @BindView(R.id.tv_bottom_click)
    TextView tvBottomClick;
    @BindView(R.id.security_scan_list_view)
    SecurityScanView securityScanListView;
    /**
     * numberTicker drives the 1 to 100 progress number and appTicker cycles app names on the virus
     * item. Both come from ServiceLocator in initViews, so they are null before it runs, which is
     * why onPause checks numberTicker.
     */
    private CountdownTimer numberTicker, appTicker;
    /**
     * Kept so onResume can restart numberTicker with the same callback, and the count carries on
     * instead of starting again at 1.
     */
    private TickListener numberTick;
    /**
     * Next value to show. It reaches 101 once 100 has been displayed, which stops the ticker and
     * keeps onResume from restarting it.
     */
    private int displayNumber = 1;

    /**
     * Source of the app lock state and of the app list whose package names cycle on the virus
     * item.
     */
    private AppLockModel appLockManager;
    /**
     * Holds the optimized flag for the antivirus feature; once set, every check passes and end()
     * goes straight to the end screen.
     */
    private FeatureConfig securityStore;
    /**
     * Only one set exists at a time, because animateNextView cancels and releases the old one
     * before building the next.
     */
    private AnimatorSet itemAnimatorSet;

    /**
     * True while a queued view is sliding away, so addPendingViews only appends and does not start
     * a second animation.
     */
    private boolean itemAnimating;
    // security problem
    private int problemCount = 0;

    // app lock is open
    private boolean appLockOn = false;

    /**
     * Starts true, so a clipboard that was never checked counts as no problem; checkClipboard and
     * clearClipboard update it.
     */
    private boolean clipboardClear = true;
    /**
     * Set when the user leaves to set up app lock, so refreshStatus re-checks the lock state on
     * return.
     */
    private boolean refreshAppLock = false;
    /**
     * Cleared at the end of a first scan, which blocks both back paths while the result panel is
     * showing.
     */
    private boolean backAllowed = true;
    /**
     * First-in, first-out queue of result rows to animate away, keyed by growing integers, so the
     * front is always keyAt(0).
     */
    private SparseArray<View> pendingViews = new SparseArray<>();
    /**
     * Used only to count launchable apps for the result panel.
     */
    private PackageScanService appScanner;
    /**
     * Read once from the first_security preference in initViews; end() uses it only to block the
     * back button.
     */
    private boolean firstScan;
    private boolean interstitialShown;
    // index of the next app name shown on the virus scan item
    private int packageIndex = 0;


    /**
     * Completes the item at the top of the scan list, passing 100 and whether it finishes on its
     * own. Each check in the listener calls it, and it does nothing when the activity or its list
     * view is null.
     */
    public static void advanceTopItem(SecurityScanActivity activity, boolean autoDone) {
        if (activity != null) {
            SecurityScanView securityScanListView = activity.securityScanListView;
            if (securityScanListView != null) {
                final CustomScanItemView currentTopItemView = securityScanListView.getCurrentTopItemView();
                currentTopItemView.Next(100, autoDone);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_scan;
    }

    /**
     * Queues the given views for the slide-away animation and starts it if none is running. It
     * returns false when the queue ends up empty, for example when every row is already GONE, and
     * callers then open the end screen themselves. When it returns true, the animation chain opens
     * the end screen once the queue drains.
     */
    public boolean addPendingViews(View... viewObjectList) {
        if (pendingViews == null || viewObjectList.length == 0) {
            return false;
        }
        for (View view : viewObjectList) {
            // Views that are already GONE or already queued are not queued, so only visible result
            // rows are animated away, each once.
            if (view != null && view.getVisibility() != View.GONE && pendingViews.indexOfValue(view) < 0) {
                // Follows the last key, so keys stay unique after entries are removed from the
                // front.
                pendingViews.put(pendingViews.size() == 0 ? 0 : pendingViews.keyAt(pendingViews.size() - 1) + 1, view);
            }
        }
        if (pendingViews.size() == 0) {
            return false;
        }
        // A running chain reaches the new entries on its own through animateNextView.
        if (itemAnimating) {
            return true;
        }
        animateNextView();
        return true;
    }

    /**
     * Replaces the primary clip with an empty plain-text clip, marks the clipboard clear and takes
     * one off problemCount. An exception before setPrimaryClip completes leaves both fields
     * unchanged.
     */
    public void clearClipboard() {
        try {
            ClipboardManager cmgr = (ClipboardManager) HApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmgr != null) {
                cmgr.setPrimaryClip(ClipData.newPlainText("", ""));
                clipboardClear = true;
                problemCount--;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void initViews() {
        AntivirusStats.recordScanStart();
        // Defaults to true, so a device with no saved value counts as a first scan.
        firstScan = PreferenceUtils.getBoolean("first_security", true);
        securityStore = ServiceLocator.getInstance().createInstance(FeatureConfig.class);
        appScanner = ServiceLocator.getInstance().createInstance(PackageScanService.class);
        numberTicker = ServiceLocator.getInstance().createInstance(CountdownTimer.class);
        appTicker = ServiceLocator.getInstance().createInstance(CountdownTimer.class);
        appLockManager = ServiceLocator.getInstance().createInstance(AppLockModel.class);
        AdEventLogger.logEvent("interstitial_result", "animation_create");
        ServiceLocator.getInstance().createInstance(BoostState.class).refresh();

        lottieScan.clearAnimation();
        // The Lottie content comes from the asset JSON, with its bitmaps loaded from the images
        // folder.
        lottieScan.setAnimation("anim/security/data.json");
        lottieScan.setImageAssetsFolder("anim/security/images");

        VectorDrawableCompat backIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_back_black, null);
        backIcon.setColorFilter(getResources().getColor(R.color.black_primary), PorterDuff.Mode.SRC_ATOP);

        Drawable drawable = backIcon.getConstantState().newDrawable().mutate();
        drawable.setColorFilter(getResources().getColor(R.color.white_primary), PorterDuff.Mode.SRC_ATOP);


        // create can return null when the resource cannot be inflated, hence the null checks
        // before each icon is tinted white for its scan item.
        VectorDrawableCompat realTimeIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_real_time_protection, null);
        if (realTimeIcon != null) {
            realTimeIcon.setColorFilter(ColorResolver.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView realTimeItem = new CustomScanItemView(this, getString(R.string.scan_real_time_protection), realTimeIcon);

        VectorDrawableCompat browserIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_browser_history, null);
        if (browserIcon != null) {
            browserIcon.setColorFilter(ColorResolver.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView historyItem = new CustomScanItemView(this, getString(R.string.scan_browser_history), browserIcon);

        VectorDrawableCompat clipBoardIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_clip_board, null);
        if (clipBoardIcon != null) {
            clipBoardIcon.setColorFilter(ColorResolver.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        final CustomScanItemView clipboardItem = new CustomScanItemView(this, getString(R.string.scan_clip_board), clipBoardIcon);
        VectorDrawableCompat lockIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_app_lock, null);
        if (lockIcon != null) {
            lockIcon.setColorFilter(ColorResolver.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView appLockItem = new CustomScanItemView(this, getString(R.string.scan_app_lock), lockIcon);
        VectorDrawableCompat virusIcon = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_virus, null);
        if (virusIcon != null) {
            virusIcon.setColorFilter(ColorResolver.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView virusItem = new CustomScanItemView(this, getString(R.string.scan_result_virus_title), virusIcon);

        // Order matters. The switch in position() checks app lock at 1 and the clipboard at 2, the
        // second and third items added here.
        List<CustomScanItemView> list = new ArrayList<>();
        list.add(realTimeItem);
        list.add(appLockItem);
        list.add(clipboardItem);
        list.add(historyItem);
        list.add(virusItem);

        securityScanListView.setListItemListener(new SecurityScanView.ListItemListener() {
            @Override
            public void position(int position) {
                // When the antivirus feature is already marked optimized, every check reports zero
                // problems and passes automatically.
                if (securityStore.isOptimized(AntivirusModule.TYPE_ANTIVIRUS)) {
                    if (tvProblemNum != null) {
                        tvProblemNum.setVisibility(View.VISIBLE);
                        tvProblemNum.setText("0个问题已被检测出");
                    }
                } else {

                    // Without the optimized flag, the label appears only after a problem has been
                    // counted. It updates before this call's check, so a problem found at position
                    // 1 first shows at position 2.
                    if (problemCount > 0) {
                        if (tvProblemNum != null) {
                            tvProblemNum.setVisibility(View.VISIBLE);
                            tvProblemNum.setText(problemCount + "个问题已被检测出");
                        }
                    }
                }
                switch (position) {
                    // Real-time protection always passes.
                    case 0:
                        advanceTopItem(SecurityScanActivity.this, true);
                        break;
                    case 1:
                        if (securityStore.isOptimized(AntivirusModule.TYPE_ANTIVIRUS)) {
                            advanceTopItem(SecurityScanActivity.this, true);

                        } else {
                            // check app lock
                            appLockOn = appLockManager.isAppLockEnabled();
                            if (!appLockOn) {
                                // A lock that is off counts as one problem, and the item is not
                                // marked as finishing on its own.
                                problemCount++;
                            }
                            advanceTopItem(SecurityScanActivity.this, appLockOn);
                        }
                        break;
                    case 2:
                        if (securityStore.isOptimized(AntivirusModule.TYPE_ANTIVIRUS)) {
                            advanceTopItem(SecurityScanActivity.this, true);

                        } else {
                            // checkClipboard sets clipboardClear and counts the problem itself.
                            checkClipboard();
                            advanceTopItem(SecurityScanActivity.this, clipboardClear);
                        }
                        break;
                    case 3:
                        // Browser history always passes.
                        advanceTopItem(SecurityScanActivity.this, true);


                        break;
                    case 4:
                        // nextInt(5) gives 0 to 4, modulo 3 maps that to 0, 1, 2, 0, 1, and the
                        // duration is 3000, 4000 or 5000 ms, with 3000 and 4000 twice as likely as
                        // 5000.
                        long duration = (new Random().nextInt(5) % 3 + 3) * 1000;
                        final List<Entry> appList = appLockManager.getAppList();
                        // Each tick shows the next package name while packageIndex is inside the
                        // list. With three apps, names 0, 1 and 2 appear and the last one stays
                        // until the delayed reset below.
                        appTicker.start(1000, 100, aLong -> {
                            if (appList.size() >= packageIndex + 1) {

                                Entry entry = appList.get(packageIndex);
                                if (entry != null) {
                                    virusItem.setPackageTextView(entry.getPackageName());
                                    packageIndex++;
                                }
                            }
                        });
                        if (securityScanListView != null) {
                            // Unlike advanceTopItem, this passes the random duration, so the virus
                            // item lasts as long as the name cycling.
                            securityScanListView.getCurrentTopItemView().Next(100, true, duration);
                        }
                        // After the same duration the cycling stops, the label is cleared and
                        // packageIndex returns to 0.
                        new Handler().postDelayed(() -> {
                            appTicker.stop();
                            virusItem.setPackageTextView("");
                            packageIndex = 0;
                        }, duration);
                        break;
                    default:
                        advanceTopItem(SecurityScanActivity.this, true);
                        break;
                }
            }

            @Override
            public void end() {
                // After a first scan, back is blocked so the result panel cannot be left by the
                // back button or back icons.
                if (firstScan) {
                    backAllowed = false;
                }
                // An already optimized feature skips the result panel and records zero problems.
                if (securityStore.isOptimized(AntivirusModule.TYPE_ANTIVIRUS)) {
                    SecurityEndActivity.launch(SecurityScanActivity.this, getFromSource());
                    SecurityScanActivity.this.finish();
                    AntivirusStats.recordScanResult(0);

                } else {
                    AntivirusStats.recordScanResult(problemCount);
                    if (problemCount > 0) {

                        // The auto-resolve path below depends on the preference read here, not on
                        // the firstScan field.
                        boolean first = PreferenceUtils.getBoolean("first_security", true);
                        AppLog.log(getClass().getSimpleName(), "init");
                        // Fills in the app count, the risk count and which problem rows are
                        // visible before the panel appears.
                        refreshStatus();
                        // After one second the status bar turns to the danger color and rl_second
                        // is shown. The null check covers a delayed run that finds the view
                        // unbound.
                        new Handler().postDelayed(() -> runOnUiThread(() -> {
                            getWindow().setStatusBarColor(ColorResolver.getColor(SecurityScanActivity.this, R.color.color_danger));
                            if (rlSecond == null) {
                                return;
                            }
                            rlSecond.setVisibility(View.VISIBLE);
                        }), 1000);
                        // On a first scan the feature is marked optimized and first_security is
                        // cleared at once. Two seconds later the result rows animate away without
                        // a tap, or the end screen opens if none is visible.
                        if (first) {
                            securityStore.markOptimized(AntivirusModule.TYPE_ANTIVIRUS);
                            PreferenceUtils.putBoolean("first_security", false);
                            new Handler().postDelayed(() -> runOnUiThread(() -> {
                                if (!addPendingViews(linClipbrd, linDanger, llNoAntivirus, llProtection, linBottomClipbrd, llSafe)) {
                                    SecurityEndActivity.launch(SecurityScanActivity.this, getFromSource());
                                    SecurityScanActivity.this.finish();
                                }

                            }), 2000);
                        }
                    } else {
                        // With no problems, the first-scan flag is still cleared and the feature
                        // is marked optimized, so later scans pass every check.
                        boolean first = PreferenceUtils.getBoolean("first_security", true);
                        if (first) {
                            PreferenceUtils.putBoolean("first_security", false);
                        }
                        SecurityEndActivity.launch(SecurityScanActivity.this, getFromSource());
                        securityStore.markOptimized(AntivirusModule.TYPE_ANTIVIRUS);
                        SecurityScanActivity.this.finish();
                    }
                }

            }
        });

        securityScanListView.setCustomScanItemViewList(list);
        securityScanListView.start();

        // Shows 1 to 100, one number per tick. On the tick after 100, displayNumber is 101 and the
        // ticker stops.
        numberTicker.start(50, 100, numberTick = aLong -> {
            if (displayNumber <= 100) {
                if (tvNum != null) {
                    tvNum.setText(displayNumber + "");
                }
                displayNumber = displayNumber + 1;
            } else {
                numberTicker.stop();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The impression is logged while interstitialShown is false, whether or not back then
        // leaves the screen.
        if (!interstitialShown) {
            AdEventLogger.logEvent("interstitial_result", "impression");
        }

        if (backAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // With the queue empty, any later animateNextView call finds size 0 and stops.
        if (pendingViews != null) {
            pendingViews.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the ticker freezes displayNumber, which onResume uses to decide whether to
        // restart it.
        if (numberTicker != null) {
            numberTicker.stop();
        }
        if (lottieScan != null) {
            lottieScan.pauseAnimation();
        }
        // The Lottie view and the item animator set are released only when the activity is
        // finishing; a plain pause keeps them for resumeAnimation.
        if (isFinishing()) {
            AnimationReleaser.release(lottieScan);
            if (itemAnimatorSet != null) {
                AnimationReleaser.release(itemAnimatorSet);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(SecurityScanActivity.class.getSimpleName(), "onResume");
        // Runs on every resume, which is where a return from app lock setup is picked up.
        refreshStatus();
        // The progress number stopped in onPause counts on from where it was.
        if (numberTick != null && displayNumber <= 100) {
            numberTicker.start(50, 100, numberTick);
        }
        if (lottieScan != null) {
            lottieScan.resumeAnimation();
        }
    }

    @OnClick({R.id.image_back_security, R.id.lin_clipbrd, R.id.tv_bottom_click, R.id.image_back_security2, R.id.lin_app_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back_security:
                onBackPressed();
                break;
            case R.id.lin_clipbrd:
                // Tapping the clipboard row clears the clipboard, takes one off problemCount and
                // swaps the row for its bottom variant.
                clearClipboard();
                if (tvStatuDetail != null) {
                    tvStatuDetail.setText(problemCount + "风险");
                }
                if (linClipbrd != null) {
                    linClipbrd.setVisibility(View.GONE);
                }
                if (linBottomClipbrd != null) {
                    linBottomClipbrd.setVisibility(View.VISIBLE);
                }
                // If app lock is also on, nothing is left, so the feature is marked optimized and
                // the end screen opens without the row animation.
                if (clipboardClear && appLockOn) {
                    if (linDanger != null) {
                        linDanger.setVisibility(View.GONE);
                    }
                    securityStore.markOptimized(AntivirusModule.TYPE_ANTIVIRUS);
                    SecurityEndActivity.launch(this, getFromSource());
                    finish();
                }
                break;
            case R.id.tv_bottom_click:
                // Records the count before clearing the clipboard lowers it.
                AntivirusStats.recordResolve(problemCount);
                refreshAppLock = false;

                if (!clipboardClear) {
                    clearClipboard();
                }
                if (tvStatuDetail != null) {
                    tvStatuDetail.setText(problemCount + "风险");
                }
                if (linBottomClipbrd != null) {
                    linBottomClipbrd.setVisibility(View.VISIBLE);
                }
                // Marked optimized before the rows animate, so a later scan passes even if this
                // screen is left mid-animation.
                securityStore.markOptimized(AntivirusModule.TYPE_ANTIVIRUS);

                // animate the remaining result views away, or go straight to the end screen
                if (!addPendingViews(linClipbrd, linDanger, llNoAntivirus, llProtection, linBottomClipbrd, llSafe)) {
                    SecurityEndActivity.launch(this, getFromSource());
                    finish();
                }
                break;
            case R.id.image_back_security2:
                // Checked here as well, so when back is blocked this icon neither logs the
                // impression nor leaves the screen.
                if (backAllowed) {
                    onBackPressed();
                }
                break;
            case R.id.lin_app_lock:
                // refreshStatus re-reads the real state on resume.
                refreshAppLock = true;
                String password = ServiceLocator.getInstance().createInstance(AppLockModel.class).getPassword();
                if (TextUtils.isEmpty(password)) {
                    // no password set yet
                    AppLockGuideActivity.startAppLockGuide(this);
                } else {
                    AppLockActivity.startAppLock(this, 4);
                }
                break;
        }
    }

    /**
     * Slides the front queued view left by its width while fading it and shrinking its height,
     * over 500 ms. The end listener hides and removes it, then calls this method again, so views
     * leave one after another.
     */
    private void animateNextView() {

        if (pendingViews == null || pendingViews.size() == 0) {
            itemAnimating = false;
            return;
        }

        // keyAt(0) is the smallest key, which is the oldest entry, because keys only grow.
        View animView = pendingViews.get(pendingViews.keyAt(0));

        if (animView == null) {
            itemAnimating = false;
            return;
        }
        itemAnimating = true;
        if (itemAnimatorSet != null) {
            itemAnimatorSet.cancel();
            AnimationReleaser.release(itemAnimatorSet);
        }
        itemAnimatorSet = new AnimatorSet();
        // getWidth is read now, so a view that has not been laid out has width 0 and only fades
        // and shrinks.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(animView, "translationX", 0f, -animView.getWidth());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, "scaleY", 1f, 0f);
        itemAnimatorSet.playTogether(alpha, translationX, scaleY);
        itemAnimatorSet.setDuration(500);
        itemAnimatorSet.start();

        itemAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Each finished view takes one off problemCount, and the header turns blue
                    // once the count is already 0. For example, with two problems and three rows
                    // the count goes 2 to 1 to 0, and the third row turns the header blue.
                    if (problemCount == 0) {
                        getWindow().setStatusBarColor(ColorResolver.getColor(SecurityScanActivity.this, R.color.blueMain));
                        linTop.setBackgroundColor(getResources().getColor(R.color.blueMain));
                        tvStatus.setText("已解决");
                        tvStatuDetail.setText("0风险");

                    } else if (problemCount > 0) {
                        problemCount--;
                        tvStatuDetail.setText(problemCount + "风险");
                    }


                    animView.setVisibility(View.GONE);
                    // Removing the front moves the next view to keyAt(0).
                    pendingViews.removeAt(0);

                    // When the last row is gone the end screen opens, and the following
                    // animateNextView call finds the queue empty and clears itemAnimating.
                    if (pendingViews.size() == 0) {
                        SecurityEndActivity.launch(SecurityScanActivity.this, getFromSource());
                        finish();
                    }
                    animateNextView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The clipboard counts as not clear only when the first item of the primary clip has non-empty
     * text. No clip, an empty clip or any exception counts as clear. Each call that finds text
     * adds one problem.
     */
    private void checkClipboard() {
        try {
            ClipboardManager cmgr = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmgr == null) {
                clipboardClear = true;
            }
            try {
                if (!cmgr.hasPrimaryClip()) {
                    clipboardClear = true;
                }
                // The result here overrides the hasPrimaryClip check above. A first item with no
                // text, such as one holding only a URI, counts as clear.
                ClipData cdata = cmgr.getPrimaryClip();
                if (cdata != null && cdata.getItemCount() > 0
                        && !TextUtils.isEmpty(cdata.getItemAt(0).getText())) {
                    clipboardClear = false;
                } else {
                    clipboardClear = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                clipboardClear = true;
            }
        } catch (Exception e) {
            clipboardClear = true;
        }
        if (!clipboardClear) {
            problemCount++;
        }
    }

    /**
     * Brings the result panel in line with the current state: app count, risk count and which
     * problem rows show. When the clipboard is clear and app lock is on, it marks the feature
     * optimized and animates the rows away or opens the end screen. It returns early while
     * tvAppsize is unbound.
     */
    private void refreshStatus() {
        try {
            if (tvAppsize == null) {
                return;
            }
            tvAppsize.setText(appScanner.countLaunchableApps(getPackageManager()) + "个应用已被扫描");
            tvStatuDetail.setText(problemCount + "风险");

            // Re-reads the app lock state only after the user has gone to set it up. Otherwise the
            // value from the scan is kept. The problem counts as solved once the lock is on.
            if (refreshAppLock && !appLockOn) {
                appLockOn = appLockManager.isAppLockEnabled();
                if (appLockOn) {
                    problemCount--;
                    tvStatuDetail.setText(problemCount + "风险");
                }
            }
            // The app lock row shows only while the lock is off.
            if (linAppLock != null) {
                if (!appLockOn) {
                    linAppLock.setVisibility(View.VISIBLE);

                } else {
                    linAppLock.setVisibility(View.GONE);
                }
            }

            // A clear clipboard shows the bottom clipboard row. Otherwise the top row, which
            // clears the clipboard when tapped, is shown.
            if (clipboardClear) {
                if (linBottomClipbrd != null) {
                    linBottomClipbrd.setVisibility(View.VISIBLE);
                }
            } else {
                if (linClipbrd != null) {
                    linClipbrd.setVisibility(View.VISIBLE);
                }
            }
            // Both checks passing means no problems remain, so the risk text is set to 0 whatever
            // problemCount holds.
            if (clipboardClear && appLockOn) {
                tvStatuDetail.setText("0风险");
                securityStore.markOptimized(AntivirusModule.TYPE_ANTIVIRUS);

                if (!addPendingViews(linClipbrd, linDanger, llNoAntivirus, llProtection, linBottomClipbrd, llSafe)) {
                    SecurityEndActivity.launch(SecurityScanActivity.this, getFromSource());
                    SecurityScanActivity.this.finish();
                }


            }
        } catch (Exception e) {
            // Any exception is only printed, and the steps after it are skipped.
            e.printStackTrace();
        }
    }

}
