/*
 * Removes a view from the WindowManager, returning true on success and false when the view is null
 * or removal throws, such as for a view not attached to it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class WindowUtils {

    public static boolean removeViewSafely(Context context, View view) {
        if (view == null) {
            return false;
        }
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(view);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
