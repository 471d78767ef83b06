/*
 * Exercises the private photo vault directly and through its presenter, in a Robolectric sandbox
 * with a plain Application. The first test hides a photo and a video into a vault folder. It then
 * reopens a vault over the same folder to check that the index is read back, and finally unhides
 * one file and deletes the other. The second test hides two pictures into the app's external
 * "private_photo" folder and lets the presenter load them while the main looper is pumped. It then
 * drives tips, selection, unhide and delete through the presenter and its listener.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivatePhotoVaultTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a zero-filled file of the given size under the temporary root, creating its parent
     * folders first. Later asserts use the size to recognise the same bytes after a move, e.g. 7
     * bytes for a.jpg.
     */
    private File file(String path, int bytes) throws IOException {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void hideUnhideDeleteAndTheIndexSurvives() throws IOException {
        File vaultDir = new File(tmp.getRoot(), "vault");
        File photo = file("DCIM/Camera/a.jpg", 7);
        File video = file("Movies/b.mp4", 9);
        PrivatePhotoVault vault = new PrivatePhotoVault(vaultDir);

        // The second argument is the type an entry is filed under: entries(1) later returns only
        // the photo, and entries(2) only the video.
        PrivatePhotoVault.Entry hidden = vault.hide(photo, 1);
        PrivatePhotoVault.Entry hiddenVideo = vault.hide(video, 2);
        assertFalse(photo.exists());
        // The hidden copy is expected directly inside the vault folder with its 7 bytes intact,
        // next to a .nomedia marker.
        assertTrue(new File(hidden.hiddenPath).getParentFile().equals(vaultDir));
        assertEquals(7, new File(hidden.hiddenPath).length());
        assertTrue(new File(vaultDir, ".nomedia").exists());
        // The source is gone after the first hide, so hiding the same path again yields null
        // instead of an entry.
        assertNull(vault.hide(photo, 1));

        // a new store over the same folder reads the index back
        vault = new PrivatePhotoVault(vaultDir);
        assertEquals(1, vault.entries(1).size());
        // The folder recorded for an entry is the name of the source's parent directory, here
        // "Camera".
        assertEquals("Camera", vault.entries(1).get(0).folder);

        // Removing the emptied Camera folder checks that unhide recreates the original parent
        // folders before moving the file back.
        new File(tmp.getRoot(), "DCIM/Camera").delete();
        assertTrue(vault.unhide(hidden.hiddenPath));
        assertEquals(7, photo.length());
        assertFalse(new File(hidden.hiddenPath).exists());
        // A second unhide of the same hidden path returns false because its entry was already
        // removed.
        assertFalse(vault.unhide(hidden.hiddenPath));

        // Delete drops the hidden copy without restoring the original. A fresh vault finds no
        // type-2 entries, so the removal also reaches the stored index.
        assertTrue(vault.delete(hiddenVideo.hiddenPath));
        assertFalse(new File(hiddenVideo.hiddenPath).exists());
        assertFalse(video.exists());
        assertTrue(new PrivatePhotoVault(vaultDir).entries(2).isEmpty());
    }

    @Test
    public void presenterDeletesAndUnhidesTheSelected() throws Exception {
        File a = file("Pictures/a.jpg", 3);
        File b = file("Pictures/b.jpg", 4);
        // The presenter is only given the application, so this test relies on it reading this same
        // external "private_photo" folder.
        PrivatePhotoVault vault = new PrivatePhotoVault(RuntimeEnvironment.getApplication().getExternalFilesDir("private_photo"));
        vault.hide(a, 1);
        vault.hide(b, 1);
        PrivatePhotoPresenter presenter = new PrivatePhotoPresenter(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        presenter.addListener(new PrivatePhotoListener() {
            @Override
            public void onQueryComplete(List<IPrivatePhotoBean> folders, int type) {
                events.add("query:" + type + ":" + folders.size() + ":" + folders.get(0).getChildren().size());
            }

            @Override
            public void onGonePhotoChanged(int type) {
                events.add("changed:" + type);
            }
        });
        presenter.loadVaultFolders(1);
        // Loading reports through the listener, so the loop pumps the main looper up to 1000 times
        // with 10 ms sleeps, about ten seconds, until the first event arrives.
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // "query:1:1:2" means type 1, one folder, and two children in that folder.
        assertEquals("query:1:1:2", events.get(0));
        assertTrue(presenter.isTipsShown(1));
        presenter.closeTips(1);
        assertFalse(presenter.isTipsShown(1));

        List<IPhotoItem> items = presenter.getVaultItems(1);
        // Items come newest first: b was hidden after a, and deleting this item later removes b.
        IPhotoItem newest = items.get(0);
        assertEquals(1, presenter.indexOfItem(items.get(1), 0, 1, 1));
        items.get(1).setSelected(true);
        assertEquals(1, presenter.getSelectedCount(1));
        // The selected item is the older one, a, so unhiding it restores a and fires
        // onGonePhotoChanged with the type.
        assertTrue(presenter.unhideSelected(1));
        assertTrue(a.exists());
        assertEquals("changed:1", events.get(events.size() - 1));

        assertTrue(presenter.deleteItem(newest, 1));
        assertFalse(b.exists());
        assertFalse(new File(newest.getFilePath()).exists());
        // Once both items are gone the list is empty, and deleteSelected with nothing selected
        // returns false.
        assertTrue(presenter.getVaultItems(1).isEmpty());
        assertFalse(presenter.deleteSelected(1));
    }
}
