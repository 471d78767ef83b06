/*
 * Static helpers built on Android system services: they stop background processes for one package
 * or for many installed apps, open an app's settings page, add up an app's code and data sizes,
 * read a process's PSS and make the status bar transparent. In every method except applyStatusBar,
 * null or empty inputs give false, 0 or no action.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.util.List;

public class StatusBarHelper {

    // 清理某个指定的app
    public static boolean killBackgroundProcess(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // Any exception from the system call becomes false. True only means the request was
            // made without an error.
            am.killBackgroundProcesses(packageName);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void killBackgroundApps(Context context) {
        if (context == null) {
            return;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> applicationInfoList = pm.getInstalledApplications(0);
            for (ApplicationInfo info : applicationInfoList) {
                if (info == null || TextUtils.isEmpty(info.packageName)) {
                    continue;
                }

                // Only apps without FLAG_SYSTEM are considered. Among those, names containing any
                // of three fixed substrings or this app's own package name are skipped, so this
                // app is not killed.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    if (info.packageName.contains("google")
                            || info.packageName.contains("android")
                            || info.packageName.contains("facebook")
                            || info.packageName.contains(AppInfoUtils.getPackageName(context))) {
                        continue;
                    }
                    am.killBackgroundProcesses(info.packageName);
                }
            }
        } catch (Exception e) {
            // An exception for any app ends the loop, so the remaining apps are not processed.
            e.printStackTrace();
        }

    }


    public static boolean openAppSettings(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI chooses which app's details screen opens.
        intent.setData(Uri.fromParts("package", pkg, null));
        // 非 Activity 的 context 启动时加上 FLAG_ACTIVITY_NEW_TASK
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }


    // 获取应用程序的大小
    public static long getAppSize(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        long size = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            String sourceDirPath = packageInfo.applicationInfo.sourceDir;
            if (!TextUtils.isEmpty(sourceDirPath)) {
                // The result is the APK path size plus the data directory size: 20 MB of code and
                // 5 MB of data give 25 MB. Any exception, including an unknown package or a null
                // context, returns 0 rather than a partial sum.
                size = FileUtils.getSize(sourceDirPath);
            }
            String dataDirPath = packageInfo.applicationInfo.dataDir;
            if (!TextUtils.isEmpty(dataDirPath)) {
                size += FileUtils.getSize(dataDirPath);
            }
        } catch (Exception e) {
            return 0;
        }
        return size;
    }

    /**
     * 通过ActivityManager获取指定进程的PSS内存（字节）
     */
    public static long getProcessPss(Context context, int pid) {
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long size = 0;
        //获取进程的内存信息
        Debug.MemoryInfo mi = am.getProcessMemoryInfo(new int[]{pid})[0];
        if (mi != null) {
            // getTotalPss reports kilobytes, so multiplying by 1024 gives bytes: 2048 KB becomes
            // 2,097,152.
            size = mi.getTotalPss() * 1024;
        }
        return size;
    }


    /** Lets the screen's own background show under a see-through status bar. */
    public static void applyStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady while the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
