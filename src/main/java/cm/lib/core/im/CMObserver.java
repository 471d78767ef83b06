package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A list of listeners. A listener added with an owner is removed when the owner is destroyed.
 * forEachObserver calls each listener in the order added, on the main thread.
 */
public class CMObserver<T> {

    private final List<T> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addListener(T listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void addListener(LifecycleOwner owner, T listener) {
        if (owner == null || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        addListener(listener);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeListener(listener);
            }
        });
    }

    public void removeListener(T listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private List<T> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    public void forEachObserver(Consumer<T> action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> forEachObserver(action));
            return;
        }
        for (T listener : snapshot()) {
            action.accept(listener);
        }
    }
}
