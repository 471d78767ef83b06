package app.core;

import java.io.File;
import java.util.List;

/**
 * MediaService events; each screen overrides the one it needs. The selection events carry a copy
 * of the selection and the file that changed (null when the selection was cleared).
 */
public class ProgressCallback {
    /** One file of a save has been copied. */
    public void onStart() {
    }

    public void onSelectionChanged(List<File> selection, File changedFile) {
    }

    public void onProgress(List<File> selection, File changedFile) {
    }

    public void onUpdate(List<File> selection, File changedFile) {
    }

    public void onSavedSelectionChanged(List<File> selection, File changedFile) {
    }

    public void onTaskedSelectionChanged(List<File> selection, File changedFile) {
    }
}
