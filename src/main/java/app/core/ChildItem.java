/*
 * Holds one selectable row's display data; the constructor sets every field, and only the
 * selection has a setter.
 */
package app.core;

/**
 * A selectable child row: icon, title, subtitle and size text.
 */
public class ChildItem {

    public String title;
    public int icon;
    public String subTitle;
    /**
     * Text already formatted for display rather than a byte count, so rows cannot be summed from
     * it.
     */
    public String size;
    public boolean selected;

    public ChildItem(String title, int icon, String subTitle, String size, boolean selected) {
        this.title = title;
        this.icon = icon;
        this.subTitle = subTitle;
        this.size = size;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only setter, so toggling a row's checkbox changes nothing else on the row.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
