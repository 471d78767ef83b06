package app;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/**
 * Resource lookups that work on every API level.
 */
public class ResourcesHelper {
    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }
}
