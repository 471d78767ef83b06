package app.core;

import android.util.Log;

/**
 * Usage events of the private album (type 1 images, 2 videos), written to the log.
 */
public class PrivatePhotoStats {
    private static final String TAG = "PrivatePhotoStats";

    public static void recordAdd(int type) {
        Log.i(TAG, "add type=" + type);
    }

    public static void recordHide(int type) {
        Log.i(TAG, "hide type=" + type);
    }

    public static void recordUnhide(int type) {
        Log.i(TAG, "unhide type=" + type);
    }
}
