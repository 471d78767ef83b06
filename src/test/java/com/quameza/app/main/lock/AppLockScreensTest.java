/*
 * Tests the app lock screens and the AppLockManager overlay, each started from the intent its
 * caller sends and driven with taps, keys and drawn patterns. setUp registers an AppLockManager
 * and resolves the AppLockModel key through that registration, so the screens and the test's
 * manager field can be checked against the same state. useLockStyle registers a PrefsService that
 * returns a fixed lock style; as the tests show, style 1 leads to AppLockActivity and the pattern
 * overlay, and style 2 leads to AppLockBActivity and alertB. Helpers turn a started intent into a
 * built activity, replay a pattern as touch events, and read text views. The tests then check
 * passwords, lock types, locked packages, toasts and the next started activity.
 */
package com.quameza.app.main.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.core.AppLockManager;
import app.core.AppLockListener;
import app.core.AppLockModel;
import app.core.PreferenceUtils;
import app.core.PrefsService;
import app.core.ServiceLocator;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.NumberLockLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app lock screens, each started with the intent its callers send and driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockScreensTest {

    private Application app;
    private AppLockManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceLocator.init(app);
        ServiceLocator.register(AppLockManager.class, c -> new AppLockManager(c));
        // The model factory asks the locator for the AppLockManager, so code that wants
        // AppLockModel is served through the manager registration.
        ServiceLocator.register(AppLockModel.class, c -> ServiceLocator.getInstance().get(AppLockManager.class));
        manager = ServiceLocator.getInstance().get(AppLockManager.class);
        // Style 1 is the default for every test. Tests of screen B or of alertB call
        // useLockStyle(2) before they build anything.
        useLockStyle(1);
    }

    /** Runs what the screens posted, such as ButterKnife re-enabling clicks for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void useLockStyle(int style) {
        // getIndex and getLockStyle both return the style, and the other methods are stubs with
        // empty results. Tests that call this again with 2 rely on the later registration being
        // the one the screens look up.
        ServiceLocator.register(PrefsService.class, c -> new PrefsService() {
            public void loadFromJson(JSONObject jsonObject) {
            }

            public JSONObject toJson() {
                return new JSONObject();
            }

            public String buildCacheId() {
                return "";
            }

            public int getIndex() {
                return style;
            }

            public int getLockStyle() {
                return style;
            }
        });
    }

    /** Starts the activity the way AppLockActivity.startAppLock sends it. */
    private Activity startAppLock(int status) {
        // Robolectric does not launch the activity that startAppLock requests, so the helper reads
        // the intent it sent and builds whichever class that intent names. This way the lock style
        // decides between screen A and screen B. The idle runs work the screen posted during
        // setup.
        AppLockActivity.startAppLock(app, status);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = intent.getComponent().getClassName().equals(AppLockBActivity.class.getName())
                ? Robolectric.buildActivity(AppLockBActivity.class, intent).setup().get()
                : Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Cells are numbered 1 to 9 and index rectList from 0, so draw(lock, 1, 2, 3, 6) touches
     * entries 0, 1, 2 and 5. The first point is sent as ACTION_DOWN and the others as ACTION_MOVE
     * at each cell's coordinates. A final ACTION_UP at (0, 0) ends the gesture, and all events
     * share one timestamp.
     */
    private static void draw(GestureLockView view, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int x = view.rectList.get(cells[i] - 1).getX();
            int y = view.rectList.get(cells[i] - 1).getY();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void patternIsSetOnScreenAAfterAMismatch() {
        // Status 1 opens the set-password flow used here, and status 4 opens the unlock flow
        // further down.
        AppLockActivity activity = (AppLockActivity) startAppLock(1);
        GestureLockView lock = activity.findViewById(R.id.view_lock);
        assertEquals(9, lock.rectList.size());

        // The first pattern moves the screen to the confirm title. A second, different pattern
        // shows the mismatch toast and returns to the first title, so the pattern has to be drawn
        // twice again.
        draw(lock, 1, 2, 3, 6);
        assertEquals(activity.getString(R.string.app_lock_confirm_title), text(activity, R.id.tv_app_lock_title));
        draw(lock, 1, 2, 3, 5);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.app_lock_init_title), text(activity, R.id.tv_app_lock_title));
        draw(lock, 7, 8, 9, 6);
        draw(lock, 7, 8, 9, 6);

        // The stored password is the cell numbers joined in drawing order: cells 7, 8, 9, 6 give
        // "7896".
        assertEquals("7896", manager.getPassword());
        assertTrue(manager.isAppLockEnabled());
        assertTrue(activity.isFinishing());
        assertEquals(AppLockListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppLockActivity unlock = (AppLockActivity) startAppLock(4);
        draw(unlock.mViewLock, 1, 2, 3, 6);
        assertEquals("解锁失败,请重新尝试", ShadowToast.getTextOfLatestToast());
        draw(unlock.mViewLock, 7, 8, 9, 6);
        assertTrue(unlock.isFinishing());
        assertEquals(AppLockListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numberPasswordIsSetAndUnlocksOnScreenB() {
        useLockStyle(2);
        AppLockBActivity activity = (AppLockBActivity) startAppLock(1);
        // tv_change switches screen B from the pattern to the number pad.
        activity.findViewById(R.id.tv_change).performClick();
        NumberLockLayout pad = activity.findViewById(R.id.layout_number_lock);
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertEquals(activity.getString(R.string.app_number_lock_init_title), text(activity, R.id.tv_app_lock_title));

        // split("") gives eight one-digit strings: four digits to enter the code and four to
        // confirm it. The result is "2468" with lock type 1, while the pattern password in a later
        // test uses type 0.
        for (String key : "24682468".split("")) {
            pad.onKey(key);
        }
        assertEquals("2468", manager.getPassword());
        assertEquals(1, manager.getLockType());
        assertTrue(activity.isFinishing());
        // The set flow started an activity of its own, and clearing the queue lets startAppLock
        // read the unlock intent instead.
        shadowOf(app).clearNextStartedActivities();

        AppLockBActivity unlock = (AppLockBActivity) startAppLock(4);
        assertEquals(View.VISIBLE, unlock.mLayoutNumberLock.getVisibility());
        // In unlock mode the pad is shown and the switch to the pattern is hidden; "1111" is the
        // wrong code that brings up the failure toast.
        assertEquals(View.GONE, unlock.mTvChange.getVisibility());
        for (String key : "1111".split("")) {
            unlock.mLayoutNumberLock.onKey(key);
        }
        assertEquals("解锁失败,请重新尝试", ShadowToast.getTextOfLatestToast());
        for (String key : "2468".split("")) {
            unlock.mLayoutNumberLock.onKey(key);
        }
        assertTrue(unlock.isFinishing());
        assertEquals(AppLockListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overlayFollowsStyleBAndTakesTheNumberPassword() {
        useLockStyle(2);
        // The number password, the app_lock_open preference and the locked package are all set
        // directly on the manager and in preferences before the foreground change, without going
        // through any screen.
        manager.setPassword("2468", 1);
        PreferenceUtils.putBoolean("app_lock_open", true);
        manager.setLocked("com.example.chat", true);

        manager.onForegroundChanged("com.example.chat");
        shadowOf(Looper.getMainLooper()).idle();
        // With style 2, bringing the locked package to the front attaches alertB with its number
        // pad showing.
        assertTrue(manager.alertB.view.isAttachedToWindow());
        assertEquals(View.VISIBLE, manager.alertB.mLayoutNumberLock.getVisibility());
        // The overlay is fed eight keys. After idling, the test expects the overlay to be detached
        // and the package no longer to need a lock.
        for (String key : "24682468".split("")) {
            manager.alertB.mLayoutNumberLock.onKey(key);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.alertB.view.isAttachedToWindow());
        assertFalse(manager.shouldLock("com.example.chat"));
    }

    @Test
    public void overlayFollowsTheLockedAppNowInFront() {
        // A pattern password (type 0) guards two packages. Bringing the game to the front and then
        // the bank leaves the overlay showing the bank, named by its package because no label is
        // installed for it.
        manager.setPassword("1236", 0);
        PreferenceUtils.putBoolean("app_lock_open", true);
        manager.setLocked("com.example.game", true);
        manager.setLocked("com.example.bank", true);

        manager.onForegroundChanged("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();
        manager.onForegroundChanged("com.example.bank");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.bank", manager.alert.mTvAppLockName.getText().toString());
        draw(manager.alert.mViewLock, 1, 2, 3, 6);
        // Unlocking frees only the bank; the game still needs the lock.
        assertFalse(manager.shouldLock("com.example.bank"));
        assertTrue(manager.shouldLock("com.example.game"));

        manager.onForegroundChanged("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.alert.view.isAttachedToWindow());
        // A close-system-dialogs broadcast with reason "homekey" is expected to detach the overlay
        // that came back for the game.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.alert.view.isAttachedToWindow());
    }

    private void installApp(String pkg, String label) {
        // Registers a launcher entry with the shadow package manager, so a query for MAIN/LAUNCHER
        // intents finds the package under the given label.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void listLocksTappedAppAndAsksForUsageAccess() {
        installApp("com.example.chat", "Chat");
        AppLockListActivity.startAppLockList(app);
        AppLockListActivity activity = Robolectric.buildActivity(AppLockListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // While the list is open the manager's lockEnabled is false, and pressing back at the end
        // turns it on. Robolectric's default app-op mode leads the list to show the usage-access
        // dialog, which is dismissed so the row can be clicked.
        assertFalse(manager.lockEnabled);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideUseageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView list = activity.findViewById(R.id.view_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row can be reached by child index because setup and the idle have already laid out
        // the RecyclerView.
        View row = list.getChildAt(0);
        assertEquals("Chat", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        // One tap adds the package to the locked set, marks its row as selected and shows a toast
        // that names the label.
        row.performClick();
        assertTrue(manager.getLockedApps().contains("com.example.chat"));
        assertTrue(row.findViewById(R.id.iv_item_select).isSelected());
        assertEquals("Chat 已加锁", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertTrue(manager.lockEnabled);
    }

    @Test
    public void permissionGuideOpensSettingsAndPollsUntilGranted() {
        useLockStyle(2);
        // With usage access denied, the list opens the tip dialog and shows mRelTop.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        AppLockListActivity activity = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        GuidePermissionTipDialog tip = (GuidePermissionTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(View.VISIBLE, activity.mRelTop.getVisibility());
        // The queue is cleared so that the next read returns only what the request button starts.
        shadowOf(app).clearNextStartedActivities();

        // The request button closes the tip and opens the usage-access settings. The screen then
        // keeps checking: nothing starts during the first simulated second while access is denied,
        // and the list is started again within 600 ms after access is allowed.
        tip.btRequest.performClick();
        assertFalse(tip.isShowing());
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(app).getNextStartedActivity());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(AppLockListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the usage-stats app op for this app's uid and package in the shadow AppOpsManager.
     */
    private void setUsageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void antivirusGuideLeadsToScanOrToAppLock() {
        installApp("com.example.chat", "Chat");
        AppLockSecretSettingActivity host = Robolectric.buildActivity(AppLockSecretSettingActivity.class).setup().get();
        // Built with true, the protect button opens SecurityScanActivity with from set to "dialog"
        // and closes the dialog. Built without the flag, the dialog fills its text with the
        // argument 1 and opens AppLockGuideActivity.
        GuideAntivirusDialog kill = new GuideAntivirusDialog(host, true);
        kill.show(true, false);
        kill.mBtDialogProtect.performClick();
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals("com.quameza.app.main.security.SecurityScanActivity", scan.getComponent().getClassName());
        assertEquals("dialog", scan.getStringExtra("from"));
        assertFalse(kill.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        GuideAntivirusDialog pitch = new GuideAntivirusDialog(host);
        pitch.show(true, false);
        assertEquals(String.format(host.getString(R.string.app_lock_guide_dialog_text), 1), pitch.mTvDialogText.getText().toString());
        pitch.mBtDialogProtect.performClick();
        assertEquals(AppLockGuideActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guidePicksAppsThenAsksForThePassword() {
        installApp("com.example.chat", "Chat");
        AppLockGuideActivity.startAppLockGuide(app);
        AppLockGuideActivity activity = Robolectric.buildActivity(AppLockGuideActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The number in the button text counts the picked apps: it reads 0 at first and 1 after
        // the second row is tapped. The button then asks for a password through AppLockActivity
        // and finishes the guide.
        assertEquals("开启保护(0)", activity.btAction.getText().toString());
        activity.rvList.getChildAt(1).performClick();
        assertEquals("开启保护(1)", activity.btAction.getText().toString());
        activity.btAction.performClick();
        assertEquals(AppLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsWritePatternVisibilityAndRelockMode() {
        // A bare Activity is used as the caller so that the intent startSecretSetting sends can be
        // read back from it.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        AppLockSecretSettingActivity.startSecretSetting(list);
        AppLockSecretSettingActivity activity = Robolectric.buildActivity(AppLockSecretSettingActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Both options start selected. After tapping, the pattern is hidden and the screen-off
        // relock mode replaces the exit-app mode, so only one relock option stays selected.
        assertTrue(activity.ivSwitch.isSelected());
        assertTrue(activity.tvExitAppLock.isSelected());

        activity.ivSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.tvScreenOffLock.performClick();
        assertFalse(manager.isPatternVisible());
        assertEquals(AppLockModel.MODE_SCREEN_OFF, manager.getLockMode());
        assertTrue(activity.tvScreenOffLock.isSelected());
        assertFalse(activity.tvExitAppLock.isSelected());
    }

    @Test
    public void securityQuestionIsSavedThenAnsweredToUnlock() {
        // Code 102 opens the screen that saves a security question, and code 101 with a package
        // opens the screen that checks the answer.
        SecretGuardActivity.launch(app, 102);
        SecretGuardActivity save = Robolectric.buildActivity(SecretGuardActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertFalse(manager.lockEnabled);
        save.tvRequest.performClick();
        // Advancing the clock by 300 ms gives the question popup time to show before its list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView questions = save.popupWindow.getContentView().findViewById(R.id.rv_pop_window);
        questions.getChildAt(1).performClick();
        save.etAnswer.setText("Lin");
        save.tvSave.performClick();
        // The chosen question and the answer are stored under "request" and "answer", and saving
        // turns lockEnabled on.
        assertEquals("你父亲的名字是？", PreferenceUtils.getString("request", ""));
        assertEquals("Lin", PreferenceUtils.getString("answer", ""));
        assertTrue(manager.lockEnabled);
        assertTrue(save.isFinishing());

        List<String> seen = new ArrayList<>();
        // The listener records every onAuthSuccess call, so "[auth]" proves there was exactly one
        // call, made after the right answer and not after the wrong one.
        manager.observers.addListener(new AppLockListener() {
            @Override
            public void onAuthSuccess() {
                seen.add("auth");
            }
        });
        SecretGuardActivity.launchWithPackage(app, 101, "com.example.chat");
        SecretGuardActivity answer = Robolectric.buildActivity(SecretGuardActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("你父亲的名字是？", answer.tvRequest.getText().toString());
        answer.etAnswer.setText("Wang");
        answer.tvSave.performClick();
        assertEquals("密保问题验证失败", ShadowToast.getTextOfLatestToast());
        answer.etAnswer.setText("Lin");
        answer.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[auth]", seen.toString());
        assertTrue(manager.isUnlocked("com.example.chat"));
        assertTrue(answer.isFinishing());
    }

    @Test
    public void secretSettingDialogTurnsReminderOff() {
        AppLockListActivity host = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        AppLockSecretSettingDialog dialog = new AppLockSecretSettingDialog(host);
        List<Integer> results = new ArrayList<>();
        // which reaches the listener as an Android dialog button code: -2 is BUTTON_NEGATIVE here,
        // and -1 in the agreement test is BUTTON_POSITIVE.
        dialog.setResultListener((d, which) -> results.add(which));
        dialog.show();
        assertNotNull(dialog.mTvOk);
        dialog.mTvCancel.performClick();
        assertFalse(manager.isSecretGuardReminderEnabled());
        assertEquals("[-2]", results.toString());
    }

    @Test
    public void listClosedFromTheSecretReminderTurnsTheScreenLockBackOn() {
        useLockStyle(2);
        // With style 2, pressing back on the list opens AppLockSecretSettingDialog. Cancelling it
        // finishes the list and turns lockEnabled back on.
        AppLockListActivity activity = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        assertFalse(manager.lockEnabled);
        activity.onBackPressed();
        ((AppLockSecretSettingDialog) ShadowDialog.getLatestDialog()).mTvCancel.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(manager.lockEnabled);
    }

    @Test
    public void privateAgreementDialogShowsOnItsHostAndReportsAgree() {
        AppLockSecretSettingActivity host = Robolectric.buildActivity(AppLockSecretSettingActivity.class).setup().get();
        GuidePrivateAgreementDialog dialog = new GuidePrivateAgreementDialog(host);
        List<Integer> results = new ArrayList<>();
        dialog.agreeListener = (d, which) -> results.add(which);
        dialog.show(false, false);
        // The title is expected to include the app's name resource.
        assertTrue(dialog.tvTitle.getText().toString().contains(host.getString(R.string.app_name)));
        dialog.tvAgree.performClick();
        assertEquals("[-1]", results.toString());
        assertFalse(dialog.isShowing());
    }
}
