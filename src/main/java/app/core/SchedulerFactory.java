/*
 * Returns a CountdownTimer from the registry. The timer is registered per call, so each call gets
 * a new one.
 */
package app.core;

public class SchedulerFactory {

    public static CountdownTimer createTimer() {
        return ServiceLocator.getInstance().get(CountdownTimer.class);
    }
}
