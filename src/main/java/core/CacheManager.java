package core;

import android.content.Context;

import app.core.FileUtils;

import com.bumptech.glide.Glide;

/**
 * The app's picture caches: after chat pictures are deleted, clearCache drops the thumbnails
 * held in memory and commit the ones on disk (in the background), so deleted pictures stop
 * showing.
 */
public class CacheManager implements app.core.CacheManager {
    private final Context context;

    public CacheManager(Context context) {
        this.context = context;
    }

    public void clearCache() {
        Glide.get(context).clearMemory();
    }

    public void commit() {
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    @Override
    public long getCacheSize(Context context) {
        return FileUtils.getSize(context.getCacheDir());
    }

    @Override
    public void clearCache(Context context) {
        FileUtils.delete(context.getCacheDir().getAbsolutePath());
        context.getCacheDir().mkdirs();
    }

    @Override
    public String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
