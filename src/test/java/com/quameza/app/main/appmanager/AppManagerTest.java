/*
 * Checks that AppManager lists installed user apps and drops one when a package-removed broadcast
 * arrives, reporting through AppManagerCallback. Packages are installed into Robolectric's package
 * manager, init() and loadAppList() are called in that order, and the test waits for the first
 * callback before reading the list.
 */
package com.quameza.app.main.appmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.AppInfo;
import app.AppManager;
import app.AppManagerCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * The label is the part after the last dot, so "com.example.alpha" shows as "alpha"; flags
     * decide whether it counts as a system app.
     */
    private static PackageInfo pkg(String name, String version, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = version;
        // 86,400,000 ms is one day; times 365 lands on 1971-01-01, the date expected below.
        info.firstInstallTime = 86_400_000L * 365;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = name.substring(name.lastIndexOf('.') + 1);
        return info;
    }

    @Test
    public void listsUserAppsAndDropsAnUninstalledOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(pkg("com.example.zeta", "2.0", 0));
        shadowOf(app.getPackageManager()).installPackage(pkg("com.example.alpha", "1.5", 0));
        // FLAG_SYSTEM marks this package, which is left out, so two apps remain.
        shadowOf(app.getPackageManager()).installPackage(pkg("com.android.system", "1", ApplicationInfo.FLAG_SYSTEM));
        AppManager manager = new AppManager(app);
        final List<String> events = new ArrayList<>();
        manager.registerCallback(null, new AppManagerCallback() {
            public void onRefresh() { events.add("refresh"); }
            public void onItemRemoved(List<AppInfo> list, int index) { events.add("removed " + index); }
            public void onUninstallSuccess(List<AppInfo> list, int index) { }
            public void onUpdate() { events.add("update"); }
        });
        manager.init();
        manager.loadAppList();
        // Waits up to 1000 rounds of looper drain plus 10 ms sleep for the first event, the
        // "refresh" from loading.
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<AppInfo> apps = manager.getAppList();
        assertEquals(2, apps.size());
        // alpha comes first although it was installed after zeta; here that is alphabetical order.
        assertEquals("alpha", apps.get(0).getName());
        assertEquals("1.5", apps.get(0).getVersion());
        assertEquals("1971-01-01", apps.get(0).getDate());

        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.alpha"));
        // The broadcast names alpha by a package: URI; after idle, onItemRemoved reports its old
        // index 0 and zeta moves up to the front.
        app.sendBroadcast(removed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[refresh, removed 0]", events.toString());
        assertEquals("zeta", manager.getAppList().get(0).getName());
    }
}
