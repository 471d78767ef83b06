/*
 * ServiceLocator's static initializer runs this once. Each line only stores a factory, and no
 * object is made here. The registry builds each instance on its first lookup, giving the factory
 * the Application passed to ServiceLocator.init. Registering a type a second time would replace
 * its factory and drop any cached instance.
 */
package app.core;

/**
 * The table of every service the program creates, read once by {@link ServiceLocator}.
 * Each feature registers its implementations in its own block.
 */
final class Services {

    private Services() {
    }

    static void registerAll() {
        ServiceLocator.register(WifiPlugin.class, c -> new WifiPlugin());
        ServiceLocator.register(PullTrigger.class, c -> new PullTrigger());

        // This is the only per-call type in the table, so every lookup makes a new timer. All the
        // others are created once and shared.
        ServiceLocator.registerPerCall(CountdownTimer.class, c -> new CountdownTimer());
        ServiceLocator.register(AnimationScheduler.class, c -> new AnimationScheduler());
        // Constructor references like this one receive the Context argument of Factory.create,
        // which is the application stored by init.
        ServiceLocator.register(FeatureConfig.class, FeatureConfig::new);
        ServiceLocator.register(RemoteConfigService.class, RemoteConfigService::new);
        // The nested get runs inside the outer get's synchronized block. Java monitors are
        // reentrant, so the same thread takes the lock again and goes on.
        ServiceLocator.register(AdConfigManager.class,
                c -> new AdConfigManager(ServiceLocator.getInstance().get(RemoteConfigService.class)));
        ServiceLocator.register(AdProvider.class, c -> new AdProvider());
        ServiceLocator.register(core.AdManager.class, c -> new core.AdManager());
        ServiceLocator.register(core.KeepAliveService.class, c -> new core.KeepAliveService());

        ServiceLocator.register(CloudConfig.class, c -> new CloudConfigImpl());
        ServiceLocator.register(EventTracker.class, c -> new InterstitialController());
        // Built from the "ab_test" object of the remote config. When there is no config or no such
        // key, loadFromJson gets null.
        ServiceLocator.register(PrefsService.class, c -> {
            AppConfigEntry entry = new AppConfigEntry();
            org.json.JSONObject config = ServiceLocator.getInstance().get(RemoteConfigService.class).getConfig();
            entry.loadFromJson(config == null ? null : config.optJSONObject("ab_test"));
            return entry;
        });
        ServiceLocator.register(BoostState.class, c -> new BoostState());
        ServiceLocator.register(AntivirusModule.class, c -> new AntivirusModule());
        ServiceLocator.register(AppStatusService.class, c -> new AppStatusService());
        ServiceLocator.register(DownloadTask.class, DownloadTask::new);
        ServiceLocator.register(core.PermissionWatcher.class, c -> new core.PermissionWatcher());
        ServiceLocator.register(CardSorterType.class, c -> new CardSorter());
        ServiceLocator.register(CardFactory.class, c -> new CardItemFactory());
        ServiceLocator.register(CacheCleaner.class, CacheCleaner::new);
        ServiceLocator.register(CleanupService.class, CleanupService::new);
        ServiceLocator.register(UpdateService.class, c -> new UpdateService());

        ServiceLocator.register(JunkEngine.class, c -> new JunkEngine(c));
        ServiceLocator.register(ScanPresenter.class, c -> new ScanPresenter(c));
        ServiceLocator.register(CleanScanner.class, c -> new CleanScanner(c));
        ServiceLocator.register(BoostPresenter.class, c -> new BoostPresenter(c));
        ServiceLocator.register(BoostManager.class, c -> new BoostManager(c));
        ServiceLocator.register(ProcessCleaner.class, c -> new ProcessCleaner(c));
        ServiceLocator.register(FloatWindowService.class, c -> new FloatWindowService(c));

        ServiceLocator.register(DownloadCleanManager.class, DownloadCleanManager::new);
        ServiceLocator.register(SpaceCleanManager.class, SpaceCleanManager::new);
        // This looks up the shared SpaceCleanManager instead of making a new object, so both types
        // resolve to the same instance.
        ServiceLocator.register(core.CleanManager.class,
                c -> ServiceLocator.getInstance().get(SpaceCleanManager.class));
        ServiceLocator.register(core.StorageManager.class, core.StorageManager::new);
        // This gets the same SpaceCleanManager instance that core.CleanManager resolves to.
        ServiceLocator.register(AlikeDataService.class,
                c -> new AlikeDataService(c, ServiceLocator.getInstance().get(SpaceCleanManager.class)));
        ServiceLocator.register(app.AppManager.class, app.AppManager::new);
        ServiceLocator.register(IWeChatCleanManager.class, WeChatCleanManager::new);
        ServiceLocator.register(core.CacheManager.class, core.CacheManager::new);

        ServiceLocator.register(AppLockManager.class, c -> new AppLockManager(c));
        // Like core.CleanManager above, AppLockModel and AppLockManager share one instance.
        ServiceLocator.register(AppLockModel.class, c -> ServiceLocator.getInstance().get(AppLockManager.class));

        ServiceLocator.register(PackageScanService.class, c -> new NotificationBarPresenter());

        ServiceLocator.register(MediaService.class, MediaServiceImpl::new);
        ServiceLocator.register(PrivatePhotoView.class, PrivatePhotoPresenter::new);

        ServiceLocator.register(cm.tt.cmmediationchina.core.in.IMediationMgr.class,
                c -> new cm.tt.cmmediationchina.core.im.MediationMgr());
        ServiceLocator.register(cm.logic.core.splash.ISplashMgr.class, c -> new cm.logic.core.splash.ISplashMgr());
        ServiceLocator.register(com.alvaza.cmwifi.logic.wifi.IWifiMgr.class, c -> new com.alvaza.cmwifi.logic.wifi.IWifiMgr());
        ServiceLocator.register(com.alvaza.cmwifi.logic.config.tab.IConfigMgr.class,
                c -> new com.alvaza.cmwifi.logic.config.tab.IConfigMgr());
        ServiceLocator.register(com.alvaza.cmwifi.logic.storage.StorageSizeManager.class,
                c -> new com.alvaza.cmwifi.logic.storage.StorageSizeManager());
    }
}
