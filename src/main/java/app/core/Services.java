package app.core;

/**
 * The table of every service the program creates, read once by {@link ServiceLocator2}.
 * Each feature registers its implementations in its own block.
 */
final class Services {

    private Services() {
    }

    static void registerAll() {
        ServiceLocator2.register(WifiPlugin.class, c -> new WifiPlugin());
        ServiceLocator2.register(PullTrigger.class, c -> new PullTrigger());

        ServiceLocator2.registerPerCall(CountdownTimer.class, c -> new CountdownTimer());
        ServiceLocator2.register(AnimationScheduler.class, c -> new AnimationScheduler());
        ServiceLocator2.register(FeatureConfig.class, FeatureConfig::new);
        ServiceLocator2.register(RemoteConfigService.class, RemoteConfigService::new);
        ServiceLocator2.register(AdConfigManager.class,
                c -> new AdConfigManager(ServiceLocator2.getInstance().get(RemoteConfigService.class)));
        ServiceLocator2.register(AdProvider.class, c -> new AdProvider());
        ServiceLocator2.register(core.AdManager.class, c -> new core.AdManager());
        ServiceLocator2.register(core.KeepAliveService.class, c -> new core.KeepAliveService());

        ServiceLocator2.register(CloudConfig.class, c -> new CloudConfigImpl());
        ServiceLocator2.register(EventTracker.class, c -> new InterstitialController());
        ServiceLocator2.register(PrefsService.class, c -> {
            AppConfigEntry entry = new AppConfigEntry();
            org.json.JSONObject config = ServiceLocator2.getInstance().get(RemoteConfigService.class).getConfig();
            entry.loadFromJson(config == null ? null : config.optJSONObject("ab_test"));
            return entry;
        });
        ServiceLocator2.register(BoostState.class, c -> new BoostState());
        ServiceLocator2.register(AntivirusModule.class, c -> new AntivirusModule());
        ServiceLocator2.register(AppStatusService.class, c -> new AppStatusService());
        ServiceLocator2.register(DownloadTask.class, DownloadTask::new);
        ServiceLocator2.register(core.PermissionWatcher.class, c -> new core.PermissionWatcher());
        ServiceLocator2.register(CardSorterType.class, c -> new CardSorter());
        ServiceLocator2.register(CardFactory.class, c -> new CardItemFactory());
        ServiceLocator2.register(CacheCleaner.class, CacheCleaner::new);
        ServiceLocator2.register(CleanupService.class, CleanupService::new);
        ServiceLocator2.register(UpdateService.class, c -> new UpdateService());

        ServiceLocator2.register(JunkEngine.class, c -> new JunkEngine(c));
        ServiceLocator2.register(ScanPresenter.class, c -> new ScanPresenter(c));
        ServiceLocator2.register(CleanScanner.class, c -> new CleanScanner(c));
        ServiceLocator2.register(BoostPresenter.class, c -> new BoostPresenter(c));
        ServiceLocator2.register(BoostManager.class, c -> new BoostManager(c));
        ServiceLocator2.register(ProcessCleaner.class, c -> new ProcessCleaner(c));
        ServiceLocator2.register(FloatWindowService.class, c -> new FloatWindowService(c));

        ServiceLocator2.register(DownloadCleanManager.class, DownloadCleanManager::new);
        ServiceLocator2.register(SpaceCleanManager.class, SpaceCleanManager::new);
        ServiceLocator2.register(core.CleanManager.class,
                c -> ServiceLocator2.getInstance().get(SpaceCleanManager.class));
        ServiceLocator2.register(core.StorageManager.class, core.StorageManager::new);
        ServiceLocator2.register(AlikeDataService.class,
                c -> new AlikeDataService(c, ServiceLocator2.getInstance().get(SpaceCleanManager.class)));
        ServiceLocator2.register(app.AppManager.class, app.AppManager::new);
        ServiceLocator2.register(IWeChatCleanManager.class, WeChatCleanManager::new);
        ServiceLocator2.register(core.CacheManager.class, core.CacheManager::new);

        ServiceLocator2.register(AppLockManager.class, c -> new AppLockManager(c));
        ServiceLocator2.register(AppLockModel.class, c -> ServiceLocator2.getInstance().get(AppLockManager.class));

        ServiceLocator2.register(PackageScanService.class, c -> new NotificationBarPresenter());

        ServiceLocator2.register(MediaService.class, MediaServiceImpl::new);
        ServiceLocator2.register(PrivatePhotoView.class, PrivatePhotoPresenter::new);

        ServiceLocator2.register(cm.tt.cmmediationchina.core.in.IMediationMgr.class,
                c -> new cm.tt.cmmediationchina.core.im.MediationMgr());
        ServiceLocator2.register(cm.logic.core.splash.ISplashMgr.class, c -> new cm.logic.core.splash.ISplashMgr());
        ServiceLocator2.register(com.alvaza.cmwifi.logic.wifi.IWifiMgr.class, c -> new com.alvaza.cmwifi.logic.wifi.IWifiMgr());
        ServiceLocator2.register(com.alvaza.cmwifi.logic.config.tab.IConfigMgr.class,
                c -> new com.alvaza.cmwifi.logic.config.tab.IConfigMgr());
        ServiceLocator2.register(com.alvaza.cmwifi.logic.storage.StorageSizeManager.class,
                c -> new com.alvaza.cmwifi.logic.storage.StorageSizeManager());
    }
}
