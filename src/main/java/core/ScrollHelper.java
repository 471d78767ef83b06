/*
 * A scroll listener that shows a header row above the list: the top-level node of whatever row is
 * first visible. The header is built with the same adapter's holder and bind, so it looks like a
 * real row. The caller adds getHeaderView to the layout and registers this as a scroll listener;
 * refresh can also be called after the list changes. Tapping the header scrolls to that top node.
 */
package core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the category of the first visible row pinned above the junk tree while its rows scroll
 * under it.
 */
public class ScrollHelper extends RecyclerView.OnScrollListener {

    public final RecyclerView recyclerView;
    public final JunkTreeAdapter adapter;
    public final JunkTreeAdapter.Holder header;

    public ScrollHelper(RecyclerView recyclerView, JunkTreeAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        // The list is passed as parent only for layout params; the header view is not added to the
        // list.
        header = adapter.onCreateViewHolder(recyclerView, 0);
        header.itemView.setVisibility(View.GONE);
        header.itemView.setOnClickListener(v -> {
            // The tag holds the root node set in refresh. indexOf gives -1 when that node is no
            // longer shown, and then the tap does nothing.
            int pos = adapter.getItems().indexOf(header.itemView.getTag());
            if (pos >= 0) {
                recyclerView.scrollToPosition(pos);
            }
        });
    }

    public View getHeaderView() {
        return header.itemView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        refresh();
    }

    /** Shows the category of the first visible row, unless that row is the category itself. */
    public void refresh() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int first = manager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
        // The header is hidden when nothing is visible, when the position is out of range, or when
        // the first row is itself top-level, so it never repeats the row beneath it.
        if (first < 0 || first >= adapter.getItemCount() || adapter.getItems().get(first).getLevel() == 0) {
            header.itemView.setVisibility(View.GONE);
            return;
        }
        JunkGroup root = adapter.getItems().get(first).getRoot();
        header.itemView.setTag(root);
        header.bind(root);
        header.itemView.setVisibility(View.VISIBLE);
    }
}
