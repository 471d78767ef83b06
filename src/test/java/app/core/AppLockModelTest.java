/*
 * A Robolectric test of the lock rule through AppLockManager. A locked package asks for the lock
 * on entry and stays open after unlock. It then relocks according to the current mode as the
 * shadowed clock moves forward or the screen-off receiver fires. setUp initialises the service
 * locator and registers services before each test.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The lock rule: relocking by mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockModelTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceLocator.init(app);
        Services.registerAll();
    }

    @Test
    public void lockedAppRelocksByMode() {
        AppLockManager manager = ServiceLocator.getInstance().get(AppLockManager.class);
        // A password, the lock switch preference, a 5000ms delay and one locked package are all
        // set before any foreground change.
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
        // 3000ms away is under the 5000ms delay, so the app stays unlocked; the later 6000ms
        // absence is over it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        assertFalse(manager.shouldLock("com.example.chat"));
        manager.onForegroundChanged("com.example.chat");
        manager.onForegroundChanged("com.example.other");
        ShadowSystemClock.advanceBy(Duration.ofMillis(6000));
        assertTrue(manager.shouldLock("com.example.chat"));

        // mode 102: five minutes
        manager.setLockMode(AppLockModel.MODE_EXIT_FIVE_MIN);
        // Unlocking again starts the five-minute count: 60s stays unlocked, and 360s in total
        // relocks.
        manager.markUnlocked("com.example.chat");
        ShadowSystemClock.advanceBy(Duration.ofMillis(60_000));
        assertFalse(manager.shouldLock("com.example.chat"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(300_000));
        assertTrue(manager.shouldLock("com.example.chat"));

        // mode 101: until the screen goes off
        manager.setLockMode(AppLockModel.MODE_SCREEN_OFF);
        manager.markUnlocked("com.example.chat");
        // 600s pass without a relock, so in this mode time alone does not lock.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600_000));
        assertFalse(manager.shouldLock("com.example.chat"));
        // The receiver is called directly with a screen-off intent instead of a real broadcast.
        manager.screenOffReceiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(manager.shouldLock("com.example.chat"));

        // paused while the list or recovery is up
        manager.setLockEnabled(false);
        assertFalse(manager.shouldLock("com.example.chat"));
    }
}
