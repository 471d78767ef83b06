/*
 * Keeps the vault folders of each type and the gallery picker's folders, and tells the registered
 * listeners about every change. Loads run on one background thread, which reads the vault or the
 * media provider and posts the result to the main thread. There it is stored in vaultFolders or
 * pickerFolders and sent out as onQueryComplete or onPhotosLoaded. Selection lives on the folder
 * and item beans, and counts, deletes, unhides and hides all walk the stored lists. So a type has
 * to be loaded before its selection methods see anything.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.LifecycleOwner;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.IPrivatePhotoBean;
import com.quameza.app.bean.privatephoto.PhotoItem;
import com.quameza.app.bean.privatephoto.PrivatePhotoBean;
import com.quameza.app.bean.privatephoto.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one PrivatePhotoView: the vault's folders per type (1 images, 2 videos) with their
 * selection, and the gallery picker that chooses files to hide. Listeners hear on the main thread.
 */
public class PrivatePhotoPresenter implements PrivatePhotoView {

    private final Context context;
    private final PrivatePhotoVault vault;
    private final SharedPreferences prefs;
    private final ListenerSet<PrivatePhotoListener> listeners = new ListenerSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so loads run one at a time in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Keyed by type and written only on the main thread, inside the posted load results; a type
     * not loaded yet has no entry.
     */
    private final Map<Integer, List<IPrivatePhotoBean>> vaultFolders = new HashMap<>();
    private List<IPrivatePhotoBean> pickerFolders;
    /**
     * The type of the last gallery load; hideSelected refuses any other type.
     */
    private int pickerType;

    public PrivatePhotoPresenter(Context context) {
        this.context = context;
        // getExternalFilesDir returns null when shared storage is unavailable, and the vault then
        // falls back to the internal files directory.
        File dir = context.getExternalFilesDir("private_photo");
        this.vault = new PrivatePhotoVault(dir != null ? dir : new File(context.getFilesDir(), "private_photo"));
        // In this class this file holds only the tips_closed_ flags.
        this.prefs = context.getSharedPreferences("private_photo", Context.MODE_PRIVATE);
    }

    @Override
    public void addListener(PrivatePhotoListener listener) {
        listeners.addListener(listener);
    }

    @Override
    public void addListener(LifecycleOwner owner, PrivatePhotoListener listener) {
        listeners.addListener(owner, listener);
    }

    @Override
    public void removeListener(PrivatePhotoListener listener) {
        listeners.removeListener(listener);
    }

    // ---- the vault

    /** Loads the vault folders of a type; onQueryComplete brings them. */
    @Override
    public void loadVaultFolders(int type) {
        executor.execute(() -> {
            // Linked, so folders come out in the order their first entry appears in vault.entries.
            Map<String, PrivatePhotoBean> byFolder = new LinkedHashMap<>();
            for (PrivatePhotoVault.Entry entry : vault.entries(type)) {
                PrivatePhotoBean folder = byFolder.get(entry.folder);
                if (folder == null) {
                    folder = new PrivatePhotoBean(entry.folder, type);
                    byFolder.put(entry.folder, folder);
                }
                // Type 2 gives video items and any other type gives photo items; both keep the
                // hidden path and the original path.
                folder.getChildren().add(type == 2 ? new VideoItem(entry.hiddenPath, entry.originalPath)
                        : new PhotoItem(entry.hiddenPath, entry.originalPath));
            }
            List<IPrivatePhotoBean> folders = new ArrayList<>(byFolder.values());
            // The map and the listeners are touched only on the main thread.
            mainHandler.post(() -> {
                vaultFolders.put(type, folders);
                for (PrivatePhotoListener l : listeners.snapshot()) {
                    l.onQueryComplete(folders, type);
                }
            });
        });
    }

    private List<IPrivatePhotoBean> folders(int type) {
        List<IPrivatePhotoBean> folders = vaultFolders.get(type);
        // An unloaded type gets a fresh empty list, so changes made to it are not kept.
        return folders == null ? new ArrayList<>() : folders;
    }

    /** Whether the vault tips of a type are still to be shown (not closed yet). */
    @Override
    public boolean isTipsShown(int type) {
        return !prefs.getBoolean("tips_closed_" + type, false);
    }

    /** Closes the vault tips of a type for good. */
    @Override
    public void closeTips(int type) {
        prefs.edit().putBoolean("tips_closed_" + type, true).apply();
    }

    @Override
    public int getSelectedCount(int type) {
        int count = 0;
        for (IPrivatePhotoBean folder : folders(type)) {
            count += folder.getSelectChildCount();
        }
        return count;
    }

    @Override
    public List<IPhotoItem> getVaultItems(int type) {
        List<IPhotoItem> items = new ArrayList<>();
        for (IPrivatePhotoBean folder : folders(type)) {
            items.addAll(folder.getChildren());
        }
        return items;
    }

    /** The index of item in getVaultItems(type). */
    @Override
    public int indexOfItem(IPhotoItem item, int folderPosition, int childPosition, int type) {
        int index = getVaultItems(type).indexOf(item);
        // An item that is not found maps to position 0.
        return index >= 0 ? index : 0;
    }

    @Override
    public IPrivatePhotoBean getVaultFolder(int folderPosition, int type) {
        List<IPrivatePhotoBean> folders = folders(type);
        return folderPosition >= 0 && folderPosition < folders.size() ? folders.get(folderPosition) : null;
    }

    /** Tells the vault screens that a folder's selection changed. */
    @Override
    public void notifyVaultFolderChanged(IPrivatePhotoBean folder, int position) {
        for (PrivatePhotoListener l : listeners.snapshot()) {
            l.onPhotoChecked(folder, position, folder.getPhotoType());
        }
    }

    /** A long press asks the vault screen for select mode. */
    @Override
    public void requestSelectMode(int type) {
        for (PrivatePhotoListener l : listeners.snapshot()) {
            l.onSelectModeRequested(type);
        }
    }

    @Override
    public void clearSelection() {
        // Only types already loaded are cleared, and each one gets its own onPhotosChanged.
        for (Map.Entry<Integer, List<IPrivatePhotoBean>> e : vaultFolders.entrySet()) {
            for (IPrivatePhotoBean folder : e.getValue()) {
                folder.setSelected(false);
            }
            for (PrivatePhotoListener l : listeners.snapshot()) {
                l.onPhotosChanged(e.getValue(), e.getKey());
            }
        }
    }

    /** Deletes the selected vault files of a type; true if all went. */
    @Override
    public boolean deleteSelected(int type) {
        return processSelected(type, false);
    }

    /** Unhides the selected vault files of a type; true if all went back. */
    @Override
    public boolean unhideSelected(int type) {
        return processSelected(type, true);
    }

    private boolean processSelected(int type, boolean unhide) {
        List<IPhotoItem> selected = new ArrayList<>();
        for (IPhotoItem item : getVaultItems(type)) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        // Starts false when nothing is selected. A failure turns it false but the rest are still
        // tried: with three selected and one delete failing, two are gone and the result is false.
        boolean ok = !selected.isEmpty();
        for (IPhotoItem item : selected) {
            ok &= unhide ? unhide(item, type) : delete(item, type);
        }
        // Listeners get onVaultChanged and onGonePhotoChanged even when nothing was selected or
        // some files failed.
        List<IPrivatePhotoBean> folders = folders(type);
        for (PrivatePhotoListener l : listeners.snapshot()) {
            l.onVaultChanged(folders, type);
            l.onGonePhotoChanged(type);
        }
        return ok;
    }

    /** Deletes one vault file. */
    @Override
    public boolean deleteItem(IPhotoItem item, int type) {
        boolean ok = delete(item, type);
        // Listeners are told only on success.
        if (ok) {
            for (PrivatePhotoListener l : listeners.snapshot()) {
                l.onPhotoDeleted(item);
                l.onGonePhotoChanged(type);
            }
        }
        return ok;
    }

    /** Unhides one vault file. */
    @Override
    public boolean unhideItem(IPhotoItem item, int type) {
        boolean ok = unhide(item, type);
        if (ok) {
            for (PrivatePhotoListener l : listeners.snapshot()) {
                l.onPhotoUnhidden(item);
                l.onGonePhotoChanged(type);
            }
        }
        return ok;
    }

    /** Deletes the selected files of one vault folder. */
    @Override
    public boolean deleteSelectedIn(IPrivatePhotoBean folder, int type) {
        return processFolder(folder, type, false);
    }

    /** Unhides the selected files of one vault folder. */
    @Override
    public boolean unhideSelectedIn(IPrivatePhotoBean folder, int type) {
        return processFolder(folder, type, true);
    }

    private boolean processFolder(IPrivatePhotoBean folder, int type, boolean unhide) {
        if (folder == null) {
            return false;
        }
        boolean ok = folder.getSelectChildCount() > 0;
        // Iterates over a copy because delete and unhide remove items from this folder's children.
        for (IPhotoItem item : new ArrayList<>(folder.getChildren())) {
            if (item.isSelected()) {
                ok &= unhide ? unhide(item, type) : delete(item, type);
            }
        }
        // A folder left with no items is reported as null.
        IPrivatePhotoBean changed = folder.getChildren().isEmpty() ? null : folder;
        for (PrivatePhotoListener l : listeners.snapshot()) {
            l.onFolderChanged(changed);
            l.onGonePhotoChanged(type);
        }
        return ok;
    }

    private boolean delete(IPhotoItem item, int type) {
        // Folder lists change only after the vault delete succeeds.
        if (item == null || !vault.delete(item.getFilePath())) {
            return false;
        }
        dropFromFolders(item, type);
        return true;
    }

    private boolean unhide(IPhotoItem item, int type) {
        // The entry is read before vault.unhide so that its original path is available for the
        // media scan afterwards.
        PrivatePhotoVault.Entry entry = item == null ? null : vault.find(item.getFilePath());
        if (entry == null || !vault.unhide(item.getFilePath())) {
            return false;
        }
        // Scanning the original path lets the media provider list the restored file again.
        MediaScannerConnection.scanFile(context, new String[]{entry.originalPath}, null, null);
        dropFromFolders(item, type);
        return true;
    }

    private void dropFromFolders(IPhotoItem item, int type) {
        List<IPrivatePhotoBean> folders = folders(type);
        // Removes the item by equality from every loaded folder of the type, walking a copy of the
        // folder list.
        for (IPrivatePhotoBean folder : new ArrayList<>(folders)) {
            folder.getChildren().remove(item);
        }
    }

    // ---- the gallery picker

    /** Loads the gallery's images; onPhotosLoaded(list) brings them. */
    @Override
    public void loadGalleryImages() {
        loadGallery(1);
    }

    /** Loads the gallery's videos; onPhotosLoaded(list) brings them. */
    @Override
    public void loadGalleryVideos() {
        loadGallery(2);
    }

    /**
     * The result replaces pickerFolders and pickerType together on the main thread.
     */
    private void loadGallery(int type) {
        executor.execute(() -> {
            List<IPrivatePhotoBean> folders = queryGallery(type);
            mainHandler.post(() -> {
                pickerFolders = folders;
                pickerType = type;
                for (PrivatePhotoListener l : listeners.snapshot()) {
                    l.onPhotosLoaded(folders);
                }
            });
        });
    }

    private List<IPrivatePhotoBean> queryGallery(int type) {
        // Type 1 queries images and any other type queries videos.
        Uri uri = type == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Map<String, PrivatePhotoBean> byFolder = new LinkedHashMap<>();
        // Files already under the vault directory are skipped so they are not offered for hiding
        // again.
        String vaultDir = vault.getDir().getAbsolutePath();
        // Sorted newest first, so with the linked map each folder takes the position of its newest
        // file and lists its files newest first.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor gives no folders; try-with-resources skips closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file is no longer on disk are dropped.
                if (path == null || path.startsWith(vaultDir) || !new File(path).isFile()) {
                    continue;
                }
                String name = cursor.getString(1);
                // Without a bucket name the parent directory's name is used, or an empty name when
                // the path has no parent; folders with the same name are merged.
                if (name == null) {
                    File parent = new File(path).getParentFile();
                    name = parent == null ? "" : parent.getName();
                }
                PrivatePhotoBean folder = byFolder.get(name);
                if (folder == null) {
                    folder = new PrivatePhotoBean(name, type);
                    byFolder.put(name, folder);
                }
                // A picker item uses its one path as both the hidden path and the original path.
                folder.getChildren().add(type == 2 ? new VideoItem(path, path) : new PhotoItem(path, path));
            }
        } catch (RuntimeException e) {
            // After a provider failure the folders gathered so far are still returned.
            e.printStackTrace();
        }
        return new ArrayList<>(byFolder.values());
    }

    /** Whether the picker has loaded. */
    @Override
    public boolean isGalleryLoaded() {
        return pickerFolders != null;
    }

    @Override
    public List<IPrivatePhotoBean> getGalleryFolders() {
        return pickerFolders == null ? new ArrayList<>() : pickerFolders;
    }

    @Override
    public IPrivatePhotoBean getGalleryFolder(int position) {
        List<IPrivatePhotoBean> folders = getGalleryFolders();
        return position >= 0 && position < folders.size() ? folders.get(position) : null;
    }

    /** Whether every picker item is selected. */
    @Override
    public boolean isAllSelected() {
        List<IPrivatePhotoBean> folders = getGalleryFolders();
        for (IPrivatePhotoBean folder : folders) {
            if (!folder.isSelectedAll()) {
                return false;
            }
        }
        // No folders at all counts as not all selected.
        return !folders.isEmpty();
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        for (IPrivatePhotoBean folder : getGalleryFolders()) {
            folder.setSelected(selectAll);
        }
    }

    /** The number of selected picker items. */
    @Override
    public int getGallerySelectedCount() {
        int count = 0;
        for (IPrivatePhotoBean folder : getGalleryFolders()) {
            count += folder.getSelectChildCount();
        }
        return count;
    }

    /** Tells the picker screen that a folder's selection changed. */
    @Override
    public void notifyGalleryFolderChanged(IPrivatePhotoBean folder, int position) {
        for (PrivatePhotoListener l : listeners.snapshot()) {
            l.onPhotoChanged(folder, position);
        }
    }

    /** Hides the selected picker items of a type; true if all were moved into the vault. */
    @Override
    public boolean hideSelected(int type) {
        // Only the type last loaded into the picker can be hidden; any other type returns false
        // without telling the listeners.
        if (type != pickerType) {
            return false;
        }
        // False when nothing is selected; each failed hide turns it false while the other items go
        // on.
        boolean ok = getGallerySelectedCount() > 0;
        for (IPrivatePhotoBean folder : getGalleryFolders()) {
            for (IPhotoItem item : new ArrayList<>(folder.getChildren())) {
                if (!item.isSelected()) {
                    continue;
                }
                // A null from vault.hide counts as a failure, and the item then stays in the
                // picker.
                if (vault.hide(new File(item.getFilePath()), type) == null) {
                    ok = false;
                    continue;
                }
                folder.getChildren().remove(item);
                try {
                    // Deletes the media provider row for the old path so the gallery stops listing
                    // it; a provider error is ignored and the hide still counts.
                    context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                            MediaStore.MediaColumns.DATA + "=?", new String[]{item.getFilePath()});
                } catch (RuntimeException ignored) {
                    // no media provider
                }
            }
        }
        // Sent even when no file moved, so vault screens load the type again.
        for (PrivatePhotoListener l : listeners.snapshot()) {
            l.onGonePhotoChanged(type);
        }
        return ok;
    }
}
