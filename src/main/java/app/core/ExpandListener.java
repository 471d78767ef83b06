package app.core;

import android.view.View;

/**
 * Callbacks of a two-level list.
 */
public interface ExpandListener {

    interface OnItemListener<G, C> {
        boolean onGroupLongClick(G group, int groupPosition);

        void onGroupClick(G group, int groupPosition);

        /** flatPosition counts every visible row, group rows included. */
        void onChildClick(G group, C child, int flatPosition);

        void onGroupViewClick(G group, View view, int groupPosition);

        boolean onGroupCheck(G group, boolean checked, int groupPosition);
    }
}
