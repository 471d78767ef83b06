package app.core;

/**
 * One app a boost run has stopped, and its place in the run.
 */
public class ScanItem {

    public final String packageName;
    public final int index;

    public ScanItem(String packageName, int index) {
        this.packageName = packageName;
        this.index = index;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIndex() {
        return index;
    }
}
