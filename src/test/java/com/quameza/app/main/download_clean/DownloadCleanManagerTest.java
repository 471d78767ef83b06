/*
 * Checks that DownloadCleanManager scans a folder tree, sorts files into numbered categories split
 * by age, reports their sizes and selection, and deletes the selected files. The test points the
 * manager's root at a temporary folder, registers a callback that counts events, and starts an
 * asynchronous scan. It then waits by idling the main looper, queries items by category number and
 * flag, selects two items and cleans them. Deletion finishes later than the list update, so the
 * test waits again before checking the disk.
 */
package com.quameza.app.main.download_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.core.DownloadCleanManager;

import core.CleanCallback;
import core.CleanItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadCleanManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds, and idles the Robolectric main
     * looper each round so results posted to the main thread get delivered. The last idle runs
     * anything posted after the condition turned true. A timeout does not fail here; the
     * assertions after the call do.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the given number of zero bytes and backdates the modification time. For ageDays 10
     * the offset is 10 * 24 * 3600 * 1000 = 864,000,000 ms; ageDays is a long, so the product is
     * computed in long. mkdirs lets nested paths such as Download/docs be created.
     */
    private File file(String path, int bytes, long ageDays) throws IOException {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(System.currentTimeMillis() - ageDays * 24 * 3600 * 1000);
        return file;
    }

    @Test
    public void scanSortsPagesAndWeeksThenCleansTheSelection() throws Exception {
        File apk = file("Download/old.apk", 100, 10);
        File pdf = file("Download/docs/new.pdf", 20, 1);
        file("Download/new.jpg", 30, 0);
        file("UCDownloads/old.zip", 40, 30);
        DownloadCleanManager manager = new DownloadCleanManager(RuntimeEnvironment.getApplication());
        // The root is replaced before startScan, so the scan walks only the temporary folder.
        manager.root = tmp.getRoot();
        // Index 0 counts onDataChanged and index 1 counts onScanComplete; an array lets the
        // anonymous callback change them.
        final int[] events = new int[2];
        manager.registerListener(null, new CleanCallback() {
            @Override
            public void onDataChanged() {
                events[0]++;
            }

            @Override
            public void onScanComplete() {
                events[1]++;
            }
        });
        manager.startScan();
        await(manager::hasData);
        assertEquals(1, events[1]);

        // Category 1 holds all four files and the flag splits them by age: true gets the 10-day
        // apk and the 30-day zip (100 + 40 = 140), false the 1-day pdf and the 0-day jpg (20 + 30
        // = 50).
        assertEquals(2, manager.getItems(1, true).size());
        assertEquals(140, manager.getTotalSize(1, true));
        assertEquals(50, manager.getTotalSize(1, false));
        List<CleanItem> apks = manager.getItems(5, true);
        assertEquals(1, apks.size());
        assertEquals(apk, apks.get(0).getFile());
        assertEquals(0, manager.getItems(5, false).size());
        assertEquals("new.jpg", manager.getItems(2, false).get(0).getName());
        assertEquals(pdf, manager.getItems(3, false).get(0).getFile());
        assertEquals(1, manager.getItems(4, true).size());

        // Selecting the apk (100 bytes) and the pdf (20 bytes) gives a selected size of 120.
        apks.get(0).setSelected(true);
        manager.getItems(3, false).get(0).setSelected(true);
        assertEquals(2, manager.getSelectedCount());
        assertEquals(120, manager.getSelectedSize());
        // The list change and its single onDataChanged event happen before cleanSelected returns,
        // while the files are deleted later, which is why the disk check waits.
        manager.cleanSelected();
        assertEquals(1, events[0]);
        assertEquals(0, manager.getSelectedCount());
        // Only the zip is left among the older files of category 1.
        assertEquals(1, manager.getItems(1, true).size());
        await(() -> !apk.exists() && !pdf.exists());
        assertFalse(apk.exists());
        assertFalse(pdf.exists());
        assertTrue(new File(tmp.getRoot(), "Download/new.jpg").exists());
    }
}
