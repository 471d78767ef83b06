/*
 * Robolectric tests for the junk scanner and its selection tree. The first test builds a storage
 * root with one file of each junk kind plus files that must survive. It scans, checks the listener
 * events and the size of each category, then deselects one category, cleans, and checks which
 * paths remain. The second test shows how a JunkGroup's status, size and selected paths follow its
 * children.
 */
package com.quameza.app.main.new_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import app.core.JunkEngine;
import core.CleanListener;
import core.JunkGroup;
import core.JunkItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JunkEngineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a zero-filled file of the given byte length under the temporary root, creating parent
     * folders first.
     */
    private File file(String path, int size) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void scanFindsEachKindOfJunkAndCleanDeletesTheSelected() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed.app";
        // With com.installed.app registered as installed, com.gone.app is the only package folder
        // that no installed app owns.
        shadowOf(app.getPackageManager()).installPackage(installed);
        File cache = file("Android/data/com.installed.app/cache/a.bin", 1000);
        File kept = file("Android/data/com.installed.app/files/keep.db", 50);
        File residual = file("Android/data/com.gone.app/files/x", 500);
        File apk = file("Download/old.apk", 300);
        File log = file("logs/app.log", 200);
        File tmp = file("tmp/x.tmp", 100);
        File thumb = file("DCIM/.thumbnails/t1", 400);
        File song = file("Music/song.mp3", 700);
        // Three nested folders and no files; the scan must report only the outermost one, as a
        // single entry.
        File empty = new File(folder.getRoot(), "empty/a/b");
        empty.mkdirs();

        JunkEngine engine = new JunkEngine(app, folder.getRoot());
        List<String> events = new ArrayList<>();
        engine.addListener(null, new CleanListener() {
            @Override
            public void onScanStart() {
                events.add("start");
            }

            @Override
            public void onItemUpdated(int categoryId) {
                events.add("item" + categoryId);
            }

            @Override
            public void onScanComplete() {
                events.add("complete");
            }
        });
        engine.startScan();
        // startScan returns before the scan is done, so this pumps the main looper until a result
        // exists.
        Looping.until(engine::hasScanResult);

        assertEquals("start", events.get(0));
        assertEquals("complete", events.get(events.size() - 1));
        // Eight events leave six item updates between start and complete, as many as there are
        // entries in expected.
        assertEquals(8, events.size());
        // Indexed by category id. The entries sum to 2500, the junk size asserted below, so
        // keep.db (50) and song.mp3 (700) are in no category.
        long[] expected = {1000, 300, 300, 400, 500, 0};
        for (JunkItem item : engine.getJunkItems()) {
            assertTrue(item.isLoaded());
            assertEquals(expected[item.getId()], ((JunkGroup) item).getTotalSize());
        }
        JunkGroup emptyFolders = (JunkGroup) engine.getJunkItems().get(JunkEngine.CATEGORY_EMPTY_FOLDER);
        assertEquals(1, emptyFolders.getChildren().size());
        assertEquals(new File(folder.getRoot(), "empty").getPath(), emptyFolders.getChildren().get(0).getPath());
        assertEquals(2500, engine.getJunkSize());

        ((JunkGroup) engine.getJunkItems().get(JunkEngine.CATEGORY_LOG)).setSelected(false);
        engine.clean();
        // Blocks on an empty task submitted after clean, so the file checks below wait for the
        // work queued before it.
        engine.executor.submit(() -> { }).get();

        assertFalse(cache.exists());
        // The grandparent of x is the whole com.gone.app folder, and that folder is gone too.
        assertFalse(residual.getParentFile().getParentFile().exists());
        assertFalse(apk.exists());
        assertFalse(thumb.getParentFile().exists());
        assertFalse(new File(folder.getRoot(), "empty").exists());
        assertTrue(log.exists() && tmp.exists() && song.exists() && kept.exists());
        // The 2500 found minus the log group's 300 (app.log 200 plus x.tmp 100, both kept) gives
        // 2200.
        assertEquals(2200, engine.getTotalSize());
        assertTrue(engine.isCleaned());
        assertFalse(engine.hasScanResult());
    }

    @Test
    public void groupSelectionFollowsItsChildren() {
        JunkGroup group = new JunkGroup(0, "cache");
        JunkGroup a = new JunkGroup(0, "a", "/a", 10);
        JunkGroup b = new JunkGroup(0, "b", "/b", 30);
        group.addChild(a);
        group.addChild(b);

        // One of two children deselected leaves the parent PARTLY_SELECTED, which still counts as
        // selected. getSize sums only the selected 30, and getTotalSize keeps 10 + 30 = 40.
        a.setSelected(false);
        assertEquals(JunkGroup.PARTLY_SELECTED, group.getStatus());
        assertTrue(group.isSelected());
        assertEquals(30, group.getSize());
        assertEquals(40, group.getTotalSize());

        b.setSelected(false);
        assertEquals(JunkGroup.UNSELECTED, group.getStatus());

        // Selecting the parent passes the state to every child, so both paths are collected.
        group.setSelected(true);
        assertEquals(JunkGroup.SELECTED, a.getStatus());
        List<String> paths = new ArrayList<>();
        group.collectSelectedPaths(paths);
        assertEquals(2, paths.size());
    }
}
