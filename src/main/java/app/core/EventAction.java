package app.core;

/**
 * A {@link BackgroundTask} whose work is {@link #perform()} and that has nothing to hand back.
 */
public abstract class EventAction extends BackgroundTask {

    public abstract void perform();

    @Override
    public void doInBackground() {
        perform();
    }
}
