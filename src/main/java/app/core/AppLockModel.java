/*
 * Stores the lock settings in the app's preferences and watches which app is in front.
 * startMonitoring, which only starts once both permissions are granted, registers the screen-off
 * receiver and a polling timer. Each poll reads the usage events of the last minute and hands the
 * newest foreground package to onForegroundChanged. That method keeps unlockedApps current and
 * shows an overlay when shouldLock agrees. unlock and markUnlocked add entries to unlockedApps,
 * and the screen-off receiver clears them in screen-off mode. Listeners in observers hear about
 * list changes, permission grants and successful unlocks.
 */
package app.core;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.im.CMObserver;

import com.quameza.app.core.appLock.AppLockAlert;
import com.quameza.app.core.appLock.AppLockAlertB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app lock model and monitor. One store (the app's preferences) holds the password, lock
 * type, locked apps, pattern visibility, security question, relock mode and reminder; the monitor
 * polls the foreground app and shows the lock overlay over a locked one.
 */
public class AppLockModel {

    /** Relock modes: on leaving the app (after the lock delay), on screen off, five minutes after leaving. */
    public static final int MODE_EXIT = 100;
    public static final int MODE_SCREEN_OFF = 101;
    public static final int MODE_EXIT_FIVE_MIN = 102;

    static final String KEY_PASSWORD = "app_lock_password";
    static final String KEY_LOCK_TYPE = "app_lock_type";
    static final String KEY_LOCKED_APPS = "app_lock_apps";
    static final String KEY_PATTERN_VISIBLE = "app_lock_pattern_visible";
    static final String KEY_LOCK_MODE = "app_lock_mode";
    static final String KEY_REMINDER = "app_lock_secret_reminder";
    static final String KEY_OPEN = "app_lock_open";
    static final String KEY_REQUEST = "request";
    static final String KEY_ANSWER = "answer";

    static final long POLL_MILLIS = 500;
    static final long FIVE_MINUTES = 5 * 60 * 1000L;

    public final Context context;
    public final CMObserver<AppLockListener> observers = new CMObserver<>();
    /** Unlocked apps: the time they were left, or -1 while still in front. */
    public final Map<String, Long> unlockedApps = new HashMap<>();
    /**
     * The package from the last poll; it stays null until the first poll that finds one.
     */
    public String foregroundPackage;
    /**
     * Starts at 0, so in MODE_EXIT a left app relocks on the next check unless a delay was set.
     */
    public long lockDelay;
    public boolean lockEnabled = true;
    /**
     * Guards startMonitoring, so the receiver and the timer are only set up once.
     */
    public boolean monitoring;
    public AppLockAlert alert;
    public AppLockAlertB alertB;
    public CountdownTimer pollTimer;

    public BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // In screen-off mode isUnlocked ignores leave times, so clearing the map here is what
            // relocks apps in that mode.
            if (getLockMode() == MODE_SCREEN_OFF) {
                unlockedApps.clear();
            }
        }
    };

    public AppLockModel(Context context) {
        this.context = context;
    }

    // ---- listeners

    public void addListener(LifecycleOwner owner, AppLockListener listener) {
        observers.addListener(owner, listener);
    }

    public void removeListener(AppLockListener listener) {
        observers.removeListener(listener);
    }

    // ---- store

    public String getPassword() {
        // With no saved password this reads as empty, which keeps isAppLockEnabled false.
        return PreferenceUtils.getString(KEY_PASSWORD, "");
    }

    /**
     * Writes the secret and its type together but leaves the on/off switch (KEY_OPEN) alone.
     */
    public void setPassword(String password, int lockType) {
        PreferenceUtils.putString(KEY_PASSWORD, password);
        PreferenceUtils.putInt(KEY_LOCK_TYPE, lockType);
    }

    /** 0 pattern, 1 number. */
    public int getLockType() {
        return PreferenceUtils.getInt(KEY_LOCK_TYPE, 0);
    }

    public boolean isAppLockEnabled() {
        // Both are needed: the switch must be on and a password must be saved.
        return PreferenceUtils.getBoolean(KEY_OPEN, false) && !TextUtils.isEmpty(getPassword());
    }

    public boolean isPatternEnabled() {
        return PreferenceUtils.getBoolean(KEY_PATTERN_VISIBLE, true);
    }

    public void setPatternEnabled(boolean visible) {
        PreferenceUtils.putBoolean(KEY_PATTERN_VISIBLE, visible);
    }

    public boolean isPatternVisible() {
        return isPatternEnabled();
    }

    public int getLockMode() {
        return PreferenceUtils.getInt(KEY_LOCK_MODE, MODE_EXIT);
    }

    public void setLockMode(int mode) {
        PreferenceUtils.putInt(KEY_LOCK_MODE, mode);
    }

    public boolean hasSecretGuard() {
        return !TextUtils.isEmpty(PreferenceUtils.getString(KEY_REQUEST, ""))
                && !TextUtils.isEmpty(PreferenceUtils.getString(KEY_ANSWER, ""));
    }

    /** The reminder to set a security question: off once one is saved or the user declined. */
    public boolean isSecretGuardReminderEnabled() {
        // Once a question and an answer are both saved, the reminder stays off whatever the stored
        // flag says.
        return !hasSecretGuard() && PreferenceUtils.getBoolean(KEY_REMINDER, true);
    }

    public void setSecretGuardReminderEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(KEY_REMINDER, enabled);
    }

    public List<String> getLockedApps() {
        // The locked apps are kept as one comma-joined string in the order setLocked wrote them.
        String saved = PreferenceUtils.getString(KEY_LOCKED_APPS, "");
        List<String> apps = new ArrayList<>();
        // An empty string must give an empty list, not a list holding one empty name.
        if (!TextUtils.isEmpty(saved)) {
            apps.addAll(Arrays.asList(saved.split(",")));
        }
        return apps;
    }

    public boolean isLocked(String packageName) {
        // This reads the store again on every call, so each poll sees the latest list.
        return getLockedApps().contains(packageName);
    }

    public void lockApp(Entry entry) {
        setLocked(entry.getPackageName(), true);
    }

    public void unlockApp(Entry entry) {
        setLocked(entry.getPackageName(), false);
    }

    public void setLocked(String packageName, boolean locked) {
        // The LinkedHashSet drops duplicates and keeps the order. For example, "a,b" plus a lock
        // of b stays "a,b", and then an unlock of a gives "b".
        Set<String> apps = new LinkedHashSet<>(getLockedApps());
        if (locked) {
            apps.add(packageName);
        } else {
            apps.remove(packageName);
        }
        PreferenceUtils.putString(KEY_LOCKED_APPS, TextUtils.join(",", apps));
        // Listeners are told even when the list did not change.
        observers.forEachObserver(AppLockListener::onAppListChanged);
    }

    /** Launchable apps except this one, each selected when locked. */
    public List<Entry> getAppList() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> locked = getLockedApps();
        Set<String> seen = new LinkedHashSet<>();
        List<Entry> list = new ArrayList<>();
        // The launcher query can return several activities per package; the seen set keeps only
        // the first and this app is skipped.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            if (pkg.equals(context.getPackageName()) || !seen.add(pkg)) {
                continue;
            }
            list.add(new Entry(pkg, String.valueOf(info.loadLabel(pm)), locked.contains(pkg)));
        }
        return list;
    }

    /** How many apps the lock could still protect. */
    public int getAppLockGuideCount() {
        // Counts the launchable apps that are not locked yet.
        int count = 0;
        for (Entry entry : getAppList()) {
            if (!entry.isSelected()) {
                count++;
            }
        }
        return count;
    }

    // ---- permissions

    public void onPermissionGranted() {
        observers.forEachObserver(AppLockListener::onPermissionChanged);
    }

    public void onPermissionGuideFinished() {
        startMonitoring();
    }

    // ---- monitor

    public void startMonitoring() {
        // Does nothing if monitoring already runs or if either the usage-stats or the overlay
        // permission is missing.
        if (monitoring || !IntentNavigator.hasUsageStatsPermission(context)
                || !IntentNavigator.hasAlertWindowPermission(context)) {
            return;
        }
        monitoring = true;
        context.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        pollTimer = new CountdownTimer();
        pollTimer.start(0, POLL_MILLIS, progress -> {
            String pkg = queryForegroundPackage();
            // A null result means no app came to the front in the last minute, and the state is
            // left as it is.
            if (pkg != null) {
                onForegroundChanged(pkg);
            }
        });
    }

    /** The app most recently brought to the front in the last minute, or null. */
    public String queryForegroundPackage() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - 60 * 1000L, now);
        // One Event object is reused and refilled for each event read.
        UsageEvents.Event event = new UsageEvents.Event();
        String pkg = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // Only the last foreground move in the window is kept.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                pkg = event.getPackageName();
            }
        }
        return pkg;
    }

    /** Called with the app in front: relocks by the chosen mode and locks a locked app. */
    public void onForegroundChanged(String pkg) {
        // The map only changes when the app in front changes. For example, with lockDelay 2000, an
        // unlocked A (-1) left for B at 10000 gets 10000. Back on A at 11500 it has been away
        // 1500, which is under 2000, so it is set to -1 again. Back at 13000 it has been away
        // 3000, so its entry is removed and the overlay shows.
        if (!TextUtils.equals(pkg, foregroundPackage)) {
            if (foregroundPackage != null && unlockedApps.containsKey(foregroundPackage)) {
                unlockedApps.put(foregroundPackage, SystemClock.elapsedRealtime());
            }
            foregroundPackage = pkg;
            if (isUnlocked(pkg)) {
                unlockedApps.put(pkg, -1L);
            } else {
                unlockedApps.remove(pkg);
            }
        }
        // This runs on every poll, not only on a change, so a locked app that stays in front keeps
        // its overlay.
        if (shouldLock(pkg)) {
            showAlert(pkg);
        }
    }

    public boolean shouldLock(String pkg) {
        return lockEnabled && isAppLockEnabled() && isLocked(pkg) && !isUnlocked(pkg);
    }

    public boolean isUnlocked(String pkg) {
        Long leftAt = unlockedApps.get(pkg);
        if (leftAt == null) {
            return false;
        }
        // An entry of -1 means the app is still in front. In screen-off mode any entry counts as
        // unlocked until the screen goes off.
        if (leftAt < 0 || getLockMode() == MODE_SCREEN_OFF) {
            return true;
        }
        long away = SystemClock.elapsedRealtime() - leftAt;
        // The five-minute mode uses FIVE_MINUTES; every other mode uses lockDelay.
        return away < (getLockMode() == MODE_EXIT_FIVE_MIN ? FIVE_MINUTES : lockDelay);
    }

    public void showAlert(String pkg) {
        if (LockStyleConfig.isLockStyleB()) {
            // The overlay for the configured style is created once, on first use.
            if (alertB == null) {
                alertB = new AppLockAlertB(context);
            }
            // The overlay is shown again only when it is not attached or belongs to another
            // package.
            if (!alertB.view.isAttachedToWindow() || !TextUtils.equals(pkg, alertB.packageName)) {
                alertB.show(pkg);
            }
        } else {
            if (alert == null) {
                alert = new AppLockAlert(context);
            }
            if (!alert.view.isAttachedToWindow() || !TextUtils.equals(pkg, alert.packageName)) {
                alert.show(pkg);
            }
        }
    }

    /**
     * Both styles are dismissed, since either one may have been shown.
     */
    public void dismissAlert() {
        if (alert != null) {
            alert.dismiss();
        }
        if (alertB != null) {
            alertB.dismiss();
        }
    }

    /** The app stays unlocked until it is relocked by the chosen mode. */
    public void markUnlocked(String pkg) {
        if (!TextUtils.isEmpty(pkg)) {
            // An app in front, or any app when the front app is unknown, gets -1. Any other app is
            // stamped now, so its relock delay starts at once.
            unlockedApps.put(pkg, TextUtils.equals(pkg, foregroundPackage) || foregroundPackage == null
                    ? -1L : SystemClock.elapsedRealtime());
        }
    }

    /** Releases a package (null or empty releases only the lock screens) and tells the listeners. */
    public void unlock(String pkg) {
        // The entry is written before the overlay goes away, so the next poll does not lock the
        // app again.
        markUnlocked(pkg);
        dismissAlert();
        observers.forEachObserver(AppLockListener::onAuthSuccess);
    }
}
