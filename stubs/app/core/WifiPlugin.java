package app.core;

import android.Manifest;

/**
 * Stand-in for the Wi-Fi version's plugin, which this app does not carry. It takes the splash
 * permission answer and keeps whether it may read the phone state; refresh asks the system again.
 */
public class WifiPlugin {

    public boolean phoneStateGranted;

    public void onPermissionGranted() {
        phoneStateGranted = true;
    }

    public void onPermissionDenied() {
        phoneStateGranted = false;
    }

    public void refresh() {
        phoneStateGranted = PermissionUtils.hasPermissions(ServiceLocator.getContext(),
                Manifest.permission.READ_PHONE_STATE);
    }
}
