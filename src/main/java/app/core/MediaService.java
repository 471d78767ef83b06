package app.core;

import com.quameza.app.bean.FileItem;

import java.io.File;
import java.util.List;

/**
 * Contract for scanning, selecting and deleting files; every listing returns java.io.File objects,
 * and toFileItems converts them into FileItem for display.
 */
public interface MediaService extends BaseInterface, AdLoader<ProgressCallback> {
    List<File> getScannedFiles();

    List<File> getSelectedFiles();

    List<File> getRecentFiles();

    /**
     * 获取垃圾文件
     *
     * @return 垃圾文件列表
     */
    List<File> getJunkFiles();

    List<File> listWechatFiles(File dir);

    List<File> listCacheFiles(File dir);

    List<File> listLogFiles();

    List<File> listBackupFiles(File dir);

    List<File> listApkFiles(File dir);

    List<File> listInstallFiles(File dir);

    List<File> listDownloadFiles(File dir);

    List<File> listThumbnails(File dir);

    List<File> listEmptyDirs(File dir);

    List<File> listEmptyFiles(File dir);

    List<File> listLargeFiles(File dir);

    List<File> listBigFiles(File dir);

    List<File> listAdFiles(File dir);

    List<File> listHiddenFiles(File dir);

    List<File> listCrashFiles(File dir);

    List<File> listTempFiles();

    List<File> listResidualFiles(File dir);

    List<File> listDuplicateFiles(File dir);

    List<File> listMediaFiles();

    List<File> getAllJunkFiles();

    /**
     * 将文件转换为FileItem对象
     */
    List<FileItem> toFileItems(List<File> files);

    void startScan();

    void stopScan();

    void pauseScan();

    void resumeScan();

    void cancelScan();

    void resetScan();

    void onScanFinished();

    void removeFiles(List<File> fileItems);

    void removeFromSelection(List<File> fileItems);

    void markSelected(List<File> saveList);

    void unmarkSelected(List<File> saveList);

    void unselectAll(List<File> saveList);

    void updateFiles(List<File> fileItems);

    /**
     * deleteFiles and deleteSelected report a boolean result, while removeFiles, restoreFiles and
     * clearTempFiles report nothing back to the caller.
     */
    boolean deleteFiles(List<File> files);

    void restoreFiles(List<File> fileItems);

    void clearTempFiles();

    void onFilesDeleted(List<File> filesToDelete);

    boolean deleteSelected(List<File> selectedFiles);

    /**
     * The selection channel of one screen: it shares this service's files and saving but has its
     * own selection and listeners. The saved and tasked selections below are two more channels.
     */
    MediaService channel(String name);

    /** Adds a file to the selection and tells the listeners (selection copy, changed file). */
    void select(File file);

    void deselect(File file);

    /** Replaces the selection with a copy of files, telling no listener. */
    void setSelectedFiles(List<File> files);

    /** Empties the selection; listeners get an empty list. */
    void clearSelection();

    /** Copies each file into the phone's public picture folder; onStart fires once per file. */
    void saveFiles(List<File> files);

    List<File> getSavedSelection();

    void setSavedSelectedFiles(List<File> files);

    void selectSavedFile(File file);

    void deselectSavedFile(File file);

    void clearSavedSelection();

    List<File> getTaskedSelection();

    void setTaskedSelectedFiles(List<File> files);

    void selectTaskedFile(File file);

    void deselectTaskedFile(File file);

    void clearTaskedSelection();
}
