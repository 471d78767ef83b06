/*
 * Holds one app's fixed package name and label, plus a mutable selected flag that marks the app as
 * locked and can be flipped after construction.
 */
package app.core;

/**
 * One launchable app in the app lock list; selected means locked.
 */
public class Entry {

    private final String packageName;
    private final String appName;
    private boolean selected;

    public Entry(String packageName, String appName, boolean selected) {
        this.packageName = packageName;
        this.appName = appName;
        this.selected = selected;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
