/*
 * Checks the remote config's update entry against the installed version code, then downloads and
 * installs an update package. setUpdateMode(1) runs check() at most once until reset() clears the
 * checked flag. check() reads the config from ServiceLocator's RemoteConfigService, stores a newer
 * version code in preferences and passes the bean and a result code to the observers. downloadApk
 * streams the file into the cache on a new thread and uses mainHandler to post progress and the
 * final install to the main thread.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.quameza.app.bean.VersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import cm.lib.core.im.CMObserver;
import core.UpdateListener;

/**
 * The app update: checks the served config's "update" entry against the installed version and
 * tells listeners (code 1 when it is newer, 0 otherwise); downloads an APK with progress and opens
 * the installer when done.
 */
public class DownloadTask extends CMObserver<UpdateListener> {

    /** Reports download progress as a fraction from 0 to 1. */
    public interface ProgressListener {
        void onProgress(float progress);
    }

    public static final int CODE_NEW_VERSION = 1;
    public static final int CODE_UP_TO_DATE = 0;

    public final Context context;
    /**
     * Bound to the main looper, so progress and install callbacks posted from the download thread
     * run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set before check() runs, so a second setUpdateMode(1) does nothing until reset(); any other
     * mode changes neither this flag nor anything else.
     */
    public boolean checked;

    public DownloadTask(Context context) {
        this.context = context;
    }

    /** Mode 1 checks now (once per process until reset); 0 stops checking. */
    public void setUpdateMode(int mode) {
        if (mode == 1 && !checked) {
            checked = true;
            check();
        }
    }

    public void check() {
        JSONObject config = ServiceLocator.getInstance().get(RemoteConfigService.class).getConfig();
        JSONObject update = config == null ? null : config.optJSONObject("update");
        VersionBean bean = update == null ? null : VersionBean.fromJson(update);
        // Code 1 only when a bean was parsed and its version code is strictly greater than the
        // installed one, e.g. 12 against 11. Equal codes give 0, and a missing config or "update"
        // object gives 0 with a null bean, which listeners receive as is.
        int code = bean != null && bean.getVersioncode() > AppInfoUtils.getVersionCode(context)
                ? CODE_NEW_VERSION : CODE_UP_TO_DATE;
        if (code == CODE_NEW_VERSION) {
            // CleanupService deletes the package once this version runs.
            PreferenceUtils.putInt("update_apk_version", bean.getVersioncode());
        }
        forEachObserver(listener -> listener.onUpdate(bean, code));
    }

    /** Lets the next setUpdateMode(1) check again. */
    public void reset() {
        checked = false;
    }

    public boolean isWifiAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when there is an active network that is connected and of Wi-Fi type; a null
        // manager or no active network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Downloads on a background thread; progress arrives on the main thread, and 1 means done. */
    public void downloadApk(String url, ProgressListener listener) {
        new Thread(() -> {
            // Prefers the external cache folder and falls back to the internal cache when that is
            // unavailable; every download writes over the same update.apk.
            File apk = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir()
                    : context.getCacheDir(), "update.apk");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // This is -1 when the server sends no length, and then no intermediate progress is
                // posted.
                long total = connection.getContentLength();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Capped at 0.99 so that only the completion post reports 1; e.g. 8192
                            // of 16384 bytes posts 0.5, and the last chunk of a complete file
                            // posts 0.99.
                            float progress = Math.min(done / (float) total, 0.99f);
                            mainHandler.post(() -> listener.onProgress(progress));
                        }
                    }
                }
                // Reached only after the streams closed without an exception, so a failed download
                // reports neither 1 nor an install.
                mainHandler.post(() -> {
                    listener.onProgress(1f);
                    install(apk);
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    public void install(File apk) {
        try {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws and the error is only printed.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
