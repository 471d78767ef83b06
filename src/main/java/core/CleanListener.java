package core;

import com.quameza.app.bean.spaceclean.IFile;
import com.quameza.app.bean.spaceclean.RecycleGroupBean;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Callbacks of the cleaning engines, all on the main thread. Every method does nothing here, so a
 * listener overrides only the ones it needs.
 */
public abstract class CleanListener {

    /** The junk scan has started. */
    public void onScanStart() {
    }

    /** The junk scan reached another path; junkSize is the total found so far. */
    public void onPathUpdated(String currentPath, long junkSize) {
    }

    /** The category with this id has finished loading. */
    public void onItemUpdated(int categoryId) {
    }

    /** The junk scan has finished and its results are ready. */
    public void onScanComplete() {
    }

    public void onScanFailed(String error) {
    }

    /** The scan ended before it finished. */
    public void onScanStopped() {
    }

    // Space manager (task 7): files of the scan, selection and the picture recycle bin.

    /** The files of the space scan (0 picture, 1 video, 2 audio, 3 document, 4 other). */
    public void onScanComplete(WeakHashMap<Integer, List<IFile>> fileMap) {
    }

    /** Files were deleted; total is the size left of the type. */
    public void onSizeChanged(long total) {
    }

    public void onSelectAllChanged(boolean selected) {
    }

    public void onSelectedSizeChanged(long selectSize) {
    }

    /** The recycle bin was (re)loaded, or shrank after a permanent delete. */
    public void onListLoaded(List<RecycleGroupBean> list) {
    }

    /** Pictures were recovered from the recycle bin. */
    public void onListReset(List<RecycleGroupBean> list) {
    }

    public void onListSelectChanged(List<RecycleGroupBean> list, boolean outAll) {
    }
}
