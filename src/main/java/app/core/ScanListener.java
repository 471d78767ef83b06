package app.core;

import java.util.List;

/**
 * Callbacks of the video-clean scan, on the main thread: onPathScanned for each file, then
 * onVideoCacheFinished and onJunkFinished; onScanStart when a clean has deleted its paths.
 */
public interface ScanListener {

    void onScanStart();

    void onPathScanned(String path, long size);

    void onVideoCacheFinished(long size, List<String> paths);

    void onJunkFinished(long size, List<String> paths);
}
