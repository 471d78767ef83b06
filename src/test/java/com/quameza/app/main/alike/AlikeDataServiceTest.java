/*
 * Exercises AlikeDataService against a fake storage tree in a temporary folder: it lists the files
 * of a category, reports selection and clean sizes through a CleanCallback, moves cleaned files
 * into a SpaceCleanManager recycle folder, and scores images by Laplacian variance. Both root and
 * recycleDir point into the temporary folder before any call, so nothing touches real storage.
 */
package com.quameza.app.main.alike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.core.AlikeDataService;
import app.core.CleanCallback;
import app.core.SpaceCleanManager;

import com.quameza.app.bean.spaceclean.IFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlikeDataServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String path, byte[] head) throws IOException {
        // Every file lives under "sd", which becomes the service root below.
        File file = new File(tmp.getRoot(), "sd/" + path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(head);
            // Each file is its 12 head bytes plus 100 zero bytes, 112 bytes in all for both heads
            // used here.
            out.write(new byte[100]);
        }
        return file;
    }

    @Test
    public void findsCachesByContentAndScreenshotsThenCleansToTheRecycleBin() throws Exception {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] text = "hello world!".getBytes();
        // Of the three files under Android/data, only the one in a cache folder with the jpeg head
        // is expected; the text file in cache and the jpeg under files are not.
        file("Android/data/com.a/cache/img/0a1b2c", jpeg);
        file("Android/data/com.a/cache/log", text);
        file("Android/data/com.b/files/photo", jpeg);
        // Both screenshot files have the text head, yet only s1.png is listed, so here the choice
        // does not rest on content.
        File shot = file("Pictures/Screenshots/s1.png", text);
        file("Pictures/Screenshots/notes.txt", text);
        SpaceCleanManager recycle = new SpaceCleanManager(RuntimeEnvironment.getApplication());
        recycle.recycleDir = new File(tmp.getRoot(), "recycle");
        AlikeDataService service = new AlikeDataService(RuntimeEnvironment.getApplication(), recycle);
        service.root = new File(tmp.getRoot(), "sd");

        List<IFile> caches = service.loadFiles("cache");
        assertEquals(1, caches.size());
        assertEquals("0a1b2c", caches.get(0).getName());

        // Slot 0 holds the size from onAllSelectChanged, slot 1 the count from onSelectionChanged,
        // slot 2 the size from onCleanFinished.
        final long[] seen = new long[3];
        service.addCallback(null, new CleanCallback() {
            @Override
            public void onAllSelectChanged(long allSelectSize) {
                seen[0] = allSelectSize;
            }

            @Override
            public void onSelectionChanged(long allSelectSize, int allSelectCount) {
                seen[1] = allSelectCount;
            }

            @Override
            public void onCleanFinished(long cleanedSize) {
                seen[2] = cleanedSize;
            }
        });
        List<IFile> shots = service.loadFiles("shorts");
        assertEquals(1, shots.size());
        service.setItemSelected("shorts", 0, 0);
        assertEquals(1, seen[1]);
        service.setAllSelected("shorts", true);
        // One selected file of 112 bytes gives 112.
        assertEquals(112, seen[0]);
        service.clean("shorts");
        assertEquals(112, seen[2]);
        // clean empties the same list that loadFiles returned, so a caller holding that list sees
        // the removal.
        assertTrue(shots.isEmpty());
        assertFalse(shot.exists());
        recycle.loadRecycleList();
        // Reloading the recycle bin shows the deleted file under its original path.
        assertEquals(shot.getAbsolutePath(), recycle.getGroupList().get(0).getList().get(0).getPath());
    }

    @Test
    public void laplacianVarianceTellsSharpFromFlat() {
        int w = 8;
        int[] flat = new int[w * w];
        int[] edges = new int[w * w];
        for (int i = 0; i < edges.length; i++) {
            flat[i] = 128;
            // A checkerboard: pixels where x + y is even are 0 and odd ones are 255, so every
            // pixel differs from all four neighbours and the Laplacian is large everywhere, while
            // the flat image's Laplacian is 0 everywhere, giving variance 0.
            edges[i] = ((i % w) + (i / w)) % 2 == 0 ? 0 : 255;
        }
        assertEquals(0, AlikeDataService.laplacianVariance(flat, w, w), 0.001);
        assertTrue(AlikeDataService.laplacianVariance(edges, w, w) > AlikeDataService.BLUR_THRESHOLD);
    }
}
