/*
 * Base splash screen that requests a splash ad, shows it in a subclass container, and moves on to
 * goToMain when the ad closes, fails or a timeout fires. Mediation callbacks act only for the
 * splash ad key. A timer started on the first display attempt bounds the wait, and an impression
 * stops it. mCanJumpImmediately ties jumps to the resume/pause cycle, so navigation happens while
 * the activity is in front. An open first-run policy dialog blocks both display and failure jumps,
 * and its answer itself calls goToMain or finish.
 */
package cm.logic.tool;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMWakeMgr;
import cm.lib.tool.CMBaseActivity;
import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsMMkv;
import cm.lib.utils.UtilsPermissions;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.core.init.in.IInitMgrListener;
import cm.logic.utils.UtilsMgr;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

/**
 * 异步请求开屏广告
 * 展示广告
 */
public abstract class CMSplashActivity extends CMBaseActivity implements IMediationMgrListener {

    public static final String VALUE_STRING_EXTRA_FROM = "from";
    /**
     * MMKV key set to true after either answer, so the policy dialog appears only until it is
     * first answered.
     */
    public static final String KEY_HAS_REQUEST_POLICY = "splash_has_request_policy";

    public String mFrom;
    public String mScene;

    public ICMTimer mTimer;
    public IMediationMgr mIMediationMgr;

    /**
     * Set by a splash impression seen while the timer exists; later failures are then ignored.
     */
    public boolean mHasImpression;
    /**
     * Result of the last showAdView call; once true, showSplashAd does nothing.
     */
    public boolean mHasShow;

    /**
     * False until the first onResume and while paused. A jump request arriving while it is false
     * only sets it true, and the next onResume performs the jump.
     */
    public boolean mCanJumpImmediately = false;
    /**
     * True while the policy dialog is open.
     */
    public boolean mIsShowingPolicy = false;

    @Override
    public void finish() {
        super.finish();
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mIMediationMgr != null) {
            mIMediationMgr.removeListener(this);
        }
    }

    public String getFrom() {
        return mFrom;
    }

    public String getScene() {
        return mScene;
    }

    @Override
    public void onAdLoaded(IMediationConfig iMediationConfig, Object o) {
        if (TextUtils.equals(iMediationConfig.getAdKey(), getSplashAdKey())) {
            showSplashAd();
        }
    }

    @Override
    public void onAdClosed(IMediationConfig iMediationConfig, Object o) {
        // Closing the ad moves on: right away if resumed, otherwise at the next onResume.
        if (TextUtils.equals(iMediationConfig.getAdKey(), getSplashAdKey())) {
            jumpWhenCanClick();
        }
    }

    @Override
    public void onAdClicked(IMediationConfig iMediationConfig, Object o) {

    }

    @Override
    public void onAdFailed(IMediationConfig iMediationConfig, int error, Object o) {
        if (TextUtils.equals(getSplashAdKey(), iMediationConfig.getAdKey())) {
            // Once an impression was recorded, or while the policy dialog is open, a failure does
            // not navigate.
            if (mHasImpression) {
                return;
            }
            if (mIsShowingPolicy) {
                return;
            }
            // 广告失败 跳转下一页面
            jumpWhenCanClick();
        }
    }

    @Override
    public void onAdComplete(IMediationConfig iMediationConfig, Object o) {

    }

    @Override
    public void onAdImpression(IMediationConfig iMediationConfig, Object o) {
        // 广告展示后停止超时计时
        if (mTimer != null && TextUtils.equals(getSplashAdKey(), iMediationConfig.getAdKey())) {
            mHasImpression = true;
            mTimer.stop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsLog.log("splash", "create", null);
        UtilsLog.aliveLog("splash", null);

        // A missing type extra makes the source "icon"; the scene is passed to logging only when
        // present.
        mFrom = getIntent().getStringExtra("intent_extra_type");
        mScene = getIntent().getStringExtra("intent_extra_scene");
        if (TextUtils.isEmpty(mFrom)) {
            mFrom = "icon";
        }
        if (!TextUtils.isEmpty(mScene)) {
            UtilsLog.aliveStart(mFrom, mScene);
        } else {
            UtilsLog.aliveStart(mFrom);
        }

        mIMediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mIMediationMgr.addListener(this, this);

        CMLibFactory.getInstance()
                .createInstance(ICMWakeMgr.class)
                .setWakeType("icon", "");

        IInitMgr iInitMgr = CMLogicFactory.getInstance().createInstance(IInitMgr.class);
        // If init has already finished, both the splash ad and the subclass's other ads are
        // requested now; otherwise they are requested once init completes.
        if (iInitMgr.hasInit()) {
            requestSplashAd();
            requestAd();
        } else {
            iInitMgr.addListener(this, new IInitMgrListener() {
                @Override
                public void onInitComplete() {
                    requestSplashAd();
                    requestAd();
                }
            });
        }
        if (isShowPolicyAlert()) {
            requestPolicy();
        }
    }

    /**
     * Defaults to true; a subclass may override it to skip the policy check.
     */
    public boolean isShowPolicyAlert() {
        return true;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCanJumpImmediately) {
            jumpWhenCanClick();
        }
        mCanJumpImmediately = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mCanJumpImmediately = false;
    }

    private void requestSplashAd() {
        mIMediationMgr.requestAdAsync(getSplashAdKey(), getSplashRequestScene());
    }

    public abstract String getSplashAdKey();

    public void onUserAgreePolicy() {
    }

    public void onUserRefusePolicy() {
    }

    /**
     * Stops the timeout so it cannot call goToMain again after this jump.
     */
    private void jump() {
        if (mTimer != null) {
            mTimer.stop();
        }
        goToMain();
    }

    private void jumpWhenCanClick() {
        if (mCanJumpImmediately) {
            jump();
        } else {
            mCanJumpImmediately = true;
        }
    }

    public abstract void goToMain();

    public void requestPolicy() {
        // Posting to the decor view defers the policy check until after onCreate returns.
        getWindow().getDecorView().post(() -> checkPolicy());
    }

    private void checkPolicy() {
        // Keyed on having answered, not on agreeing, so a refusal also stops the dialog from
        // showing again.
        if (!UtilsMMkv.getBoolean(KEY_HAS_REQUEST_POLICY)) {
            // 第一次启动
            mIsShowingPolicy = true;
            new PolicyDialog(this, getPolicyDialogContent(), new PolicyDialog.IPolicyDialogCallback() {
                @Override
                public void onAgree() {
                    mIsShowingPolicy = false;
                    UtilsMMkv.putBoolean(KEY_HAS_REQUEST_POLICY, true);
                    onUserAgreePolicy();
                    goToMain();
                }

                @Override
                public void onRefuse() {
                    mIsShowingPolicy = false;
                    UtilsMMkv.putBoolean(KEY_HAS_REQUEST_POLICY, true);
                    IConfigMgr iConfigMgr = UtilsMgr.getLogicMgr(IConfigMgr.class);
                    // Refusal either finishes the splash, when config says to quit on refusal, or
                    // reports the refusal and continues to main.
                    if (iConfigMgr.isQuitWhenRefuse()) {
                        finish();
                    } else {
                        onUserRefusePolicy();
                        goToMain();
                    }
                }
            }).show(true, false);
        } else {
            // The policy was answered before: the splash ad flow (close, failure or timeout) leads
            // on to main.
            if (UtilsPermissions.hasUserAgreePolicy()) {
                onUserAgreePolicy();
            } else {
                onUserRefusePolicy();
            }
        }
    }

    public abstract SpannableString getPolicyDialogContent();

    public abstract void requestAd();

    /**
     * Kept as one instance so showSplashAd can remove a pending post before posting again, leaving
     * at most one display queued.
     */
    public Runnable mRunnable = () -> displaySplashAd();

    public void showSplashAd() {
        // Skips when already shown or while the policy dialog is up; a load that arrives during
        // the dialog is not displayed later by this method.
        if (mHasShow) {
            return;
        }
        if (mIsShowingPolicy) {
            return;
        }
        startTimer();
        ViewGroup container = getContainer();
        if (container != null) {
            container.removeCallbacks(mRunnable);
            container.post(mRunnable);
        }
    }

    /**
     * Started once; later calls keep the first timer, so the timeout counts from the first display
     * attempt and calls onTimeout after getDelayTime.
     */
    public void startTimer() {
        if (mTimer != null) {
            return;
        }
        mTimer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        mTimer.start(getDelayTime(), 0, (aLong) -> onTimeout(aLong));
    }

    private void onTimeout(long time) {
        // The elapsed-time argument is ignored; the timeout navigates directly, bypassing the
        // resume check in jumpWhenCanClick.
        jump();
    }

    private void displaySplashAd() {
        // mHasShow takes showAdView's result, so a failed display lets a later load try again; a
        // new splash request follows every display attempt.
        mHasShow = mIMediationMgr.showAdView(getSplashAdKey(), getContainer());
        requestSplashAd();
    }

    public abstract ViewGroup getContainer();

    public abstract long getDelayTime();

    /**
     * Scene sent with every splash request; override to change it.
     */
    public String getSplashRequestScene() {
        return "splash";
    }
}
