package app;

import android.graphics.drawable.Drawable;

/**
 * An installed user app as the app manager lists it.
 */
public class AppInfo {
    public String packageName;
    public String name;
    public Drawable icon;
    public long size;
    public String version;
    public long installTime;
    public String date;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    /** Bytes of the app's package file. */
    public long getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    /** The install day, yyyy-MM-dd. */
    public String getDate() {
        return date;
    }
}
