package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A group row: in the scan list, an icon and name that spin while scanning; in the result list, a
 * selectable group of children with its size text.
 */
public class GroupItem implements ExpandableAdapter.Group<ChildItem> {

    public int iconRes;
    public int nameRes;
    public boolean scanning = true;
    public boolean selected = true;
    public List<ChildItem> children = new ArrayList<>();
    public String sizeText;

    public GroupItem(int iconRes, int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public GroupItem(List<ChildItem> children, String sizeText) {
        this.children = children;
        this.sizeText = sizeText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public List<ChildItem> getChildren() {
        return children;
    }
}
