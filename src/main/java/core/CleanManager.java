/*
 * Scans the external storage root on one background thread and sorts each non-empty file by
 * extension into one of five type lists. On the main thread it then replaces those lists, sorts
 * them newest first and hands the shared map of them to the listeners. The same five list objects
 * last for the manager's life: scans, deletes and recoveries change them in place, so adapters
 * that hold them see each change. Selection is kept on the files themselves. Picture deletes
 * append records to recycled, which is saved as a JSON index after each change; rebuildGroups
 * turns those records into one group per day, and later recoveries or permanent deletes shrink
 * those groups in place.
 */
package core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import app.core.FileUtils;
import app.core.ListenerSet;
import app.core.SpaceCleanCallback;

import com.quameza.app.bean.spaceclean.FileBean;
import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The space manager: scans the shared storage into pictures, videos, audio, documents and other
 * files, selects and deletes them, and keeps the picture recycle bin. Deleted pictures are moved
 * into the app's recycle folder, can be recovered or deleted for good, and are purged after seven
 * days. Callbacks reach the listeners on the main thread.
 */
public class CleanManager {
    /**
     * Type ids double as indexes into typeLists, keys of fileMap and rows of EXTENSIONS, and loops
     * run from TYPE_PICTURE to TYPE_OTHER, so they must stay 0 to 4 with no gaps.
     */
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_DOC = 3;
    public static final int TYPE_OTHER = 4;
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the 7L makes the whole product a long.
     */
    public static final long RECYCLE_KEEP_MS = 7L * 24 * 60 * 60 * 1000;

    /**
     * Row n lists the lower-case extensions of type n. TYPE_OTHER has no row, and getFileType
     * returns it when no row matches.
     */
    private static final String[][] EXTENSIONS = {
            {"jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"},
            {"mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv", "rmvb", "ts"},
            {"mp3", "wav", "amr", "aac", "flac", "ogg", "m4a", "wma"},
            {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "wps"}};

    protected final Context context;
    /**
     * Scan and delete results are posted through this handler, so the shared type lists change
     * only on the main thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker runs scans and selected-file deletes in submission order, so a delete queued
     * during a scan waits until the scan ends.
     */
    protected final ExecutorService executor = Executors.newSingleThreadExecutor();
    protected final ListenerSet<CleanListener> listeners = new ListenerSet<>();
    /**
     * Filled with five lists by the constructor and never replaced, only cleared, refilled and
     * pruned, so references handed out stay valid.
     */
    protected final List<List<IFile>> typeLists = new ArrayList<>();
    /**
     * Maps each type id to the same list object that typeLists holds at that index; listeners
     * receive this map after a scan.
     */
    protected final WeakHashMap<Integer, List<IFile>> fileMap = new WeakHashMap<>();
    /**
     * Records of pictures now in the recycle folder, mirrored by index.json. load, moveToRecycle,
     * deleteSelected, recoverSelected and rebuildGroups touch it under its own monitor.
     */
    protected final List<FileBean> recycled = new ArrayList<>();
    /**
     * Rebuilt from recycled, newest day first; permanent deletes and recoveries prune it in place
     * instead of rebuilding it.
     */
    protected final List<RecycleGroupBean> recycleGroups = new ArrayList<>();
    /** The recycle group the picture pager shows, set when its delete is confirmed. */
    public RecycleGroupBean viewerGroup;
    /**
     * Read once when a scan is submitted, so changing it affects only later scans.
     */
    public File scanRoot;
    /**
     * Holds the moved pictures and index.json; it is created on demand before each move and each
     * index write.
     */
    public File recycleDir;
    /**
     * Future of the latest scan; isScanning checks it and release cancels it.
     */
    protected Future<?> scanTask;
    /**
     * Type of the last list fetched through typeList or changed by selectAll or toggleSelect;
     * isSelectedAll answers for this type.
     */
    protected int currentType;

    /**
     * Sets up the five empty lists, registers each in both typeLists and fileMap, and points the
     * scan root at external storage and the recycle folder under the app's files directory.
     */
    public CleanManager(Context context) {
        this.context = context;
        for (int i = TYPE_PICTURE; i <= TYPE_OTHER; i++) {
            typeLists.add(new ArrayList<>());
            fileMap.put(i, typeLists.get(i));
        }
        scanRoot = Environment.getExternalStorageDirectory();
        recycleDir = new File(context.getFilesDir(), "recycle");
    }

    public void addListener(LifecycleOwner owner, final CleanListener listener) {
        listeners.addListener(owner, listener);
    }

    public void removeListener(CleanListener listener) {
        listeners.removeListener(listener);
    }

    // ---------------------------------------------------------------- scan

    /** Loads the recycle bin from its index and drops what is older than seven days. */
    public void load() {
        // The list is refilled under its lock so a concurrent move into the bin cannot interleave.
        // purgeExpired runs inside the same lock because it edits the list and rewrites the index.
        synchronized (recycled) {
            recycled.clear();
            recycled.addAll(readIndex());
            purgeExpired(System.currentTimeMillis());
        }
        // Runs after the lock is released; rebuildGroups copies the records under the lock itself
        // and resets every record's selection.
        rebuildGroups();
    }

    public WeakHashMap<Integer, List<IFile>> getGroups() {
        return fileMap;
    }

    public boolean isScanning() {
        // False before the first scan, and false once the future has completed or been cancelled.
        return scanTask != null && !scanTask.isDone();
    }

    public void startScan() {
        // A call made while a scan runs does nothing, and no listener hears about it.
        if (isScanning()) {
            return;
        }
        // Captured before submitting, so the worker uses the root as it was at call time.
        final File root = scanRoot;
        scanTask = executor.submit(() -> {
            // Results collect in fresh lists on the worker, so the shared lists stay untouched
            // until the main thread swaps them in.
            final List<List<IFile>> found = new ArrayList<>();
            for (int i = TYPE_PICTURE; i <= TYPE_OTHER; i++) {
                found.add(new ArrayList<>());
            }
            walk(root, found);
            // release cancels with interruption. A cancelled scan returns here without posting, so
            // the old lists stay and no listener is called.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // Every change to the shared lists happens on the main thread, where the adapters read
            // them.
            mainHandler.post(() -> {
                for (int i = TYPE_PICTURE; i <= TYPE_OTHER; i++) {
                    typeLists.get(i).clear();
                    typeLists.get(i).addAll(found.get(i));
                    // Comparing b to a sorts by date descending, which puts the newest file first.
                    Collections.sort(typeLists.get(i), (a, b) -> Long.compare(b.getDate(), a.getDate()));
                }
                for (CleanListener listener : listeners) {
                    listener.onScanComplete(fileMap);
                }
            });
        });
    }

    private void walk(File dir, List<List<IFile>> found) {
        // A null dir, or one that cannot be listed, gives null and ends this branch of the walk.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The check runs for each child, so a cancel stops a deep walk quickly as each
            // recursion level returns in turn.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // Hidden folders and the apps' private Android folder are no user files.
            if (child.getName().startsWith(".") || child.getName().equals("Android")) {
                continue;
            }
            // The name filter above applies at every depth, not just the root. Empty files are
            // skipped, and every other file lands in the list its extension picks.
            if (child.isDirectory()) {
                walk(child, found);
            } else if (child.length() > 0) {
                found.get(getFileType(child.getName())).add(new FileBean(child));
            }
        }
    }

    /** 0 picture, 1 video, 2 audio, 3 document, 4 any other file, by the name's extension. */
    public static int getFileType(String name) {
        // Trace: "IMG.JPG" gives ext "jpg", found in row 0, so 0. "notes" has no dot and matches
        // no row, so it gives TYPE_OTHER. "a.tar.gz" checks only "gz", also TYPE_OTHER.
        int dot = name.lastIndexOf('.');
        // Locale.ROOT keeps the lower-casing independent of the device language.
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (int type = 0; type < EXTENSIONS.length; type++) {
            for (String e : EXTENSIONS[type]) {
                if (e.equals(ext)) {
                    return type;
                }
            }
        }
        return TYPE_OTHER;
    }

    public void release() {
        if (scanTask != null) {
            // Cancels the running or queued scan with interruption. The executor is not shut down,
            // so later scans and deletes still run.
            scanTask.cancel(true);
        }
    }

    /**
     * Sums every file of the type, selected or not; an empty list gives 0.
     */
    public long getTypeSize(int type) {
        long size = 0;
        for (IFile file : typeLists.get(type)) {
            size += file.getSize();
        }
        return size;
    }

    /**
     * Share of total that part takes: 250 of 1000 gives 0.25. A zero or negative input gives 0
     * rather than dividing by zero or returning a negative share.
     */
    public float calcWeight(long part, long total) {
        if (total <= 0 || part <= 0) {
            return 0f;
        }
        return (float) part / total;
    }

    public List<IFile> getPictures() {
        return typeList(TYPE_PICTURE);
    }

    public List<IFile> getVideos() {
        return typeList(TYPE_VIDEO);
    }

    public List<IFile> getAudios() {
        return typeList(TYPE_AUDIO);
    }

    public List<IFile> getDocs() {
        return typeList(TYPE_DOC);
    }

    public List<IFile> getUnused() {
        return typeList(TYPE_OTHER);
    }

    /** The pictures, as the image pager reads them. */
    public List<IFile> getImageList() {
        // Unlike the other getters, this one leaves currentType as it was.
        return typeLists.get(TYPE_PICTURE);
    }

    private List<IFile> typeList(int type) {
        // Recording the type here lets isSelectedAll answer for the page that last asked for a
        // list.
        currentType = type;
        return typeLists.get(type);
    }

    // ---------------------------------------------------------------- selection of a type

    public void selectAll(int type, boolean select) {
        // Every file of the type is set, and listeners are told once, even when the list is empty.
        currentType = type;
        for (IFile file : typeLists.get(type)) {
            file.setSelect(select);
        }
        notifySelection(type);
    }

    public void toggleSelect(int type, int position) {
        currentType = type;
        List<IFile> list = typeLists.get(type);
        // Out-of-range positions are ignored, such as the -1 an adapter reports for a holder that
        // has no current position.
        if (position < 0 || position >= list.size()) {
            return;
        }
        IFile file = list.get(position);
        file.setSelect(!file.isSelect());
        notifySelection(type);
    }

    /** Whether every file of the type last shown is selected. */
    public boolean isSelectedAll() {
        List<IFile> list = typeLists.get(currentType);
        for (IFile file : list) {
            if (!file.isSelect()) {
                return false;
            }
        }
        // An empty list does not count as all selected, so a select-all control stays off when
        // there is nothing to pick.
        return !list.isEmpty();
    }

    /**
     * Unlike selectAll, this tells no listener.
     */
    public void clearSelected(int type) {
        for (IFile file : typeLists.get(type)) {
            file.setSelect(false);
        }
    }

    public long getSelectedSize(int type) {
        long size = 0;
        for (IFile file : typeLists.get(type)) {
            if (file.isSelect()) {
                size += file.getSize();
            }
        }
        return size;
    }

    private void notifySelection(int type) {
        // Both values are computed once; each listener then gets the all-selected flag before the
        // size.
        long size = getSelectedSize(type);
        boolean all = isSelectedAll();
        for (CleanListener listener : listeners) {
            listener.onSelectAllChanged(all);
            listener.onSelectedSizeChanged(size);
        }
    }

    /**
     * Deletes the selected files of a type: pictures go to the recycle bin, the others are
     * deleted for good.
     */
    public void deleteSelectedFiles(final int type) {
        // The selection is copied on the calling thread, so toggles made after this call do not
        // change what this delete handles.
        final List<IFile> selected = new ArrayList<>();
        for (IFile file : typeLists.get(type)) {
            if (file.isSelect()) {
                selected.add(file);
            }
        }
        executor.execute(() -> {
            final List<IFile> done = new ArrayList<>();
            long size = 0;
            for (IFile file : selected) {
                // A picture counts as done only when it has moved into the recycle folder; any
                // other file only when File.delete succeeds. Files that fail stay in the list and
                // stay selected.
                boolean ok = type == TYPE_PICTURE ? moveToRecycle(file) != null
                        : new File(file.getPath()).delete();
                if (ok) {
                    done.add(file);
                    size += file.getSize();
                }
            }
            // Only successful files add to the sum. For example, selecting 3 MB and 2 MB files
            // where the 2 MB one fails reports 3 MB.
            final long deleted = size;
            mainHandler.post(() -> {
                // Runs on the main thread after the worker has finished; removeAll takes out only
                // the files that were handled.
                typeLists.get(type).removeAll(done);
                if (type == TYPE_PICTURE) {
                    // Picture deletes add new records, so the day groups are rebuilt, which also
                    // clears their selection.
                    rebuildGroups();
                }
                // The total left for the type, computed after the removal.
                long left = getTypeSize(type);
                // The deleted size goes first: the picture viewer subtracts it from the selection it
                // last knew, then takes the new selected size.
                for (CleanListener listener : listeners) {
                    listener.onSizeChanged(left);
                    if (listener instanceof SpaceCleanCallback) {
                        ((SpaceCleanCallback) listener).onDeleted(deleted);
                    }
                    // The selected size is recomputed for each listener and includes any file
                    // whose delete failed.
                    listener.onSelectedSizeChanged(getSelectedSize(type));
                }
            });
        });
    }

    // ---------------------------------------------------------------- recycle bin

    /**
     * Moves a file into the recycle folder and records it; returns its record, or null when the
     * file could not be moved.
     */
    public FileBean moveToRecycle(IFile file) {
        File source = new File(file.getPath());
        long now = System.currentTimeMillis();
        // The mkdirs result is ignored; a missing folder shows up as a failed move.
        recycleDir.mkdirs();
        // The time prefix keeps two pictures with the same name apart: a.jpg moved at time t
        // becomes t_a.jpg.
        File target = new File(recycleDir, now + "_" + source.getName());
        // On failure nothing is recorded and the index is left as it was.
        if (!FileUtils.move(source, target)) {
            return null;
        }
        // The record keeps the original path and name for recovery, while its size and date are
        // read from the moved copy.
        FileBean bean = new FileBean(source);
        bean.name = source.getName();
        bean.path = source.getAbsolutePath();
        bean.size = target.length();
        bean.date = target.lastModified();
        // deletePath is where the bytes now live; recovery and permanent delete both use it.
        bean.setDeletePath(target.getAbsolutePath());
        bean.setDeleteDate(now);
        // The add and the index write share one lock, so each write matches the list at that
        // moment.
        synchronized (recycled) {
            recycled.add(bean);
            writeIndex();
        }
        return bean;
    }

    /**
     * Reads the index on the calling thread, purges expired records and rebuilds the groups before
     * any listener is told, so every listener receives the same refreshed list object.
     */
    public void loadRecycleList() {
        load();
        for (CleanListener listener : listeners) {
            listener.onListLoaded(recycleGroups);
            if (listener instanceof SpaceCleanCallback) {
                ((SpaceCleanCallback) listener).onGroupsLoaded(recycleGroups);
            }
        }
    }

    /** The recycle groups, newest day first. */
    public List<RecycleGroupBean> getGroupList() {
        // This is the live list, not a copy, and it changes whenever the groups are rebuilt or
        // pruned.
        return recycleGroups;
    }

    public void toggleSelect(RecycleGroupBean group) {
        // No listener is notified here.
        group.setSelect(!group.isSelect());
    }

    public boolean isAllSelected() {
        for (RecycleGroupBean group : recycleGroups) {
            if (!group.isSelect()) {
                return false;
            }
        }
        // An empty bin is never all selected, so toggleSelectAll on it computes select = true but
        // has no group to change.
        return !recycleGroups.isEmpty();
    }

    public void toggleSelectAll() {
        // If any group is unselected, every group becomes selected; only when all are already
        // selected does this clear them.
        boolean select = !isAllSelected();
        for (RecycleGroupBean group : recycleGroups) {
            group.setSelect(select);
        }
        for (CleanListener listener : listeners) {
            listener.onListSelectChanged(recycleGroups, select);
        }
    }

    /** Selected bytes in the recycle bin. */
    public long getSelectedSize() {
        long size = 0;
        for (RecycleGroupBean group : recycleGroups) {
            size += group.getSelectSize();
        }
        return size;
    }

    /** Deletes the selected pictures of the recycle bin for good. */
    public void deleteSelected() {
        deleteSelected(recycleGroups);
    }

    /**
     * Collects the selected records of the given groups, deletes their files from the recycle
     * folder and drops them from recycled. Each record is removed and counted whatever File.delete
     * returns; the index is then written once and the live groups are pruned.
     */
    private void deleteSelected(List<RecycleGroupBean> groups) {
        long size = 0;
        synchronized (recycled) {
            for (FileBean bean : selectedRecycled(groups)) {
                new File(bean.getDeletePath()).delete();
                recycled.remove(bean);
                size += bean.getSize();
            }
            writeIndex();
        }
        // Pruning keeps the same group and list objects, so pages that hold them see the removal.
        dropSelectedFromGroups();
        // Every listener gets onListLoaded; SpaceCleanCallback listeners also get the freed bytes
        // and the changed groups.
        for (CleanListener listener : listeners) {
            listener.onListLoaded(recycleGroups);
            if (listener instanceof SpaceCleanCallback) {
                ((SpaceCleanCallback) listener).onDeleted(size);
                ((SpaceCleanCallback) listener).onGroupsChanged(recycleGroups);
            }
        }
    }

    /** The image pager's confirm: deletes the selected pictures of the group the pager shows. */
    public void deleteImage() {
        // With no viewerGroup set, this acts on every group, like deleteSelected().
        deleteSelected(viewerGroup == null ? recycleGroups : Collections.singletonList(viewerGroup));
    }

    /** Moves the selected pictures back where they were. */
    public void recoverSelected() {
        // Each selected record is moved back to its original path after its parent folders are
        // recreated. Only records that move leave recycled and get a new FileBean in the picture
        // list; any that fail stay in the bin.
        synchronized (recycled) {
            for (FileBean bean : selectedRecycled(recycleGroups)) {
                File target = new File(bean.getPath());
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                if (FileUtils.move(new File(bean.getDeletePath()), target)) {
                    recycled.remove(bean);
                    FileBean restored = new FileBean(target);
                    // The restored file goes to the front and the list is not re-sorted by date.
                    typeLists.get(TYPE_PICTURE).add(0, restored);
                }
            }
            // The index is written once, after all moves.
            writeIndex();
        }
        dropSelectedFromGroups();
        for (CleanListener listener : listeners) {
            // Listeners get onListReset instead of onListLoaded, which sets recovery apart from
            // permanent delete.
            listener.onListReset(recycleGroups);
            if (listener instanceof SpaceCleanCallback) {
                ((SpaceCleanCallback) listener).onGroupsChanged(recycleGroups);
            }
        }
    }

    private List<FileBean> selectedRecycled(List<RecycleGroupBean> groups) {
        List<FileBean> selected = new ArrayList<>();
        for (RecycleGroupBean group : groups) {
            for (IFile file : group.getList()) {
                // Only FileBean entries carry a recycle path, so other IFile types are skipped.
                if (file.isSelect() && file instanceof FileBean) {
                    selected.add((FileBean) file);
                }
            }
        }
        return selected;
    }

    /** Removes the handled pictures from the live groups, so open pages keep their lists. */
    private void dropSelectedFromGroups() {
        // A file stays in its group only while recycled still holds it, so handled files leave and
        // failed ones stay; groups left empty are then removed.
        List<RecycleGroupBean> empty = new ArrayList<>();
        for (RecycleGroupBean group : recycleGroups) {
            List<IFile> keep = new ArrayList<>();
            for (IFile file : group.getList()) {
                // The groups hold the very bean objects rebuildGroups copied from recycled, so
                // contains finds them by equality.
                if (recycled.contains(file)) {
                    keep.add(file);
                }
            }
            group.getList().retainAll(keep);
            // Called after the list shrinks, so it sees only the remaining children.
            group.changeStateFromChild(null);
            if (group.getList().isEmpty()) {
                empty.add(group);
            }
        }
        recycleGroups.removeAll(empty);
    }

    /**
     * Drops records deleted more than RECYCLE_KEEP_MS ago, or whose recycled file is gone,
     * deleting the file if it is still there. Trace: 8 days is 691,200,000 ms, more than
     * 604,800,000, so it goes; exactly 7 days stays because the test is strictly greater. Callers
     * hold the recycled lock.
     */
    protected void purgeExpired(long now) {
        List<FileBean> expired = new ArrayList<>();
        for (FileBean bean : recycled) {
            if (now - bean.getDeleteDate() > RECYCLE_KEEP_MS || !new File(bean.getDeletePath()).exists()) {
                new File(bean.getDeletePath()).delete();
                expired.add(bean);
            }
        }
        // The index is rewritten only when something was dropped.
        if (!expired.isEmpty()) {
            recycled.removeAll(expired);
            writeIndex();
        }
    }

    private void rebuildGroups() {
        List<FileBean> beans;
        synchronized (recycled) {
            beans = new ArrayList<>(recycled);
        }
        // Sorting by deletion time, newest first, puts records of the same day next to each other.
        Collections.sort(beans, (a, b) -> Long.compare(b.getDeleteDate(), a.getDeleteDate()));
        // Day keys use the device's locale and time zone, so each group covers one local calendar
        // day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        recycleGroups.clear();
        RecycleGroupBean group = null;
        for (FileBean bean : beans) {
            String day = format.format(new Date(bean.getDeleteDate()));
            // A new group starts whenever the day differs from the previous group's title; with
            // the sorted input, each day forms one run.
            if (group == null || !day.equals(group.getTitle())) {
                group = new RecycleGroupBean();
                group.setTitle(day);
                recycleGroups.add(group);
            }
            // Selection is cleared, so a rebuilt bin starts with nothing selected.
            bean.setSelect(false);
            group.getList().add(bean);
        }
    }

    private File indexFile() {
        return new File(recycleDir, "index.json");
    }

    /**
     * A missing index gives an empty list. A malformed one is printed and gives the records parsed
     * before the error.
     */
    private List<FileBean> readIndex() {
        List<FileBean> beans = new ArrayList<>();
        File index = indexFile();
        if (!index.exists()) {
            return beans;
        }
        try {
            JSONArray array = new JSONArray(FileUtils.readText(index));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                FileBean bean = new FileBean();
                // The opt getters return defaults for missing keys instead of throwing, so a
                // record with missing fields still loads.
                bean.name = o.optString("name");
                bean.path = o.optString("path");
                bean.deletePath = o.optString("deletePath");
                bean.size = o.optLong("size");
                bean.date = o.optLong("date");
                bean.deleteDate = o.optLong("deleteDate");
                beans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * Serializes the whole recycled list and overwrites index.json; every caller holds the
     * recycled lock. Errors are printed, not thrown, so callers carry on as if the write
     * succeeded.
     */
    private void writeIndex() {
        JSONArray array = new JSONArray();
        try {
            for (FileBean bean : recycled) {
                array.put(new JSONObject().put("name", bean.name).put("path", bean.path)
                        .put("deletePath", bean.deletePath).put("size", bean.size)
                        .put("date", bean.date).put("deleteDate", bean.deleteDate));
            }
            recycleDir.mkdirs();
            // try-with-resources closes the stream even when the write throws.
            try (OutputStream out = new FileOutputStream(indexFile())) {
                out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
