package app.core;

import com.quameza.app.bean.spaceclean.IFile;

/**
 * The default handling of a row update of {@link FileItemAdapter}: a tap becomes onItemClick.
 */
public class ItemEventDefaults {
    public static final int STATUS_CLICK = 1;

    public static void handle(FileItemAdapter.ItemActionListener listener, IFile file, int position, int status) {
        if (status == STATUS_CLICK && position >= 0) {
            listener.onItemClick(file, position);
        }
    }
}
