package core;

import app.core.CountdownTimer;
import app.core.PermissionUtils;
import app.core.ServiceLocator;

/**
 * Watches, while the app is in the background, for the permissions that the keep-alive service
 * waits on: once the user grants them (in the system settings), the service starts. Checks once
 * a second for up to two minutes.
 */
public class PermissionWatcher {

    public static final long PERIOD_MILLIS = 1000L;
    public static final int MAX_CHECKS = 120;

    public CountdownTimer timer;
    public int checks;

    public void startWatch() {
        stopWatch();
        checks = 0;
        timer = ServiceLocator.getInstance().get(CountdownTimer.class);
        timer.start(PERIOD_MILLIS, PERIOD_MILLIS, tick -> {
            checks++;
            if (PermissionUtils.hasRequiredPermission()) {
                stopWatch();
                ServiceLocator.getInstance().get(KeepAliveService.class).start();
            } else if (checks >= MAX_CHECKS) {
                stopWatch();
            }
        });
    }

    public void stopWatch() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }
}
