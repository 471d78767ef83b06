package app.core;

import android.os.IBinder;

/**
 * Wraps an IBinder so that equality and hash code come from the binder, letting two wrappers of
 * one binder match in sets and maps.
 */
public class BinderWrapper implements BinderHandle {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BinderWrapper && ((BinderWrapper) obj).binder.equals(binder);
    }

    @Override
    public int hashCode() {
        return binder.hashCode();
    }
}
