/*
 * Checks runtime permissions with the package manager. getDeniedPermissions reduces the given
 * permissions to the ones not granted, and hasPermissions and hasRequiredPermission are built on
 * that list. isPolicyAgreed reads the stored flag of the splash policy dialog.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionUtils {

    /** The permissions the cleaning features need before the keep-alive service starts. */
    private static final String[] REQUIRED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Keeps the given order, and a duplicate is checked and listed again; called with no
     * permissions it returns an empty list.
     */
    public static ArrayList<String> getDeniedPermissions(Context context, String... permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Asking about no permissions counts as granted.
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    public static boolean hasRequiredPermission() {
        return hasPermissions(ServiceLocator.getContext(), REQUIRED);
    }

    /** The splash screen stops asking ("should_show_dialog" false) once the policy is agreed. */
    public static boolean isPolicyAgreed() {
        return !SpHelper.getBoolean("should_show_dialog", true);
    }
}
