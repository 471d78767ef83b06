/*
 * A list-backed group that sums its children's sizes on each call, so the totals follow the
 * current selections.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class DefaultCleanGroup implements CleanGroup {

    public String title = "";
    public List<CleanItem> children = new ArrayList<>();

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<CleanItem> getChildren() {
        return children;
    }

    @Override
    public void setChildren(List<CleanItem> children) {
        // Null becomes an empty list so the sums never meet null; any other list is kept, not
        // copied.
        this.children = children == null ? new ArrayList<>() : children;
    }

    @Override
    public long getTotalSize() {
        long size = 0;
        for (CleanItem item : children) {
            size += item.getSize();
        }
        return size;
    }

    @Override
    public long getSelectedSize() {
        // Example: children of 3 MB selected and 2 MB unselected give 3 MB here and 5 MB from
        // getTotalSize.
        long size = 0;
        for (CleanItem item : children) {
            if (item.isSelected()) {
                size += item.getSize();
            }
        }
        return size;
    }
}
