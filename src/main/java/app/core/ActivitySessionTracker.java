/*
 * Measures how long each activity stays started and reports it as a "session" analytics event.
 * register hooks this instance into the Application's lifecycle callbacks. onActivityStarted
 * stamps a start time and onActivityStopped turns it into a duration, then flushes Analytics.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivitySessionTracker implements AppModule, Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by activity class, so two live instances of one class share and overwrite a single
     * start time; a stored 0 marks an entry already reported.
     */
    public Map<Class, Long> activityStartTimes = new HashMap<>();

    @Override
    public void register(Application context) {
        if (context == null) {
            return;
        }
        context.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        activityStartTimes.put(activity.getClass(), System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Long start = activityStartTimes.get(activity.getClass());
        if (start == null || start == 0) {
            return;
        }
        // For example, a start stamp of 1000 and a stop at 4500 reports time 3500 ms.
        long duration = System.currentTimeMillis() - start;
        if (duration <= 0) {
            return;
        }
        // Zeroing the entry before tracking means a second stop without a new start is dropped by
        // the check above.
        activityStartTimes.put(activity.getClass(), 0L);
        JSONObject object = new JSONObject();
        JsonUtil.put(object, "name", activity.getClass().getName());
        JsonUtil.put(object, "time", duration);
        Analytics.track("session", object);

        Analytics.flush();
    }

}
