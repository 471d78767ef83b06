package app.core;

/**
 * Something found by a scan that can be selected and deleted.
 */
public interface CleanItem {

    String getName();

    long getSize();

    boolean isSelected();

    void setSelected(boolean selected);

    /** Deletes what the item stands for; runs off the main thread. */
    void clean();
}
