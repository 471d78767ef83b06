/*
 * Walks the cache keys in order and looks each one up in the disk cache under a key that combines
 * it with the helper's signature. For the first file found, it tries that file's loaders in turn
 * until one builds a load entry whose data class has a load path. That entry's fetcher is started
 * with this object as its callback. Results go to the FetchGenerator callback, tagged as coming
 * from the data disk cache. sourceIndex and modelLoaderIndex persist between calls, so a later
 * startNext resumes with the next loader or the next key.
 */
package app.core;

import java.io.File;
import java.util.List;

/**
 * Generates load requests for original data found in the disk cache.
 */
public class DataCacheGenerator implements FetchGenerator, Fetcher.Callback<Object> {
    public final List<CacheKey> cacheKeys;
    public final LoadHelper<?> helper;
    public final FetchGenerator.Callback callback;

    // Currently executing load data request.
    public volatile SourceLoader.LoadEntry<?> loadData;
    // Loaders for the current cache file.
    public List<SourceLoader<File, ?>> modelLoaders;
    // Incremented for each source key processed.
    public int sourceIndex = -1;
    public CacheKey currentKey;
    // Incremented for each loader tried.
    public int modelLoaderIndex;
    public File cacheFile;

    public DataCacheGenerator(LoadHelper<?> helper, FetchGenerator.Callback callback) {
        this(helper.getCacheKeys(), helper, callback);
    }

    public DataCacheGenerator(List<CacheKey> cacheKeys, LoadHelper<?> helper, FetchGenerator.Callback callback) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        // Keys with no cache file are skipped without changing modelLoaders, so the loop keeps
        // advancing until a file with loaders is found.
        while (modelLoaders == null || !hasMoreModelLoaders()) {
            sourceIndex++;
            if (sourceIndex >= cacheKeys.size()) {
                // Every key has been tried. sourceIndex stays past the end, so later calls also
                // return false.
                return false;
            }

            CacheKey sourceId = cacheKeys.get(sourceIndex);
            SourceCacheKey originalKey = new SourceCacheKey(sourceId, helper.getSignature());
            cacheFile = helper.getDiskCache().get(originalKey);
            if (cacheFile != null) {
                this.currentKey = sourceId;
                modelLoaders = helper.getLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        while (!started && hasMoreModelLoaders()) {
            SourceLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadEntry(
                            cacheFile,
                            helper.getWidth(),
                            helper.getHeight(),
                            helper.getOptions());
            // A loader that returns null, or whose data class has no load path, is passed over and
            // the next one is tried.
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }

        return started;
    }

    public final boolean hasMoreModelLoaders() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void onDataReady(Object data) {
        callback.onFetcherReady(currentKey, data, loadData.fetcher, SourceType.DATA_DISK_CACHE, currentKey);
    }

    @Override
    public void onLoadFailed(Exception e) {
        callback.onFetcherFailed(currentKey, e, loadData.fetcher, SourceType.DATA_DISK_CACHE);
    }

    @Override
    public void cancel() {
        // The volatile field is read once into a local so it cannot change between the null check
        // and the cancel.
        SourceLoader.LoadEntry<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

}
