package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The gates the cleaning screens pass before they scan or delete: storage access, asked for with
 * request code 100 before a scan and 101 before a clean, and the permission to draw over other
 * apps.
 */
public class OverlayPermission {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStorage(Context context) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for storage access with request code 100 when it is missing; true means a request was
     * raised and the scan waits for its result.
     */
    public static boolean requestIfNeeded(Activity activity) {
        return request(activity, 100);
    }

    /** The gate before a clean: true means storage access is missing and was asked for (101). */
    public static boolean shouldBlock(Activity activity) {
        return request(activity, 101);
    }

    public static boolean request(Activity activity, int requestCode) {
        if (hasStorage(activity)) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, STORAGE, requestCode);
        return true;
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
