package app.core;

/**
 * A listener of the app lock model ({@link AppLockModel}); every callback does nothing unless
 * overridden.
 */
public abstract class AppLockListener {

    public void onAuthStart() {
    }

    public void onAuthFailed() {
    }

    /** A locked app, or the lock screen, was released (see {@link AppLockModel#unlock(String)}). */
    public void onAuthSuccess() {
    }

    public void onPermissionChanged() {
    }

    public void onAppListChanged() {
    }

    public void onStateChanged() {
    }
}
