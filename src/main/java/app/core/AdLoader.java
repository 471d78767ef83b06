package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * Listener registration shared by the app's services: a listener added with an owner is removed
 * when that owner is destroyed.
 */
public interface AdLoader<T> {
    void addListener(T listener);

    void addListener(LifecycleOwner owner, T listener);

    void removeListener(T listener);
}
