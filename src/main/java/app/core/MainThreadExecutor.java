/*
 * Abstract hooks that run work in the background, post work to the main thread, or tell whether
 * the current thread is the main one.
 */
package app.core;

public abstract class MainThreadExecutor {

    public abstract void executeOnBackground(Runnable action);
    public abstract boolean isMainThread();
    public abstract void postToMainThread(Runnable action);
}
