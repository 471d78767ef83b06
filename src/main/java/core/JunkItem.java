package core;

/**
 * One row of the junk scan: a category (or an entry in it) with its id, name, size and whether its
 * scan has finished.
 */
public class JunkItem {

    public final int id;
    public final String name;
    public long size;
    public boolean loaded;
    public SizeDetail detail;

    public JunkItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setDetail(SizeDetail detail) {
        this.detail = detail;
    }
}
