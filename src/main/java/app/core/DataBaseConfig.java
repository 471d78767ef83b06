/*
 * Settings for opening a database: application context, file name, version, a DatabaseHelper
 * upgrade listener and a debug flag.
 */
package app.core;

import android.content.Context;

/**
 * 数据库配置参数类
 */
public class DataBaseConfig {
    public Context context;
    /* 数据库路径名称*/
    public String dbName;
    /** 数据库起始版本号1 */
    public int dbVersion;
    public DatabaseHelper.OnUpdateListener onUpdateListener;
    /** 调试模式 默认false */
    public boolean debugEnabled = false;

    /**
     * Short form: debug off, version 1, no upgrade listener.
     */
    public DataBaseConfig(Context context, String dbName) {
        this(context, dbName, false, 1, null);
    }

    /**
     * Out-of-range arguments fall back to defaults: an empty name keeps liteorm.db, and any
     * version of 1 or less, such as 0, stays 1. The context must be non-null; only its application
     * context is kept, so the config never holds an activity.
     */
    public DataBaseConfig(Context context, String dbName, boolean debugEnable, int dbVersion, DatabaseHelper.OnUpdateListener updateListener) {
        this.dbName = "liteorm.db";
        this.dbVersion = 1;
        this.context = context.getApplicationContext();
        if (!TextChecks.isEmpty(dbName)) {
            this.dbName = dbName;
        }

        if (dbVersion > 1) {
            this.dbVersion = dbVersion;
        }

        this.debugEnabled = debugEnable;
        this.onUpdateListener = updateListener;
    }

    public String toString() {
        return "DataBaseConfig [mContext=" + this.context + ", mDbName=" + this.dbName + ", mDbVersion=" + this.dbVersion + ", mOnUpdateListener=" + this.onUpdateListener + "]";
    }

}
