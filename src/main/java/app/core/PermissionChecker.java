/*
 * Checks a permission in two stages: first the Context permission grant, then the matching app-op
 * noted for the package. It returns 0 when granted, and -1 when the permission is denied or no
 * package is found for the uid. It returns -2 when the app-op is not in allowed mode.
 */
package app.core;

import android.content.Context;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;

public final class PermissionChecker {
    public static int checkPermissionForPackage(Context context, String permission, int pid, int uid, String packageName) {
        int checkPermission = context.checkPermission(permission, pid, uid);
        if (checkPermission == -1) {
            return -1;
        }
        String opString = AppOpsManagerCompat.permissionToOp(permission);
        // A permission with no app-op needs only the first check.
        if (opString == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            // With no package given, the first package sharing the uid is used.
            packageName = packagesForUid[0];
        }
        // Any app-op mode other than allowed (0) counts as refused.
        if (AppOpsManagerCompat.noteProxyOpNoThrow(context, opString, packageName) != 0) {
            return -2;
        }
        return 0;
    }

    public static int checkPermission(Context context, String permission) {
        return checkPermissionForPackage(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
