package core;

import android.content.Context;

import app.core.LogUtils;
import app.core.PreferenceUtils;

/**
 * Turns the local log file on or off (the About screen's hidden switch).
 */
public class LogHelper {

    public static final String KEY_LOCAL_LOG = "local_log";

    public static void enableLocalLog(Context context, boolean enable) {
        PreferenceUtils.putBoolean(KEY_LOCAL_LOG, enable);
        LogUtils.log("local log " + (enable ? "on" : "off"));
    }
}
