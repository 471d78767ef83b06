/*
 * Keeps a list of the installed non-system apps, other than this app, and tells registered
 * callbacks when it changes. load scans the package manager on a single background thread and
 * swaps the results into appList on the main thread. init registers a package broadcast receiver:
 * a removal drops one entry, and an install starts a fresh load. getAppList hands out that same
 * live list, so callers see every later change. release unregisters the receiver and empties the
 * list, after which init can register again.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import app.core.ListenerSet;

import java.io.File;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app manager: lists the installed user apps with size, version and install date, uninstalls
 * through the system (ACTION_DELETE) and follows package-removed and -added broadcasts. Callbacks
 * reach the listeners on the main thread.
 */
public class AppManager {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ListenerSet<AppManagerCallback> callbacks = new ListenerSet<>();
    private final List<AppInfo> appList = new ArrayList<>();
    private BroadcastReceiver packageReceiver;

    public AppManager(Context context) {
        // Holding the application context keeps the receiver and package queries from tying up an
        // activity; the given context is used only when it has no application context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void registerCallback(LifecycleOwner owner, final AppManagerCallback callback) {
        callbacks.addListener(owner, callback);
    }

    public void unregisterCallback(AppManagerCallback callback) {
        callbacks.removeListener(callback);
    }

    /** Starts following installs and removals. */
    public void init() {
        // A second init would register a second receiver and double every event.
        if (packageReceiver != null) {
            return;
        }
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                // && binds tighter than ||, so this skips a broadcast with no package Uri, and a
                // removal marked as replacing, which is the first half of an update; the added
                // broadcast that follows an update still reaches load(true).
                if (data == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                        && Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    return;
                }
                if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    // The scheme-specific part of "package:pkg" is the package name.
                    onPackageRemoved(data.getSchemeSpecificPart());
                } else {
                    load(true);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
    }

    public void loadAppList() {
        load(false);
    }

    public List<AppInfo> getAppList() {
        return appList;
    }

    /** Asks the system to uninstall the app; the removed broadcast then updates the list. */
    public void uninstall(Context from, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void release() {
        if (packageReceiver != null) {
            context.unregisterReceiver(packageReceiver);
            // Cleared so that init can register again.
            packageReceiver = null;
        }
        appList.clear();
    }

    private void onPackageRemoved(String packageName) {
        // Only the first entry with the name is removed. Callbacks get the index it had, which now
        // holds the next app or equals the list size.
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).getPackageName().equals(packageName)) {
                appList.remove(i);
                Logger.log("removed " + packageName);
                for (AppManagerCallback callback : callbacks) {
                    callback.onItemRemoved(appList, i);
                }
                return;
            }
        }
    }

    /**
     * update selects onUpdate for a reload driven by a broadcast and onRefresh for loadAppList.
     * appList is only cleared and refilled inside the posted runnable, so it changes on the main
     * thread only.
     */
    private void load(final boolean update) {
        executor.execute(() -> {
            final List<AppInfo> apps = queryUserApps();
            mainHandler.post(() -> {
                appList.clear();
                appList.addAll(apps);
                for (AppManagerCallback callback : callbacks) {
                    if (update) {
                        callback.onUpdate();
                    } else {
                        callback.onRefresh();
                    }
                }
            });
        });
    }

    private List<AppInfo> queryUserApps() {
        PackageManager pm = context.getPackageManager();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = info.applicationInfo;
            // Skips entries without application data, system apps, and this app itself.
            if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.packageName = info.packageName;
            app.name = String.valueOf(ai.loadLabel(pm));
            app.icon = ai.loadIcon(pm);
            // The length of the package file at sourceDir, or 0 when there is none.
            app.size = ai.sourceDir == null ? 0 : new File(ai.sourceDir).length();
            app.version = info.versionName;
            app.installTime = info.firstInstallTime;
            app.date = format.format(new Date(info.firstInstallTime));
            apps.add(app);
        }
        // Collator orders names by the default locale's rules rather than by char codes: "apple"
        // comes before "Banana", whereas String.compareTo would put "Banana" first because 'B' is
        // 66 and 'a' is 97.
        final Collator collator = Collator.getInstance();
        Collections.sort(apps, (a, b) -> collator.compare(a.getName(), b.getName()));
        return apps;
    }
}
