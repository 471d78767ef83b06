/*
 * Records file paths for a cache entry. clean deletes each recorded path through FileUtils, and
 * toString reports the inherited size, formatted for display, together with the number of paths.
 */
package app.core;

import android.text.format.Formatter;

import java.util.ArrayList;
import java.util.List;

public class DiskCache extends CacheBase implements CleanItem {

    public List<String> paths = new ArrayList();

    public void addPath(String path) {
        this.paths.add(path);
    }

    @Override
    public void clean() {
        for (String path : this.paths) {
            FileUtils.delete(path, false);
        }
    }

    @Override
    public String toString() {
        return "size:" + Formatter.formatFileSize(ServiceLocator.getApplication(), getSize()) + ",count:" + this.paths.size();
    }

}
