/*
 * Deletes update.apk from the external and internal cache folders once the recorded download
 * version is no newer than the installed one. It then clears the record, so this runs once per
 * download.
 */
package app.core;

import android.content.Context;

import java.io.File;

/**
 * Removes a downloaded update package once the app runs in that version or newer.
 */
public class CleanupService {

    public final Context context;

    public CleanupService(Context context) {
        this.context = context;
    }

    public void start() {
        int installed = AppInfoUtils.getVersionCode(context);
        int downloaded = PreferenceUtils.getInt("update_apk_version", 0);
        // Example: downloaded 120 and installed 125 deletes the file; 0 means no download is
        // recorded.
        if (downloaded > 0 && downloaded <= installed) {
            for (File dir : new File[]{context.getExternalCacheDir(), context.getCacheDir()}) {
                if (dir != null) {
                    new File(dir, "update.apk").delete();
                }
            }
            PreferenceUtils.putInt("update_apk_version", 0);
        }
    }
}
