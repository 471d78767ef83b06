/*
 * Keeps hidden files in one directory and mirrors the in-memory entry list to index.json in the
 * same directory. The constructor reads the index. hide moves a file in under a new name and
 * appends an entry. unhide and delete look an entry up by its hidden path and drop it once the
 * file is moved back or removed. Each change that succeeds rewrites the whole index, and the
 * methods that change entries are synchronized on the vault so the list and the file change
 * together.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The private photo store: hiding moves a file into the app's own folder and records where it
 * came from in index.json; unhiding moves it back there; deleting removes it for good.
 */
public class PrivatePhotoVault {

    /** One hidden file. */
    public static class Entry {
        /**
         * Absolute path the file had before hiding; unhide moves the file back to exactly this
         * path.
         */
        public final String originalPath;
        /**
         * Key for find, unhide and delete, matched with equals on the exact absolute path that
         * hide stored.
         */
        public final String hiddenPath;
        /**
         * Only the name of the original parent directory, not its path; empty when the file had no
         * parent.
         */
        public final String folder;
        public final int type;
        public final long size;
        /**
         * Time of hiding in milliseconds since the epoch, not the file's own timestamp; 0 for
         * index items that lack it.
         */
        public final long date;

        Entry(String originalPath, String hiddenPath, String folder, int type, long size, long date) {
            this.originalPath = originalPath;
            this.hiddenPath = hiddenPath;
            this.folder = folder;
            this.type = type;
            this.size = size;
            this.date = date;
        }
    }

    private final File dir;
    private final File indexFile;
    /**
     * Kept in order of hiding, because hide appends and save and load keep the order;
     * entries(type) relies on this to return newest first.
     */
    private final List<Entry> entries = new ArrayList<>();

    public PrivatePhotoVault(File dir) {
        this.dir = dir;
        this.indexFile = new File(dir, "index.json");
        // Runs in the constructor without the lock. If a bad item stops parsing, the entries read
        // before it are kept.
        load();
    }

    public File getDir() {
        return dir;
    }

    /** The hidden files of one type (1 images, 2 videos), newest first. */
    public synchronized List<Entry> entries(int type) {
        List<Entry> list = new ArrayList<>();
        // Walking from the end turns append order into newest first.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).type == type) {
                list.add(entries.get(i));
            }
        }
        return list;
    }

    /** Moves file into the vault; null if it could not be moved. */
    public synchronized Entry hide(File file, int type) {
        // A null, missing or directory argument returns null and leaves the vault unchanged.
        if (file == null || !file.isFile()) {
            return null;
        }
        dir.mkdirs();
        try {
            // An empty .nomedia file tells Android's media scanner to skip this folder. If it
            // cannot be created, hiding still goes on.
            new File(dir, ".nomedia").createNewFile();
        } catch (IOException ignored) {
            // the folder is private anyway
        }
        // For photo.jpg at time T the name is T_photo.jpg. If that exists, the clock is read again
        // and T_1_photo.jpg, then T_2_photo.jpg and so on are tried until one is free.
        File hidden = new File(dir, System.currentTimeMillis() + "_" + file.getName());
        for (int i = 1; hidden.exists(); i++) {
            hidden = new File(dir, System.currentTimeMillis() + "_" + i + "_" + file.getName());
        }
        // Size and parent are read before the move, while the source file still exists.
        long size = file.length();
        File parent = file.getAbsoluteFile().getParentFile();
        if (!FileUtils.move(file, hidden)) {
            return null;
        }
        Entry entry = new Entry(file.getAbsolutePath(), hidden.getAbsolutePath(),
                parent == null ? "" : parent.getName(), type, size, System.currentTimeMillis());
        entries.add(entry);
        // The index is written only after the move succeeded, so a failed move leaves no entry
        // behind.
        save();
        return entry;
    }

    /** Moves a hidden file back to where it was hidden from; the original folder is made again. */
    public synchronized boolean unhide(String hiddenPath) {
        Entry entry = find(hiddenPath);
        if (entry == null) {
            return false;
        }
        File target = new File(entry.originalPath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // An existing file at the original path is never overwritten: unhide returns false and the
        // entry stays in the vault.
        if (target.exists() || !FileUtils.move(new File(entry.hiddenPath), target)) {
            return false;
        }
        entries.remove(entry);
        save();
        return true;
    }

    public synchronized boolean delete(String hiddenPath) {
        Entry entry = find(hiddenPath);
        if (entry == null) {
            return false;
        }
        File hidden = new File(entry.hiddenPath);
        // A hidden file that is already gone still counts as deleted, so its entry is dropped from
        // the index.
        if (hidden.exists() && !hidden.delete()) {
            return false;
        }
        entries.remove(entry);
        save();
        return true;
    }

    public synchronized Entry find(String hiddenPath) {
        for (Entry entry : entries) {
            if (entry.hiddenPath.equals(hiddenPath)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * No index file means an empty vault. "original", "hidden" and "type" are required. A missing
     * "folder" reads as an empty string, and a missing "size" or "date" reads as 0.
     */
    private void load() {
        entries.clear();
        if (!indexFile.isFile()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(FileUtils.readText(indexFile));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                entries.add(new Entry(o.getString("original"), o.getString("hidden"), o.optString("folder"),
                        o.getInt("type"), o.optLong("size"), o.optLong("date")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The full list is written to index.json.tmp, which is then renamed onto index.json. If
     * writing fails, the method returns and the old index stays as it was.
     */
    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Entry entry : entries) {
                JSONObject o = new JSONObject();
                o.put("original", entry.originalPath);
                o.put("hidden", entry.hiddenPath);
                o.put("folder", entry.folder);
                o.put("type", entry.type);
                o.put("size", entry.size);
                o.put("date", entry.date);
                array.put(o);
            }
        } catch (JSONException e) {
            // Putting strings and numbers into a new object is not expected to fail, so any
            // JSONException is turned into an unchecked error.
            throw new IllegalStateException(e);
        }
        dir.mkdirs();
        File tmp = new File(dir, "index.json.tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        tmp.renameTo(indexFile);
    }
}
