/*
 * Sets up the app's shared services when the process starts, and gives static access to the
 * application and a lazily created database. The native library loads once, when the class is
 * loaded. onCreate stores the instance first, then initializes the service locator and JSON helper
 * before super.onCreate. Only in the main process does it go on to start cache cleaning, schedule
 * ads, configure the app lock, start the other services and run first-launch setup. onConfigLoaded
 * later reapplies the remote config and restarts the ad and cleaner tasks with it.
 */
package com.quameza.app;

import app.core.AdConfigManager;
import app.core.AppConfig;
import app.core.AppContext;
import app.core.AppLockManager;
import app.core.BoxDatabase;
import app.core.CacheCleaner;
import app.core.CleanupService;
import app.core.CloudConfig;
import app.core.DateUtils;
import app.core.EventTracker;
import app.core.JsonUtil;
import app.core.LogUtils;
import app.core.NativeLibLoader;
import core.KeepAliveService;
import app.core.PackageScanService;
import app.core.PermissionUtils;
import app.core.PreferenceUtils;
import app.core.ProcessUtils;
import app.core.RemoteConfigService;
import app.core.ServiceLocator;
import app.core.StartupInit;
import app.core.UpdateService;
import app.core.AdScheduler;

import android.content.BroadcastReceiver;

import com.quameza.app.main.lock.SecretGuardActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HApplication extends AppContext
{

    /**
     * Volatile is what makes the double-checked locking in getBoxDatabase work: another thread
     * sees either null or a fully created database, never a half-built one.
     */
    public static volatile BoxDatabase boxDatabase;
    public static HApplication instance;

    /**
     * Runs once, when the class is loaded, before onCreate or any other code in this class.
     */
    static
    {
        NativeLibLoader.load();
    }

    public AdConfigManager adConfigManager;

    public static HApplication getInstance()
    {
        return instance;
    }

    /**
     * Double-checked locking creates at most one database, named "box.db". It uses the static
     * instance as the context, so it must not be called before onCreate has set instance.
     */
    public static BoxDatabase getBoxDatabase()
    {
        if (boxDatabase == null)
        {
            synchronized (HApplication.class)
            {
                if (boxDatabase == null)
                {
                    String name = "box.db";
                    boxDatabase = BoxDatabase.create(instance, name);
                    boxDatabase.setDebugEnabled(true);
                }
            }
        }
        return boxDatabase;
    }

    @Override
    public AppConfig createAppConfig()
    {
        // The values are passed by position, so their order must match the AppConfig constructor.
        return new AppConfig(
                true,
                "appconfig.example",
                "YOUR_APP_SECRET",
                "HW",
                "campaign_1",
                "clean_y2_wifi",
                false
        );
    }

    /**
     * When the remote service has no config yet, it returns early and leaves the cloud config,
     * ads, cleaner and tracker config as they were.
     */
    @Override
    public void onConfigLoaded(boolean loadFromServer)
    {
        RemoteConfigService remoteConfigService = ServiceLocator.getInstance().get(RemoteConfigService.class);
        JSONObject config = remoteConfigService.getConfig();
        if (config == null)
        {
            return;
        }
        CloudConfig cloudConfig = ServiceLocator.getInstance().get(CloudConfig.class);
        // Resetting before loading stops keys that are missing from the new JSON from keeping
        // values from an earlier load.
        cloudConfig.reset();
        cloudConfig.loadFromJson(config);

        // Ads and the cleaner were already started in onCreate; they are run again here so they
        // pick up the freshly loaded config.
        scheduleAdTask();
        startBackgroundTasks();

        EventTracker eventTracker = ServiceLocator.getInstance().get(EventTracker.class);
        eventTracker.loadConfig();
    }

    /**
     * 启动后台任务：缓存清理
     */
    public final void startBackgroundTasks()
    {
        CacheCleaner cacheCleaner = ServiceLocator.getInstance().get(CacheCleaner.class);
        cacheCleaner.start();
    }

    /**
     * 调度广告任务
     */
    public final void scheduleAdTask()
    {
        adConfigManager = ServiceLocator.getInstance().get(AdConfigManager.class);
        // 2 * 1000 gives a 2000 ms delay before the scheduled ad task.
        long delayMs = 2 * 1000;
        AdScheduler.schedule(this, delayMs, adConfigManager.getAdConfig(), true);
    }

    @Override
    public void onCreate()
    {
        // The instance is assigned before anything else, so getInstance and getBoxDatabase already
        // work for code that runs during ServiceLocator.init and super.onCreate.
        instance = this;
        ServiceLocator.init(this);
        // Comes after ServiceLocator.init because it takes the locator instance.
        JsonUtil.init(ServiceLocator.getInstance());
        super.onCreate();
        // Every step inside this block runs only in the main process; other processes reach only
        // StartupInit and the log call.
        if (ProcessUtils.isMainProcess(this))
        {
            startBackgroundTasks();
            scheduleAdTask();

            AppLockManager appLockManager = ServiceLocator.getInstance().get(AppLockManager.class);
            // 5 * 1000 gives a lock delay of 5000 ms.
            appLockManager.setLockDelay(5 * 1000);
            // SecretGuardActivity is the only activity the lock manager is told to exclude.
            List<Class> excludedActivities = new ArrayList<>();
            excludedActivities.add(SecretGuardActivity.class);
            appLockManager.setExcludedActivities(excludedActivities);


            // Keep-alive starts here only if the required permission is already held;
            // SplashActivity.onPrivacyAgreed also starts it.
            if (PermissionUtils.hasRequiredPermission())
            {
                ServiceLocator.getInstance().get(KeepAliveService.class).start();
            }
            ServiceLocator.getInstance().get(PackageScanService.class).registerReceivers();
            ServiceLocator.getInstance().get(CleanupService.class).start();
            ServiceLocator.getInstance().get(UpdateService.class).start();
            // first_open defaults to false, so this block runs on the very first main-process
            // launch and then sets the flag so it does not run again.
            boolean first = PreferenceUtils.getBoolean("first_open", false);
            if (!first)
            {
                PreferenceUtils.putBoolean("first_open", true);
                PreferenceUtils.putLong("first_time", DateUtils.getTime(0, 0, 0));
                // Any exception is dropped, and the flag is already written by then, so the scan
                // is not retried on later launches.
                try
                {
                    ServiceLocator.getInstance().get(PackageScanService.class).blockUnwhitelistedApps(getPackageManager());
                } catch (Exception ex)
                {

                }
            }
        }
        StartupInit.init();

        LogUtils.log("");
    }

    /**
     * Catches every exception from the platform call, including the IllegalArgumentException
     * Android throws for a receiver that was never registered, so callers can unregister
     * unconditionally.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver)
    {
        try
        {
            super.unregisterReceiver(receiver);
        } catch (Exception ignored)
        {
        }
    }
}
