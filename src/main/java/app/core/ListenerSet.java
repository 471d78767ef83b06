package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one service; a listener added with an owner leaves when the owner is
 * destroyed.
 */
public class ListenerSet<T> implements AdLoader<T>, Iterable<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void addListener(LifecycleOwner owner, final T listener) {
        if (owner == null) {
            addListener(listener);
            return;
        }
        if (listener == null || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        addListener(listener);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeListener(listener);
            }
        });
    }

    @Override
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    /** Iterates over a snapshot, so a listener may remove itself while being called. */
    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
    }

    /** A snapshot, so a listener may remove itself while being called. */
    public List<T> snapshot() {
        return new ArrayList<>(listeners);
    }
}
