/*
 * Collects candidate junk files from fixed app-specific folders on external storage, in a video
 * group and a cache group. The static block fills two lists of paths relative to the external
 * storage root. scanJunkFiles resolves each path, lists the contents of those that are existing
 * directories through FileScanUtils.listFiles, and returns them as two labelled pairs. Callers
 * reach it through a lazily created shared instance.
 */
package app.core;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkFileScanner {

    /**
     * Public and mutable: paths added here before a scan are resolved against the external storage
     * root like the built-in ones.
     */
    public static List<String> videoCachePaths;
    public static List<String> cachePaths;
    public static JunkFileScanner instance;

    static {
        videoCachePaths = new ArrayList<String>();
        cachePaths = new ArrayList<String>();
        instance = null;
        videoCachePaths.add("Android/data/com.ss.android.ugc.aweme/awemesplashcache");
        cachePaths.add("Android/data/com.ss.android.ugc.aweme/splashcache");
        videoCachePaths.add("Android/data/com.ss.android.ugc.live/cache/video");
        cachePaths.add("Android/data/com.ss.android.ugc.live/files/logs");
    }

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static JunkFileScanner getInstance() {
        if (instance == null) {
            synchronized (JunkFileScanner.class) {
                if (instance == null) {
                    instance = new JunkFileScanner();
                }
            }
        }
        return instance;
    }

    public List<Pair<String, List< File > >> scanJunkFiles() {
        String externalStorageState = Environment.getExternalStorageState();
        // Returns null, not an empty list, unless the storage state equals "mounted", so callers
        // must handle null.
        if (!TextUtils.equals(externalStorageState, "mounted")) {
            return null;
        }
        List<Pair<String, List< File > >> result = new ArrayList<>();
        List<File> videoFiles = new ArrayList<>();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        for (String path : videoCachePaths) {
            File file = new File(externalStorageDirectory, path);
            // Missing paths and plain files are skipped, and a null listing adds nothing.
            if (file.exists()) {
                if (file.isDirectory()) {
                    List<File> videoChildren = FileScanUtils.listFiles(file);
                    if (videoChildren != null) {
                        videoFiles.addAll(videoChildren);
                    }
                }
            }
        }
        // Both pairs are added in every mounted case, "files_video" first and then "files_cache",
        // even when a list is empty.
        result.add(new Pair<String, List< File > >("files_video", videoFiles));
        List<File> cacheFiles = new ArrayList<>();
        for (String path : cachePaths) {
            File file = new File(externalStorageDirectory, path);
            if (file.exists()) {
                if (file.isDirectory()) {
                    List<File> cacheChildren = FileScanUtils.listFiles(file);
                    if (cacheChildren != null) {
                        cacheFiles.addAll(cacheChildren);
                    }
                }
            }
        }
        result.add(new Pair<String, List< File > >("files_cache", cacheFiles));
        return result;
    }
}
