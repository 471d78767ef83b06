package app.core;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FileScanUtils {

    /** Every file under a folder, in its subfolders too; null when the folder can't be listed. */
    public static List<File> listFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        List<File> result = new ArrayList<>();
        for (File file : files) {
            if (Files.isSymbolicLink(file.toPath())) {
                continue;
            }
            if (file.isDirectory()) {
                List<File> children = listFiles(file);
                if (children != null) {
                    result.addAll(children);
                }
            } else {
                result.add(file);
            }
        }
        return result;
    }
}
