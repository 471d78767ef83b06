package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.NumberLockLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock rules: setting, confirming and checking a password on both inputs, the one store, and
 * relocking by mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockModelTest {

    private Application app;
    private final List<String> events = new ArrayList<>();
    private String stored = "";

    private final PasswordCheckListener recorder = new PasswordCheckListener() {
        @Override
        public void onAppLockSuccess() {
            events.add("success");
        }

        @Override
        public void onAppLockFailure() {
            events.add("failure");
        }

        @Override
        public void onSetPasswordFailure() {
            events.add("tooShort");
        }

        @Override
        public void onResetFailure() {
            events.add("mismatch");
        }

        @Override
        public void onFirstPasswordInput(int lockType) {
            events.add("first" + lockType);
        }

        @Override
        public void onPasswordSet(String password, int lockType) {
            events.add("set " + password + " " + lockType);
        }

        @Override
        public boolean isUnlockSuccess(String password) {
            return password.equals(stored);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceLocator2.init(app);
        Services.registerAll();
    }

    /** Draws through the given cells (1-9) in one gesture. */
    static void draw(GestureLockView view, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int x = view.rectList.get(cells[i] - 1).getX();
            int y = view.rectList.get(cells[i] - 1).getY();
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void patternIsSetConfirmedAndChecked() {
        GestureLockView view = new GestureLockView(app);
        view.measure(View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 420, 420);
        view.setOnCheckPasswordListener(recorder);

        view.setLockViewStatus(1);
        draw(view, 1, 2, 3);
        draw(view, 1, 2, 3, 6);
        view.setLockViewStatus(2);
        draw(view, 1, 2, 3, 5);
        draw(view, 1, 2, 3, 6);
        stored = "1236";
        view.setLockViewStatus(3);
        draw(view, 1, 4, 7, 8);
        draw(view, 1, 2, 3, 6);

        assertEquals(9, view.rectList.size());
        assertEquals("[tooShort, first0, mismatch, set 1236 0, failure, success]", events.toString());
    }

    @Test
    public void numberIsSetConfirmedAndChecked() {
        NumberLockLayout pad = new NumberLockLayout(app);
        pad.setOnCheckPasswordListener(recorder);

        pad.setLockLayoutStatus(1);
        type(pad, "1", "2", "3", "4");
        pad.setLockLayoutStatus(2);
        type(pad, "1", "2", "4", NumberLockLayout.DELETE, "3", "5");
        type(pad, "1", "2", "3", "4");
        stored = "1234";
        pad.setLockLayoutStatus(4);
        type(pad, "9", "9", "9", "9");
        type(pad, "1", "2", "3", "4");

        assertEquals("[first1, mismatch, set 1234 1, failure, success]", events.toString());
    }

    private static void type(NumberLockLayout pad, String... keys) {
        for (String key : keys) {
            pad.onKey(key);
        }
    }

    @Test
    public void oneStoreServesEveryName() {
        AppLockManager manager = ServiceLocator2.getInstance().get(AppLockManager.class);
        Observable observable = ServiceLocator2.getInstance().createInstance(Observable.class);
        assertSame(manager, observable);

        manager.setPassword("2580", 1);
        observable.setPatternEnabled(false);
        assertEquals("2580", observable.getPassword());
        assertEquals(1, observable.getLockType());
        assertFalse(manager.isPatternVisible());
        assertFalse(observable.isAppLockEnabled());
        PreferenceUtils.putBoolean("app_lock_open", true);
        assertTrue(observable.isAppLockEnabled());

        assertTrue(observable.isSecretGuardReminderEnabled());
        PreferenceUtils.putString("request", "q");
        PreferenceUtils.putString("answer", "a");
        assertTrue(manager.isSecretGuardSet());
        assertFalse(observable.isSecretGuardReminderEnabled());
    }

    @Test
    public void lockedAppRelocksByMode() {
        AppLockManager manager = ServiceLocator2.getInstance().get(AppLockManager.class);
        manager.setPassword("1236", 0);
        PreferenceUtils.putBoolean("app_lock_open", true);
        manager.setLockDelay(5000);
        manager.setLocked("com.example.chat", true);

        manager.onForegroundChanged("com.example.chat");
        assertTrue(manager.shouldLock("com.example.chat"));
        assertFalse(manager.shouldLock("com.example.other"));
        manager.markUnlocked("com.example.chat");
        assertFalse(manager.shouldLock("com.example.chat"));

        // mode 100: left for less than the delay stays unlocked, longer relocks
        manager.onForegroundChanged("com.example.other");
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        assertFalse(manager.shouldLock("com.example.chat"));
        manager.onForegroundChanged("com.example.chat");
        manager.onForegroundChanged("com.example.other");
        ShadowSystemClock.advanceBy(Duration.ofMillis(6000));
        assertTrue(manager.shouldLock("com.example.chat"));

        // mode 102: five minutes
        manager.setLockMode(Observable.MODE_EXIT_FIVE_MIN);
        manager.markUnlocked("com.example.chat");
        ShadowSystemClock.advanceBy(Duration.ofMillis(60_000));
        assertFalse(manager.shouldLock("com.example.chat"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(300_000));
        assertTrue(manager.shouldLock("com.example.chat"));

        // mode 101: until the screen goes off
        manager.setLockMode(Observable.MODE_SCREEN_OFF);
        manager.markUnlocked("com.example.chat");
        ShadowSystemClock.advanceBy(Duration.ofMillis(600_000));
        assertFalse(manager.shouldLock("com.example.chat"));
        manager.screenOffReceiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(manager.shouldLock("com.example.chat"));

        // paused while the list or recovery is up
        manager.setLockEnabled(false);
        assertFalse(manager.shouldLock("com.example.chat"));
    }

    @Test
    public void monitorCoversLockedForegroundAppUntilUnlocked() {
        AppLockManager manager = ServiceLocator2.getInstance().get(AppLockManager.class);
        manager.setPassword("1236", 0);
        PreferenceUtils.putBoolean("app_lock_open", true);
        manager.setLocked("com.example.chat", true);
        List<String> seen = new ArrayList<>();
        manager.observers.addListener(new Item() {
            @Override
            public void onAuthSuccess() {
                seen.add("auth");
            }
        });

        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                "com.example.chat", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        manager.setForeground(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(manager.alert.view.isAttachedToWindow());
        assertEquals("com.example.chat", manager.alert.packageName);

        manager.unlock("com.example.chat");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(manager.alert.view.isAttachedToWindow());
        assertEquals("[auth]", seen.toString());
        manager.stopMonitoring();
    }
}
