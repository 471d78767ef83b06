package app.core;

/**
 * Callback of {@link AdProvider}: onComplete when a guide ends. onChanged, the SDK's state change
 * (MainFragment overrides it), never comes, as the stand-in has no state. Both do nothing unless
 * overridden.
 */
public abstract class EmptyCallback {

    public void onChanged() {
    }

    public void onComplete() {
    }
}
