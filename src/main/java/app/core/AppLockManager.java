package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.quameza.app.main.lock.AppLockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app lock engine over the {@link AppLockModel} (one shared instance serves both types):
 * it can be paused (while the lock list or recovery is up), never shows the overlay over an
 * excluded activity of this app, and keeps the lock screens' names for the model's members.
 */
public class AppLockManager extends AppLockModel {

    public List<Class> excludedActivities = new ArrayList<>();
    public Activity resumedActivity;

    public AppLockManager(Context context) {
        super(context);
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    resumedActivity = activity;
                    if (isExcluded()) {
                        dismissAlert();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (resumedActivity == activity) {
                        resumedActivity = null;
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /** How long an app left in relock mode 100 stays unlocked. */
    public void setLockDelay(long millis) {
        lockDelay = millis;
    }

    public void setExcludedActivities(List<Class> activities) {
        excludedActivities = activities;
    }

    public boolean isExcluded() {
        return resumedActivity != null && excludedActivities.contains(resumedActivity.getClass());
    }

    /** False pauses the lock and removes a shown overlay; true resumes it. */
    public void setLockEnabled(boolean enabled) {
        lockEnabled = enabled;
        if (!enabled) {
            dismissAlert();
        }
    }

    @Override
    public boolean shouldLock(String pkg) {
        return !isExcluded() && super.shouldLock(pkg);
    }

    /** This app is in front: the monitor runs while the permissions allow it. */
    public void setForeground(boolean foreground) {
        if (foreground) {
            startMonitoring();
        }
    }

    /** A launch that asks for the lock screen (extra APP_LOCK_STATUS) opens it; true when handled. */
    public boolean handleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("APP_LOCK_STATUS")) {
            return false;
        }
        AppLockActivity.startAppLock(context, intent.getIntExtra("APP_LOCK_STATUS", 4));
        return true;
    }

    // ---- the lock screens' names

    public void registerListener(Activity owner, AppLockListener listener) {
        addListener((LifecycleOwner) owner, listener);
    }

    public void addListener(AppLockListener listener, Activity owner) {
        addListener((LifecycleOwner) owner, listener);
    }

    public boolean isSecretGuardSet() {
        return hasSecretGuard();
    }

    /** One app unlocked on the lock screen (status 3). */
    public void unlockApp(String packageName) {
        markUnlocked(packageName);
    }
}
