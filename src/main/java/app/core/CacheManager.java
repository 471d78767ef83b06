package app.core;

import android.content.Context;

/**
 * 缓存管理接口
 * 缓存相关操作
 */
public interface CacheManager extends BaseManager {
    /**
     * 获取缓存大小
     */
    long getCacheSize(Context context);

    /**
     * 清理缓存
     */
    void clearCache(Context context);

    /**
     * 获取缓存路径
     */
    String getCachePath(Context context);
}
