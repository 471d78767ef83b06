package core;

/**
 * {@link app.core.FileUtils} under the names the chat-file screens call it by.
 */
public class FileUtils extends app.core.FileUtils {
    public static long getFileSize(String path) {
        return getSize(path);
    }

    public static long size(String path) {
        return getSize(path);
    }
}
