/*
 * Robolectric tests of MediaServiceImpl. The first checks that named channels keep their own
 * selections and listeners and that lists go in and out as copies. The second checks that saving
 * copies files into the DCIM save folder, with numbered names on a clash, and that deletion
 * removes files from disk. The files are real ones written into a temporary folder, and every
 * callback is recorded as a tag-prefixed string in events so order can be checked exactly.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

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
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaServiceImplTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a file of the given number of zero bytes, so lengths can be compared after copying.
     */
    private File file(String name, int bytes) throws IOException {
        File file = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private final List<String> events = new ArrayList<>();

    private ProgressCallback recorder(String tag) {
        return new ProgressCallback() {
            @Override
            public void onSelectionChanged(List<File> selection, File changed) {
                // The format is tag:count:name, with - when no single file changed; for example
                // chat:1:a.jpg.
                events.add(tag + ":" + selection.size() + ":" + (changed == null ? "-" : changed.getName()));
            }

            @Override
            public void onSavedSelectionChanged(List<File> selection, File changed) {
                events.add(tag + ":saved:" + selection.size());
            }

            @Override
            public void onStart() {
                events.add(tag + ":start");
            }
        };
    }

    @Test
    public void selectionsAreCopiesAndChannelsApart() throws IOException {
        MediaService service = new MediaServiceImpl(RuntimeEnvironment.getApplication());
        MediaService chat = service.channel("chat");
        File a = file("a.jpg", 10);
        File b = file("b.jpg", 20);
        service.addListener(recorder("root"));
        chat.addListener(recorder("chat"));

        chat.select(a);
        chat.select(b);
        chat.deselect(a);
        service.selectSavedFile(a);
        // Channel events reach only that channel's listener. Deselecting a reports a remaining
        // count of 1 with a as the changed file. The saved selection is reported on the root
        // listener.
        assertEquals(Arrays.asList("chat:1:a.jpg", "chat:2:b.jpg", "chat:1:a.jpg", "root:saved:1"), events);
        assertEquals(Arrays.asList(b), chat.getSelectedFiles());
        assertTrue(service.getSelectedFiles().isEmpty());
        // channel returns the same object for the same name.
        assertTrue(service.channel("chat") == chat);

        // bulk set: copied in, no per-file event; the getter hands out a copy
        List<File> live = new ArrayList<>(Arrays.asList(a, b));
        events.clear();
        chat.setSelectedFiles(live);
        // Changing the source list after setSelectedFiles, and clearing the returned list, both
        // leave the two stored files untouched.
        live.remove(a);
        List<File> selection = chat.getSelectedFiles();
        selection.clear();
        assertEquals(2, chat.getSelectedFiles().size());
        assertTrue(events.isEmpty());

        chat.clearSelection();
        // clearSelection sends one event with count 0 and no changed file.
        assertEquals(Arrays.asList("chat:0:-"), events);
    }

    @Test
    public void deleteRemovesFromDiskAndSaveCopiesEachFile() throws Exception {
        MediaService service = new MediaServiceImpl(RuntimeEnvironment.getApplication());
        File a = file("a.jpg", 10);
        File b = file("b.mp4", 20);
        File gone = file("c.jpg", 5);
        service.addListener(recorder("dialog"));

        // Saving through a channel still notifies the root listener, once per file with start.
        service.channel("taken").saveFiles(Arrays.asList(a, b));
        // Saving completes asynchronously. The loop sleeps and drains the main looper up to 1000
        // times, about 10 seconds, until two events have arrived.
        for (int i = 0; i < 1000 && events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("dialog:start", "dialog:start"), events);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), MediaServiceImpl.SAVE_FOLDER);
        assertEquals(10, new File(folder, "a.jpg").length());
        assertEquals(20, new File(folder, "b.mp4").length());
        // A direct copy into a folder that already holds a.jpg is named a(1).jpg and keeps the
        // same length.
        assertEquals(10, MediaServiceImpl.copyTo(a, folder).length());
        assertTrue(new File(folder, "a(1).jpg").exists());

        // deleteFiles returns true and removes both listed files; b was not listed and stays.
        assertTrue(service.deleteFiles(Arrays.asList(a, gone)));
        assertFalse(a.exists());
        assertFalse(gone.exists());
        assertTrue(b.exists());
    }
}
