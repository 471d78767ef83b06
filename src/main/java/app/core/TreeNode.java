/*
 * Group node for TreeAdapter holding a list of ChildNode items and an expanded flag, which starts
 * true.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class TreeNode implements TreeAdapter.Expandable<ChildNode> {
    public List<ChildNode> children = new ArrayList<>();
    public boolean expanded = true;

    /**
     * Keeps the given list itself rather than a copy, so a null list means zero children.
     */
    public TreeNode(List<ChildNode> nodeRealList, String gatherCon) {
        this.children = nodeRealList;
    }

    @Override
    public ChildNode getChildAt(int position) {
        return children.get(position);
    }

    @Override
    public int getChildCount() {
        // A null list counts as zero children, making isExpandable false, but getChildAt still
        // needs a valid index in a non-null list.
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    public List<ChildNode> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
