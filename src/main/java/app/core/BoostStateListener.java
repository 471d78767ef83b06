package app.core;

/**
 * Hears the home screen's boost state; each method does nothing unless overridden.
 */
public class BoostStateListener {
    public void onLoadingChanged(boolean loading) {
    }

    public void onDragLabelChanged(boolean visible) {
    }

    public void onStateChanged() {
    }
}
