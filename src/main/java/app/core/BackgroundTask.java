package app.core;

/**
 * Work run by {@link AnimationScheduler}: doInBackground off the main thread, then onPostExecute
 * on it.
 */
public abstract class BackgroundTask {

    public abstract void doInBackground();

    public void onPostExecute() {
    }
}
