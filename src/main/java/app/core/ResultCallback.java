package app.core;

/**
 * Hands one result back to the caller.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
