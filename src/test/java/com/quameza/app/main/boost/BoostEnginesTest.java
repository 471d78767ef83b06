/*
 * Exercises the boost engines without any screen. BoostPresenter scans the apps in the shadow
 * package manager, and startBoost stops only the apps still selected. BoostManager runs deep-boost
 * tasks built by ProcessCleaner and reports each package, then finish or error. The packages must
 * be installed before ServiceLocator.init and before the presenter is created. Looping.until pumps
 * work until the awaited callback has arrived.
 */
package com.quameza.app.main.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import app.core.AppItem;
import app.core.BoostCallback;
import app.core.BoostManager;
import app.core.BoostPresenter;
import app.core.BoostView;
import app.core.ProcessCleaner;
import app.core.ScanItem;
import app.core.ServiceLocator;
import com.quameza.app.main.new_clean.Looping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoostEnginesTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Every package, the system one included, gets a launcher activity here, so the FLAG_SYSTEM
     * bit is the only thing that keeps the third app out of the two found.
     */
    private void install(String pkg, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }

    @Test
    public void boostListsUserAppsAndStopsOnlyTheSelected() throws Exception {
        install("com.user.one", false);
        install("com.user.two", false);
        install("com.system.app", true);
        // Initialised only after the three installs, so the locator sees a package manager that
        // already holds them.
        ServiceLocator.init(app);
        BoostPresenter presenter = new BoostPresenter(app);
        List<String> found = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        boolean[] complete = {false};
        // The null first argument is passed as it stands. The listener only records package names
        // and the completion flag.
        presenter.addListener(null, new BoostView() {
            @Override
            public void onItemFound(AppItem item) {
                found.add(item.getPackageName());
            }

            @Override
            public void onItemRemoved(AppItem item) {
                removed.add(item.getPackageName());
            }

            @Override
            public void onScanComplete() {
                complete[0] = true;
            }
        });
        presenter.startScan();
        // The scan reports through callbacks, so the test waits for onScanComplete before reading
        // the found list.
        Looping.until(() -> complete[0]);
        assertEquals(2, found.size());
        assertTrue(found.containsAll(Arrays.asList("com.user.one", "com.user.two")));

        // Deselecting item 0 leaves only item 1 selected. The removed list is checked right after
        // startBoost returns, with no waiting.
        presenter.getAppList().get(0).setSelected(false);
        String stopped = presenter.getAppList().get(1).getPackageName();
        presenter.startBoost();
        assertEquals(Arrays.asList(stopped), removed);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow activity manager records the package most recently sent to a background kill,
        // which must be the one app still selected.
        assertEquals(stopped, shadowOf(am).getBackgroundPackage());
        // A fresh manager with argument 1 is expected to give 1. Compare the deep test, where
        // argument 5 gives 2.
        assertEquals(1, new BoostManager(app).computeCount(1));
    }

    @Test
    public void deepBoostStopsEachPackageThenFinishes() throws Exception {
        BoostManager manager = new BoostManager(app);
        ProcessCleaner cleaner = new ProcessCleaner(app);
        List<String> events = new ArrayList<>();
        manager.addListener(null, new BoostCallback() {
            @Override
            public void onItemScanned(ScanItem scanItem, int totalItems) {
                events.add(scanItem.getPackageName() + "/" + totalItems);
            }

            @Override
            public void onFinish(boolean success) {
                events.add("finish");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });
        // The first run, with request 1, task 2 and one package, is expected to end in onError
        // without reporting any scanned item.
        manager.runBoost(cleaner.buildRequest(1), cleaner.buildTask(2, Arrays.asList("a"), null));
        Looping.until(() -> events.contains("error"));

        // The second run uses 4096 for both and two packages. Each item is reported as name/total,
        // so the total is 2 here.
        manager.runBoost(cleaner.buildRequest(4096), cleaner.buildTask(4096, Arrays.asList("p.one", "p.two"), null));
        Looping.until(() -> events.contains("finish"));
        // "error" comes first because the failed run added nothing else to the shared event list.
        assertEquals("[error, p.one/2, p.two/2, finish]", events.toString());
        assertEquals(2, manager.computeCount(5));
    }
}
