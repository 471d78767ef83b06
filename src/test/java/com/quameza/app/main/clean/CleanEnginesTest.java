/*
 * Runs the two file scanners against real files. ScanPresenter walks a temporary folder and
 * CleanScanner walks the shadow external storage. Listeners record the order of events and the
 * reported items, and Looping.until waits for the last callback before the results are checked.
 * Cleaning then deletes only the paths or items that were reported.
 */
package com.quameza.app.main.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import app.core.CleanItem;
import app.core.CleanScanner;
import app.core.ScanListener;
import app.core.ScanPresenter;
import com.quameza.app.main.new_clean.Looping;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanEnginesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * setLength gives the file an exact size without writing its bytes, so a file just over
     * BIG_FILE_SIZE stays cheap. Parent folders are created first.
     */
    private static File file(File root, String path, long size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    @Test
    public void deepScanGroupsBigFilesApksAndLogs() throws Exception {
        File root = folder.getRoot();
        // One byte over the threshold is the smallest size that counts as big.
        File big = file(root, "Movies/film.mp4", ScanPresenter.BIG_FILE_SIZE + 1);
        File apk = file(root, "Download/a.apk", 2000);
        File log = file(root, "x/y/run.log", 300);
        // A 1000-byte mp3 fits none of the three groups, so it must survive the clean below.
        File small = file(root, "Music/s.mp3", 1000);
        ScanPresenter presenter = new ScanPresenter(root);
        List<String> events = new ArrayList<>();
        List<List<CleanItem>> groups = new ArrayList<>();
        presenter.addListener(null, new ScanPresenter.ScanListener() {
            @Override
            public void onScanStart() {
                events.add("start");
            }

            @Override
            public void addGroup(int tag, List<CleanItem> items) {
                events.add("group" + tag);
                groups.add(items);
            }

            @Override
            public void onScanFinished() {
                events.add("finished");
            }
        });
        presenter.startScan();
        Looping.until(() -> events.contains("finished"));

        // The groups arrive in tag order: 0 holds the big file, 1 the single APK and 2 the log,
        // all between start and finished.
        assertEquals("[start, group0, group1, group2, finished]", events.toString());
        assertEquals(big.length(), groups.get(0).get(0).getSize());
        assertEquals(1, groups.get(1).size());
        assertEquals("run.log", groups.get(2).get(0).getName());
        // Cleaning the APK item deletes that file alone. The log and the small file are left in
        // place.
        groups.get(1).get(0).clean();
        assertFalse(apk.exists());
        assertTrue(log.exists() && small.exists());
    }

    @Test
    public void videoScanReportsCachesThenJunkAndCleanDeletesThePaths() throws Exception {
        // The storage state must be mounted before the external directory is used.
        ShadowEnvironment.setExternalStorageState("mounted");
        File root = Environment.getExternalStorageDirectory();
        // 4000 bytes go under one app's splash-cache path and 600 under another app's logs path.
        // They come back as the video total and the junk total.
        File video = file(root, "Android/data/com.ss.android.ugc.aweme/awemesplashcache/v1", 4000);
        File junk = file(root, "Android/data/com.ss.android.ugc.live/files/logs/l1", 600);
        Application app = ApplicationProvider.getApplicationContext();
        CleanScanner scanner = new CleanScanner(app);
        List<String> events = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        scanner.addListener(null, new ScanListener() {
            @Override
            public void onScanStart() {
                // Recorded as "cleaned" because this callback is only expected after clean. The
                // event list after startScan shows that no start was reported.
                events.add("cleaned");
            }

            @Override
            public void onPathScanned(String path, long size) {
                events.add("path");
            }

            @Override
            public void onVideoCacheFinished(long size, List<String> list) {
                events.add("video" + size);
                paths.addAll(list);
            }

            @Override
            public void onJunkFinished(long size, List<String> list) {
                events.add("junk" + size);
                paths.addAll(list);
            }
        });
        // The scanner knows three scan items before any scan runs.
        assertEquals(3, scanner.getScanItems().size());
        scanner.startScan();
        // junk600 is the last expected event, so waiting for it covers both totals.
        Looping.until(() -> events.contains("junk600"));
        assertEquals("[path, path, video4000, junk600]", events.toString());

        // The paths from both callbacks are passed, so both files must go.
        scanner.clean(app, paths);
        Looping.until(() -> events.contains("cleaned"));
        assertFalse(video.exists());
        assertFalse(junk.exists());
    }
}
