package app.core;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the runtime permissions that getPermissions names. With nothing left to ask,
 * onPermissionsGranted runs at once; after a request, either onPermissionGranted (all granted) or
 * onPermissionDenied (with the denied ones) runs, then onPermissionResult.
 */
public abstract class PermissionActivity extends BaseCompatActivity {

    public static final int REQUEST_PERMISSIONS = 1001;

    /** True while the system permission request is open. */
    public boolean requestingPermission = false;

    public String[] getPermissions() {
        return new String[0];
    }

    public void checkPermissions() {
        List<String> denied = PermissionUtils.getDeniedPermissions(this, getPermissions());
        if (denied.isEmpty()) {
            onPermissionsGranted();
            return;
        }
        requestingPermission = true;
        ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        requestingPermission = false;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            onPermissionGranted(Arrays.asList(permissions));
        } else {
            onPermissionDenied(denied);
        }
        onPermissionResult(denied.isEmpty());
    }

    /** Every permission was already granted when checked. */
    public void onPermissionsGranted() {
    }

    /** The request ended with every asked permission granted. */
    public void onPermissionGranted(List<String> granted) {
    }

    /**
     * The request ended with some denied. Offers the permission dialog: asking again while the
     * system still shows its prompt for one of them, else sending the user to the settings page.
     */
    public void onPermissionDenied(List<String> denied) {
        boolean canAskAgain = false;
        for (String permission : denied) {
            canAskAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        showPermissionDialog(canAskAgain);
    }

    public void onPermissionResult(boolean allowed) {
    }

    public void showPermissionDialog(boolean noLongerAsk) {
    }
}
