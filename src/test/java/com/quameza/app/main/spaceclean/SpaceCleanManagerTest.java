/*
 * Robolectric tests drive SpaceCleanManager against zero-filled files written into a temporary
 * folder. setUp points the manager's scan root at "sd" and its recycle directory at "recycle"
 * under that folder. It also registers a callback that records each notification as a string in
 * events. scan() loads, starts the scan and waits for the "scan" entry. One test checks per-type
 * sizes after a scan; the other purges an old recycle entry and deletes the remaining one for
 * good.
 */
package com.quameza.app.main.spaceclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.core.SpaceCleanCallback;
import app.core.SpaceCleanManager;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SpaceCleanManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SpaceCleanManager manager;
    private final List<String> events = new ArrayList<>();

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms per round, so it gives up
     * after about ten seconds without failing; the assertions that follow catch a timeout. The
     * last idle runs anything posted after the condition became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The file is zero-filled and exactly the given number of bytes long, so the sizes the scan
     * reports can be checked against these arguments.
     */
    private File file(String path, int bytes) throws IOException {
        File file = new File(tmp.getRoot(), "sd/" + path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        manager = new SpaceCleanManager(RuntimeEnvironment.getApplication());
        manager.scanRoot = new File(tmp.getRoot(), "sd");
        manager.recycleDir = new File(tmp.getRoot(), "recycle");
        // Each callback only appends a tagged string, so tests can wait on or inspect the order
        // and content of notifications.
        manager.addListener(null, new SpaceCleanCallback() {
            @Override
            public void onScanComplete(WeakHashMap<Integer, List<IFile>> fileMap) {
                events.add("scan");
            }

            @Override
            public void onSizeChanged(long total) {
                events.add("size " + total);
            }

            @Override
            public void onListReset(List<RecycleGroupBean> list) {
                events.add("reset " + list.size());
            }
        });
    }

    /**
     * load runs before startScan on every scan; the wait keys on the first "scan" event only.
     */
    private void scan() throws InterruptedException {
        manager.load();
        manager.startScan();
        await(() -> events.contains("scan"));
    }

    @Test
    public void scanSortsTypesSkipsHiddenAndWeighsSizes() throws Exception {
        file("DCIM/Camera/a.jpg", 300);
        file("Pictures/b.PNG", 100);
        file("Movies/c.mp4", 500);
        file("Music/d.mp3", 50);
        file("Documents/e.pdf", 20);
        file("f.bin", 10);
        file(".hidden/g.jpg", 1000);
        file("Android/data/x/h.jpg", 1000);
        scan();
        // Type 0 is 300 + 100 = 400: the upper-case ".PNG" counts as a picture. The 1000-byte
        // files under ".hidden" and "Android/data" are not counted, or the total would be 2400.
        // Types 1 to 4 hold the mp4, mp3, pdf and bin sizes.
        assertEquals(2, manager.getPictures().size());
        assertEquals(400, manager.getTypeSize(0));
        assertEquals(500, manager.getTypeSize(1));
        assertEquals(50, manager.getTypeSize(2));
        assertEquals(20, manager.getTypeSize(3));
        assertEquals(10, manager.getTypeSize(4));
        // calcWeight is part over total (250 / 1000 = 0.25); a zero total yields 0 instead of a
        // division by zero.
        assertEquals(0.25f, manager.calcWeight(250, 1000), 0.0001f);
        assertEquals(0f, manager.calcWeight(250, 0), 0f);
    }

    @Test
    public void recycleBinDeletesForGoodAndPurgesAfterSevenDays() throws Exception {
        File a = file("DCIM/a.jpg", 10);
        File b = file("DCIM/b.jpg", 20);
        scan();
        // Backdating the first entry eight days makes loadRecycleList purge it, leaving one group
        // with one item, while both originals are already gone from "sd".
        manager.moveToRecycle(manager.getPictures().get(0)).setDeleteDate(System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        manager.moveToRecycle(manager.getPictures().get(1));
        manager.loadRecycleList();
        assertEquals(1, manager.getGroupList().size());
        assertEquals(1, manager.getGroupList().get(0).getList().size());
        assertFalse(a.exists());
        assertFalse(b.exists());

        // Deleting the selected recycle item removes its stored copy and empties the group list;
        // the recycle directory is expected to keep exactly one entry afterwards.
        IFile left = manager.getGroupList().get(0).getList().get(0);
        left.setSelect(true);
        manager.deleteImage();
        assertFalse(new File(left.getDeletePath()).exists());
        assertTrue(manager.getGroupList().isEmpty());
        assertEquals(1, manager.recycleDir.list().length);
    }
}
