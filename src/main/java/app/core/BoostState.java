package app.core;

import cm.lib.core.im.CMObserver;

/**
 * The home screen's boost state: whether an optimization is running and whether the drag label
 * shows. Listeners hear each change on the main thread.
 */
public class BoostState extends CMObserver<BoostStateListener> {

    public boolean loading;
    public boolean dragLabelVisible;

    public boolean isLoading() {
        return loading;
    }

    public boolean isDragLabelVisible() {
        return dragLabelVisible;
    }

    public void setDragLabelVisible(boolean visible) {
        if (dragLabelVisible != visible) {
            dragLabelVisible = visible;
            forEachObserver(listener -> listener.onDragLabelChanged(visible));
        }
    }

    /** Another screen finished its work (a scan, a settings page): the home screen redraws. */
    public void refresh() {
        forEachObserver(BoostStateListener::onStateChanged);
    }
}
