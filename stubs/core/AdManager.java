package core;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the ad mediation SDK's screen ad host, which shows interstitials over an activity.
 * No ad network can be had: attaching is written to the Android log and no ad appears.
 */
public class AdManager {

    public void attach(Activity activity, FragmentManager fragmentManager) {
        Log.d("AdManager", "attach " + activity.getClass().getSimpleName());
    }
}
