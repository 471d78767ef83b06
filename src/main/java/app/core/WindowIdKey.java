/*
 * Wraps the WindowId of a view's window, taken once at construction, so two keys compare equal and
 * hash alike when their WindowIds are equal.
 */
package app.core;

import android.view.View;
import android.view.WindowId;

public class WindowIdKey implements BinderHandle {

    public final WindowId windowId;

    /**
     * 根据视图所在的窗口构造一个键
     */
    public WindowIdKey(View view) {
        windowId = view.getWindowId();
    }

    /**
     * 判断是否持有相同的窗口ID
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof WindowIdKey && ((WindowIdKey) obj).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
