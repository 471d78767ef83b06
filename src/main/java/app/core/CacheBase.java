package app.core;

/**
 * Name, size and selection of a found item; found items start selected.
 */
public abstract class CacheBase {

    public String name;
    public long size;
    public boolean selected = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
