/*
 * Optionally installs a default uncaught-exception handler that reports the crash to Analytics,
 * waits 3000 ms, then exits the process with status 0.
 */
package app.core;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static void install(boolean active) {
        if (!active) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Analytics.reportCrash(ex);

        try {
            Thread.sleep(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.exit(0);
    }

}
