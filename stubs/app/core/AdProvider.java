package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the vendor SDK's ad and permission-guide provider (auto-start and accessibility
 * guides drawn over the system settings). That SDK cannot be had: a guide opens the system
 * settings page itself and reports completion once the service is on; permission confirmations
 * are written to the Android log.
 */
public class AdProvider {

    private static final String TAG = "AdProvider";
    private final ListenerSet<EmptyCallback> callbacks = new ListenerSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity hostActivity;

    public void addListener(LifecycleOwner owner, EmptyCallback callback) {
        addCallback(owner, callback);
    }

    public void removeListener(EmptyCallback callback) {
        removeCallback(callback);
    }

    /** The callback is dropped when the owner is destroyed. */
    public void addCallback(LifecycleOwner owner, EmptyCallback callback) {
        callbacks.addListener(owner, callback);
    }

    public void removeCallback(EmptyCallback callback) {
        callbacks.removeListener(callback);
    }

    public void setHostActivity(Activity activity) {
        hostActivity = activity;
    }

    /**
     * Opens the accessibility settings from the host screen, then tells the callbacks it is done
     * once AppAccessibilityService is on; looks every half second while a callback is registered.
     */
    public void startGuide() {
        if (hostActivity != null) {
            try {
                hostActivity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            } catch (Exception e) {
                Log.w(TAG, "no accessibility settings", e);
            }
        }
        handler.removeCallbacks(checkGuide);
        handler.post(checkGuide);
    }

    private final Runnable checkGuide = new Runnable() {
        @Override
        public void run() {
            if (!callbacks.iterator().hasNext()) {
                return;
            }
            if (AppAccessibilityService.instance == null && !AccessibilityChecker.isServiceEnabled(
                    ServiceLocator.getContext(), AppAccessibilityService.class)) {
                handler.postDelayed(this, 500);
                return;
            }
            for (EmptyCallback callback : callbacks) {
                callback.onComplete();
            }
        }
    };

    public void confirmPermission(String permissionKey) {
        Analytics.logEvent("permission", "confirm " + permissionKey, null);
    }
}
