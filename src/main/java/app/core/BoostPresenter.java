/*
 * Scans for apps a boost can stop on a single worker thread, then posts each result to the main
 * thread with a growing delay. Only the main thread touches apps and the views. The generation
 * counter ties each posted result to its scan, so release or a newer scan makes older posts do
 * nothing. startBoost stops the selected entries, removes them and records the count through
 * BoostManager.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds the apps a boost can stop: the user apps with running processes or services, or, where
 * the system shows no other app's processes, the launchable user apps that are not stopped. They
 * reach the views one by one on the main thread. startBoost stops the selected ones.
 */
public class BoostPresenter {

    /** Delay between two found apps, so the list fills up while the scan animation plays. */
    public static final long ITEM_DELAY = 80;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ListenerSet<BoostView> views = new ListenerSet<>();
    public final List<AppItem> apps = new ArrayList<>();
    public boolean scanning;
    /**
     * Goes up with each scan and each release; posts carrying an older value are dropped.
     */
    public int generation;

    public BoostPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(LifecycleOwner owner, BoostView view) {
        views.addListener(owner, view);
    }

    public void removeListener(BoostView view) {
        views.removeListener(view);
    }

    /** Stops reporting a running scan to anyone. */
    public void release() {
        views.clear();
        generation++;
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    public List<AppItem> getAppList() {
        return apps;
    }

    public List<AppItem> getCurrentList() {
        return new ArrayList<>(apps);
    }

    public void startScan() {
        // The run number is captured here, on the main thread, for the worker's posts to compare
        // against.
        final int run = ++generation;
        scanning = true;
        apps.clear();
        for (BoostView view : views) {
            view.onScanStart();
        }
        executor.execute(() -> {
            List<AppItem> found = findApps();
            for (AppItem item : found) {
                // Sizes are loaded on the worker before any item is posted.
                item.getSize(context);
            }
            long delay = 0;
            for (AppItem item : found) {
                // Items arrive one ITEM_DELAY apart; with three items they are posted at 80, 160
                // and 240 ms, and completion at 320 ms.
                delay += ITEM_DELAY;
                mainHandler.postDelayed(() -> {
                    // Skips the result if release or a later scan has come since this scan began.
                    if (run != generation) {
                        return;
                    }
                    apps.add(item);
                    for (BoostView view : views) {
                        view.onItemFound(item);
                    }
                }, delay);
            }
            mainHandler.postDelayed(() -> {
                if (run != generation) {
                    return;
                }
                scanning = false;
                for (BoostView view : views) {
                    view.onScanComplete();
                }
            }, delay + ITEM_DELAY);
        });
    }

    public final List<AppItem> findApps() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // Maps each package to a process id; the LinkedHashMap keeps the discovery order.
        Map<String, Integer> running = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Without a package list, the process name is used as the package.
                String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
                for (String pkg : packages) {
                    running.put(pkg, process.pid);
                }
            }
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(200);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                // Services only add packages that no process listed already.
                if (!running.containsKey(service.service.getPackageName())) {
                    running.put(service.service.getPackageName(), service.pid);
                }
            }
        }
        // This app is never offered.
        running.remove(context.getPackageName());
        List<AppItem> result = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : running.entrySet()) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(entry.getKey(), 0);
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    result.add(newItem(pm, info, entry.getValue()));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // The fallback runs only when no running user app was found, and it uses pid 0.
        if (result.isEmpty()) {
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) == 0
                        && !info.packageName.equals(context.getPackageName())
                        && pm.getLaunchIntentForPackage(info.packageName) != null) {
                    result.add(newItem(pm, info, 0));
                }
            }
        }
        return result;
    }

    public final AppItem newItem(PackageManager pm, ApplicationInfo info, int pid) {
        return new AppItem(info.packageName, String.valueOf(pm.getApplicationLabel(info)), pm.getApplicationIcon(info), pid, info);
    }

    /** Stops the selected apps, takes them off the list and records the boost for the result page. */
    public void startBoost() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        // Iterates over a copy because entries are removed from apps during the loop.
        for (AppItem item : getCurrentList()) {
            if (!item.isSelected()) {
                continue;
            }
            am.killBackgroundProcesses(item.getPackageName());
            apps.remove(item);
            count++;
            for (BoostView view : views) {
                view.onItemRemoved(item);
            }
        }
        // The count is recorded even when it is zero, replacing the last result.
        BoostManager.recordBoost(context, count);
    }
}
