/*
 * Holds one app for the boost list, with a selection flag exposed through
 * HeaderAdapter.Selectable. getSize works out the size on the first call and caches it in size;
 * later calls return the cached value.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Debug;

import java.io.File;

/**
 * A running or launchable app that a boost can stop. Its size is the memory its process uses, or,
 * when that can't be read, the size of its package.
 */
public class AppItem implements HeaderAdapter.Selectable {

    public final String packageName;
    public final String label;
    public final Drawable icon;
    public final int pid;
    public final String sourceDir;
    /**
     * -1 means not measured yet; getSize replaces it with a value of 0 or more.
     */
    public long size = -1;
    /**
     * Items start selected.
     */
    public boolean selected = true;
    public boolean entering;
    public boolean newItem = true;

    public AppItem(String packageName, String label, Drawable icon, int pid, ApplicationInfo info) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.pid = pid;
        // Only the package file path is kept from info; a null info leaves sourceDir null.
        this.sourceDir = info == null ? null : info.sourceDir;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The context is not used; the label given at construction is returned.
     */
    public String getAppName(Context context) {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getSize(Context context) {
        if (size < 0) {
            long pss = 0;
            // A pid of 0 or below skips the memory query and falls back to the package file.
            if (pid > 0) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
                if (infos != null && infos.length > 0 && infos[0] != null) {
                    // Total PSS is in kilobytes, so 20480 gives 20971520 bytes.
                    pss = infos[0].getTotalPss() * 1024L;
                }
            }
            // With no memory reading, the package file's length is used, or 0 when sourceDir is
            // null. Since the result is never negative, the size is not measured again.
            size = pss > 0 ? pss : sourceDir == null ? 0 : new File(sourceDir).length();
        }
        return size;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEntering() {
        return entering;
    }

    public boolean isNewItem() {
        return newItem;
    }

    public void setNewItem(boolean newItem) {
        this.newItem = newItem;
    }
}
