package app.core;

import java.util.List;

/**
 * A titled group of found items.
 */
public interface CleanGroup {

    String getTitle();

    void setTitle(String title);

    List<CleanItem> getChildren();

    void setChildren(List<CleanItem> children);

    long getTotalSize();

    long getSelectedSize();
}
