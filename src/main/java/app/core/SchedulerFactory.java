package app.core;

public class SchedulerFactory {

    public static CountdownTimer createTimer() {
        return ServiceLocator2.getInstance().get(CountdownTimer.class);
    }
}
