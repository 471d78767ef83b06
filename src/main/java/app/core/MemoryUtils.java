/*
 * Reads the system's MemoryInfo afresh on each call and reports total and available memory in
 * whole megabytes.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory in megabytes.
 */
public class MemoryUtils {

    private static ActivityManager.MemoryInfo info(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        // Integer division truncates: 3221225472 bytes gives 3072, and any remainder under 1 MB is
        // dropped.
        return info(context).totalMem / (1024 * 1024);
    }

    public static long getAvailableMemory(Context context) {
        return info(context).availMem / (1024 * 1024);
    }
}
