package app.core;

/**
 * Starts the update check anew for this run of the app; the home screen then asks once.
 */
public class UpdateService {

    public void start() {
        ServiceLocator.getInstance().get(DownloadTask.class).reset();
    }
}
