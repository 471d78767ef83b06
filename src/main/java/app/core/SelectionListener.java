package app.core;

/**
 * Told by a {@link HeaderAdapter} whether all of its rows are selected after a row changed.
 */
public interface SelectionListener {

    void onAllSelected();

    void onNotAllSelected();
}
