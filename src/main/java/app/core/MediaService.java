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

    List<File> listWechatFiles(File datavase);

    List<File> listCacheFiles(File datavase);

    List<File> listLogFiles();

    List<File> listBackupFiles(File datavase);

    List<File> listApkFiles(File datavase);

    List<File> listInstallFiles(File datavase);

    List<File> listDownloadFiles(File datavase);

    List<File> listThumbnails(File datavase);

    List<File> listEmptyDirs(File datavase);

    List<File> listEmptyFiles(File datavase);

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
}
