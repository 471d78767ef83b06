/*
 * Builds one ConfigStore, UserStore, CacheStore and FileStore from the same context and
 * StoreSettings, and hands them out through getters. getInstance creates the shared instance on
 * its first call. Every later call returns that instance and ignores its arguments.
 */
package app.core;

import android.content.Context;

/**
 * 持有各个存储对象的单例。
 */
public class DataManager {

    public static DataManager instance;

    public ConfigStore configStore;

    public UserStore userStore;

    public CacheStore cacheStore;

    public FileStore fileStore;

    public static synchronized DataManager getInstance(Context context, StoreSettings settings) {
        if (instance == null) {
            instance = new DataManager(context, settings);
        }
        return instance;
    }

    public DataManager(Context context, StoreSettings settings) {
        // The stores receive the application context, not the context passed in, whatever kind of
        // context that was.
        Context appContext = context.getApplicationContext();
        configStore = new ConfigStore(appContext, settings);
        userStore = new UserStore(appContext, settings);
        cacheStore = new CacheStore(appContext, settings);
        fileStore = new FileStore(appContext, settings);
    }

    public ConfigStore getConfigStore() {
        return configStore;
    }

    public UserStore getUserStore() {
        return userStore;
    }

    public CacheStore getCacheStore() {
        return cacheStore;
    }

    public FileStore getFileStore() {
        return fileStore;
    }

}
