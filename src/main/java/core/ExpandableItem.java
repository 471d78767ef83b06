package core;

/**
 * Rows of a two-level list.
 */
public interface ExpandableItem {
    /** A group row and its children. */
    interface Parent {
        int getChildCount();

        Object getChildAt(int position);

        boolean isExpandable();
    }
}
