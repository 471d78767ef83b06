package core;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the junk tree: a category, or a file or folder found in it. Its selection is
 * tri-state: a node with children is selected, unselected or partly selected after them.
 */
public class JunkGroup extends JunkItem {

    public static final int UNSELECTED = 0;
    public static final int PARTLY_SELECTED = 1;
    public static final int SELECTED = 2;

    public final List<JunkGroup> children = new ArrayList<>();
    /** The file or folder this node deletes; null for a category. */
    public final String path;
    public JunkGroup parent;
    public int status = SELECTED;
    public boolean expanded;
    public JunkTreeAdapter adapter;

    public JunkGroup(int id, String name) {
        this(id, name, null, 0);
    }

    public JunkGroup(int id, String name, String path, long size) {
        super(id, name);
        this.path = path;
        this.size = size;
    }

    public void addChild(JunkGroup child) {
        child.parent = this;
        children.add(child);
    }

    public List<JunkGroup> getChildren() {
        return children;
    }

    public String getPath() {
        return path;
    }

    public void setParent(JunkGroup parent) {
        this.parent = parent;
    }

    /** The top node of this node's tree; a node that is its own parent counts as the top. */
    public JunkGroup getRoot() {
        JunkGroup node = this;
        while (node.parent != null && node.parent != node) {
            node = node.parent;
        }
        return node;
    }

    public int getLevel() {
        int level = 0;
        for (JunkGroup node = this; node.parent != null && node.parent != node; node = node.parent) {
            level++;
        }
        return level;
    }

    public int getStatus() {
        return status;
    }

    /** Selected or partly selected. */
    public boolean isSelected() {
        return status != UNSELECTED;
    }

    /** Selects or unselects this node and everything under it, then updates its parents. */
    public void setSelected(boolean selected) {
        applyStatus(selected ? SELECTED : UNSELECTED);
        if (parent != null && parent != this) {
            parent.updateStatus();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void applyStatus(int newStatus) {
        status = newStatus;
        for (JunkGroup child : children) {
            child.applyStatus(newStatus);
        }
    }

    /** Takes the status that the children give, then lets the parent do the same. */
    public void updateStatus() {
        if (!children.isEmpty()) {
            boolean all = true;
            boolean none = true;
            for (JunkGroup child : children) {
                all &= child.status == SELECTED;
                none &= child.status == UNSELECTED;
            }
            status = all ? SELECTED : none ? UNSELECTED : PARTLY_SELECTED;
        }
        if (parent != null && parent != this) {
            parent.updateStatus();
        }
    }

    /** The size found under this node, selected or not. */
    public long getTotalSize() {
        if (children.isEmpty()) {
            return size;
        }
        long total = 0;
        for (JunkGroup child : children) {
            total += child.getTotalSize();
        }
        return total;
    }

    /** The size that cleaning this node frees: the selected part of it. */
    @Override
    public long getSize() {
        if (children.isEmpty()) {
            return status == SELECTED ? size : 0;
        }
        long total = 0;
        for (JunkGroup child : children) {
            total += child.getSize();
        }
        return total;
    }

    /** The paths of the selected files and folders under this node. */
    public void collectSelectedPaths(List<String> out) {
        if (children.isEmpty()) {
            if (status == SELECTED && path != null) {
                out.add(path);
            }
            return;
        }
        for (JunkGroup child : children) {
            child.collectSelectedPaths(out);
        }
    }

    public void attachAdapter(JunkTreeAdapter adapter) {
        this.adapter = adapter;
    }

    /** Folds this node and everything under it. */
    public void reset() {
        expanded = false;
        for (JunkGroup child : children) {
            child.reset();
        }
    }

    public boolean isExpandable() {
        return !children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
