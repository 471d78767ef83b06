/*
 * Adapts the two-level list to a listener with arrow-click and group-check callbacks; default
 * methods forward the base events to them.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The two-level list ({@link ExpandableAdapter}) with its listener under the names the WeChat
 * screen uses.
 */
public abstract class BaseGroupAdapter<G extends ExpandableAdapter.Group<C>, C, GH extends ExpandableAdapter.BaseViewHolder, CH extends RecyclerView.ViewHolder>
        extends ExpandableAdapter<G, C, GH, CH> {

    public interface OnGroupItemListener<G, C> extends ExpandListener.OnItemListener<G, C> {
        void onArrowClick(G group, View arrowClickedView, int flatPos);

        boolean onGroupCheckChanged(G group, boolean isSelect, int flatPos);

        /**
         * A click on the group view reaches onArrowClick with the group position as flatPos.
         */
        @Override
        default void onGroupViewClick(G group, View view, int groupPosition) {
            onArrowClick(group, view, groupPosition);
        }

        @Override
        default boolean onGroupCheck(G group, boolean checked, int groupPosition) {
            return onGroupCheckChanged(group, checked, groupPosition);
        }
    }

    /**
     * The listener is stored through the base setter, so the forwarding defaults take effect.
     */
    public void setOnGroupItemListener(OnGroupItemListener<G, C> listener) {
        setOnItemListener(listener);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
