/*
 * Keeps three file selections (plain, saved and tasked), deletes files from disk and from the
 * media store, and copies files into a DCIM subfolder on a background thread. The public
 * constructor makes the root, and channel(name) makes or returns a child. A child shares the
 * root's channel map and single-thread executor but has its own selections and listeners.
 * Selecting, deselecting and clearing push a copy of the changed list to that object's listeners,
 * while the set methods replace a list silently. After each file copy, onStart reaches the root's
 * listeners and, for a child, its own listeners on the main thread.
 */
package app.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.LifecycleOwner;

import com.quameza.app.bean.FileItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one MediaService: selections of chat files, delete from disk and save copies to the public
 * DCIM folder. Each {@link #channel(String)} is a view with its own selection and listeners.
 */
public class MediaServiceImpl implements MediaService {

    /** Where saved copies go, under the public DCIM folder. */
    public static final String SAVE_FOLDER = "ChatFiles";

    /**
     * Indexes into selections. The constructor makes one list per index from 0 to TASKED, so a new
     * kind must fit that range or the loop bound must grow with it.
     */
    private static final int DEFAULT = 0;
    private static final int SAVED = 1;
    private static final int TASKED = 2;

    private final Context context;
    /**
     * The root points at itself, so root.listeners is the root's own set whether this is the root
     * or a channel.
     */
    private final MediaServiceImpl root;
    /**
     * Shared by the root and every channel made from it, so asking any of them for the same name
     * returns the same child.
     */
    private final Map<String, MediaServiceImpl> channels;
    /**
     * One thread shared by all channels, so saves from every channel run one at a time in
     * submission order.
     */
    private final ExecutorService executor;
    /**
     * Lets the background save loop report to listeners on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ListenerSet<ProgressCallback> listeners = new ListenerSet<>();
    private final List<List<File>> selections = new ArrayList<>();

    public MediaServiceImpl(Context context) {
        this(context, null);
    }

    private MediaServiceImpl(Context context, MediaServiceImpl root) {
        this.context = context;
        this.root = root == null ? this : root;
        this.channels = root == null ? new HashMap<>() : root.channels;
        this.executor = root == null ? Executors.newSingleThreadExecutor() : root.executor;
        // Creates the DEFAULT, SAVED and TASKED lists at indexes 0, 1 and 2.
        for (int i = 0; i <= TASKED; i++) {
            selections.add(new ArrayList<>());
        }
    }

    @Override
    public synchronized MediaService channel(String name) {
        // New channels are always created under root, so channels never nest: calling channel("x")
        // on a child or on the root returns the same object.
        MediaServiceImpl channel = channels.get(name);
        if (channel == null) {
            channel = new MediaServiceImpl(context, root);
            channels.put(name, channel);
        }
        return channel;
    }

    // ---- listeners

    @Override
    public void addListener(ProgressCallback listener) {
        listeners.addListener(listener);
    }

    @Override
    public void addListener(LifecycleOwner owner, ProgressCallback listener) {
        listeners.addListener(owner, listener);
    }

    @Override
    public void removeListener(ProgressCallback listener) {
        listeners.removeListener(listener);
    }

    private void notifySelection(int kind, File changed) {
        // Listeners get a copy they may keep while the live selection keeps changing.
        List<File> copy = new ArrayList<>(selections.get(kind));
        // The snapshot lets a listener remove itself during the call without disturbing the loop.
        for (ProgressCallback callback : listeners.snapshot()) {
            if (kind == SAVED) {
                callback.onSavedSelectionChanged(copy, changed);
            } else if (kind == TASKED) {
                callback.onTaskedSelectionChanged(copy, changed);
            } else {
                // A plain selection change fires these three callbacks in this order; the saved
                // and tasked kinds fire one callback each.
                callback.onSelectionChanged(copy, changed);
                callback.onProgress(copy, changed);
                callback.onUpdate(copy, changed);
            }
        }
    }

    // ---- selections

    private void add(int kind, File file) {
        // A null file changes nothing and notifies no one.
        if (file == null) {
            return;
        }
        List<File> selection = selections.get(kind);
        // Duplicates are kept out, but listeners are still told: selecting the same file twice
        // leaves one entry and notifies twice.
        if (!selection.contains(file)) {
            selection.add(file);
        }
        notifySelection(kind, file);
    }

    private void remove(int kind, File file) {
        if (file == null) {
            return;
        }
        // Listeners are notified even when the file was not in the selection.
        selections.get(kind).remove(file);
        notifySelection(kind, file);
    }

    /**
     * Keeps the non-null files in input order, dropping repeats, and notifies no listener; for
     * example [a, null, a, b] becomes [a, b]. A null list just empties the selection.
     */
    private void set(int kind, List<File> files) {
        List<File> selection = selections.get(kind);
        selection.clear();
        if (files != null) {
            for (File file : files) {
                if (file != null && !selection.contains(file)) {
                    selection.add(file);
                }
            }
        }
    }

    private void clear(int kind) {
        selections.get(kind).clear();
        // A clear reports null as the changed file.
        notifySelection(kind, null);
    }

    @Override
    public void select(File file) {
        add(DEFAULT, file);
    }

    @Override
    public void deselect(File file) {
        remove(DEFAULT, file);
    }

    @Override
    public void setSelectedFiles(List<File> files) {
        set(DEFAULT, files);
    }

    @Override
    public List<File> getSelectedFiles() {
        // Returns a copy, so callers cannot change the selection through it.
        return new ArrayList<>(selections.get(DEFAULT));
    }

    @Override
    public void clearSelection() {
        clear(DEFAULT);
    }

    @Override
    public List<File> getSavedSelection() {
        return new ArrayList<>(selections.get(SAVED));
    }

    @Override
    public void setSavedSelectedFiles(List<File> files) {
        set(SAVED, files);
    }

    @Override
    public void selectSavedFile(File file) {
        add(SAVED, file);
    }

    @Override
    public void deselectSavedFile(File file) {
        remove(SAVED, file);
    }

    @Override
    public void clearSavedSelection() {
        clear(SAVED);
    }

    @Override
    public List<File> getTaskedSelection() {
        return new ArrayList<>(selections.get(TASKED));
    }

    @Override
    public void setTaskedSelectedFiles(List<File> files) {
        set(TASKED, files);
    }

    @Override
    public void selectTaskedFile(File file) {
        add(TASKED, file);
    }

    @Override
    public void deselectTaskedFile(File file) {
        remove(TASKED, file);
    }

    @Override
    public void clearTaskedSelection() {
        clear(TASKED);
    }

    @Override
    public List<FileItem> toFileItems(List<File> files) {
        // A null list gives an empty result; every entry, null included, is passed to FileItem.
        List<FileItem> items = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                items.add(new FileItem(file));
            }
        }
        return items;
    }

    // ---- files

    @Override
    public boolean deleteFiles(List<File> files) {
        // ok turns false if any existing file cannot be deleted. Such a file also skips the
        // media-store step, while a file already missing still has its media-store row removed.
        boolean ok = true;
        if (files == null) {
            // A null list counts as success.
            return true;
        }
        for (File file : new ArrayList<>(files)) {
            if (file == null) {
                continue;
            }
            if (file.exists() && !file.delete()) {
                ok = false;
                continue;
            }
            try {
                // Removes the media-store row whose stored path equals this file, so media apps
                // stop listing it. A failure here does not affect ok.
                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                        MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            } catch (Exception ignored) {
                // no media provider
            }
        }
        return ok;
    }

    @Override
    public void removeFiles(List<File> files) {
        // The delete result is dropped.
        deleteFiles(files);
    }

    @Override
    public void saveFiles(List<File> files) {
        // Copied on the caller's thread, so later changes to the passed list do not affect the
        // save.
        final List<File> toSave = files == null ? new ArrayList<>() : new ArrayList<>(files);
        executor.execute(() -> {
            // The target is the ChatFiles folder inside the public DCIM directory.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SAVE_FOLDER);
            for (File file : toSave) {
                try {
                    File copy = copyTo(file, folder);
                    // Scanning makes the new copy visible to media apps.
                    MediaScannerConnection.scanFile(context, new String[]{copy.getAbsolutePath()}, null, null);
                } catch (IOException e) {
                    // A failed copy is printed and the loop continues; the onStart post below
                    // still runs for that file.
                    e.printStackTrace();
                }
                // Posted once per file, whether or not the copy worked: saving three files calls
                // onStart three times per listener.
                mainHandler.post(() -> {
                    for (ProgressCallback callback : root.listeners.snapshot()) {
                        callback.onStart();
                    }
                    // Skipped when saving through the root itself, because root.listeners is then
                    // this object's own set and would be called twice.
                    if (root != this) {
                        for (ProgressCallback callback : listeners.snapshot()) {
                            callback.onStart();
                        }
                    }
                });
            }
        });
    }

    /** Copies file into folder under a name not yet taken there, e.g. a(1).jpg. */
    static File copyTo(File file, File folder) throws IOException {
        // mkdirs also creates missing parent folders; if that fails the copy of this file fails.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot whole: ".nomedia" gets no extension,
        // while "a.b.jpg" splits into "a.b" and ".jpg".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File target = new File(folder, name);
        // Tries a.jpg, then a(1).jpg, a(2).jpg and so on until it finds a name not taken in the
        // folder.
        for (int i = 1; target.exists(); i++) {
            target = new File(folder, base + "(" + i + ")" + ext);
        }
        // Copies the bytes from the source file's channel into the new target's channel.
        FileChannelCopier.copy(new FileInputStream(file).getChannel(), new FileOutputStream(target).getChannel());
        return target;
    }

    // ---- declared by MediaService but called by no screen

    private static UnsupportedOperationException unused() {
        // Returned rather than thrown, so each method below can write throw unused(); each of them
        // fails at runtime with this message.
        return new UnsupportedOperationException("not used by any screen");
    }

    @Override public List<File> getScannedFiles() { throw unused(); }
    @Override public List<File> getRecentFiles() { throw unused(); }
    @Override public List<File> getJunkFiles() { throw unused(); }
    @Override public List<File> listWechatFiles(File dir) { throw unused(); }
    @Override public List<File> listCacheFiles(File dir) { throw unused(); }
    @Override public List<File> listLogFiles() { throw unused(); }
    @Override public List<File> listBackupFiles(File dir) { throw unused(); }
    @Override public List<File> listApkFiles(File dir) { throw unused(); }
    @Override public List<File> listInstallFiles(File dir) { throw unused(); }
    @Override public List<File> listDownloadFiles(File dir) { throw unused(); }
    @Override public List<File> listThumbnails(File dir) { throw unused(); }
    @Override public List<File> listEmptyDirs(File dir) { throw unused(); }
    @Override public List<File> listEmptyFiles(File dir) { throw unused(); }
    @Override public List<File> listLargeFiles(File dir) { throw unused(); }
    @Override public List<File> listBigFiles(File dir) { throw unused(); }
    @Override public List<File> listAdFiles(File dir) { throw unused(); }
    @Override public List<File> listHiddenFiles(File dir) { throw unused(); }
    @Override public List<File> listCrashFiles(File dir) { throw unused(); }
    @Override public List<File> listTempFiles() { throw unused(); }
    @Override public List<File> listResidualFiles(File dir) { throw unused(); }
    @Override public List<File> listDuplicateFiles(File dir) { throw unused(); }
    @Override public List<File> listMediaFiles() { throw unused(); }
    @Override public List<File> getAllJunkFiles() { throw unused(); }
    @Override public void startScan() { throw unused(); }
    @Override public void stopScan() { throw unused(); }
    @Override public void pauseScan() { throw unused(); }
    @Override public void resumeScan() { throw unused(); }
    @Override public void cancelScan() { throw unused(); }
    @Override public void resetScan() { throw unused(); }
    @Override public void onScanFinished() { throw unused(); }
    @Override public void removeFromSelection(List<File> files) { throw unused(); }
    @Override public void markSelected(List<File> files) { throw unused(); }
    @Override public void unmarkSelected(List<File> files) { throw unused(); }
    @Override public void unselectAll(List<File> files) { throw unused(); }
    @Override public void updateFiles(List<File> files) { throw unused(); }
    @Override public void restoreFiles(List<File> files) { throw unused(); }
    @Override public void clearTempFiles() { throw unused(); }
    @Override public void onFilesDeleted(List<File> files) { throw unused(); }
    @Override public boolean deleteSelected(List<File> files) { throw unused(); }
}
