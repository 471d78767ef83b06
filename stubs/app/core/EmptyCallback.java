package app.core;

/**
 * Callback of {@link AdProvider}: onChanged when its state changes, onComplete when a guide ends.
 * Both do nothing unless overridden.
 */
public abstract class EmptyCallback {

    public void onChanged() {
    }

    public void onComplete() {
    }
}
