package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import app.core.ListenerSet;

import java.util.function.Consumer;

/**
 * A list of listeners. A listener added with an owner is removed when the owner is destroyed.
 * forEachObserver calls each listener in the order added, on the main thread.
 */
public class CMObserver<T> {

    private final ListenerSet<T> listeners = new ListenerSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addListener(T listener) {
        listeners.addListener(listener);
    }

    public void addListener(LifecycleOwner owner, T listener) {
        listeners.addListener(owner, listener);
    }

    public void removeListener(T listener) {
        listeners.removeListener(listener);
    }

    public void forEachObserver(Consumer<T> action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> forEachObserver(action));
            return;
        }
        for (T listener : listeners) {
            action.accept(listener);
        }
    }
}
