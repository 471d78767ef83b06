package app.core;

import android.util.Log;

/**
 * Callers go through getInstance, which installs a logcat logger at DEBUG the first time. The
 * level given to this constructor is ignored; subclasses keep it themselves.
 */
public abstract class Logger2 {

    /**
     * The maximum length of tags used in the logging system.
     */
    public static final int MAX_TAG_LENGTH = 20;

    /**
     * The only constructor of this class.
     *
     * @param level The logging level
     */
    public Logger2(int level) {
    }

    /**
     * The instance of the {@link Logger2}.  This is useful if you want to inject a custom
     * implementation of a {@link Logger2}.
     */
    public static Logger2 instance;

    /**
     * A method to get the instance of the {@link Logger2}.
     *
     * @return The instance of the {@link Logger2}
     */
    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            // At DEBUG, verbose messages are dropped and every other level is printed.
            instance = new LogcatLogger(android.util.Log.DEBUG);
        }
        return instance;
    }

    /**
     * Sets the logger instance.
     *
     * @param logger The logger instance to set
     */
    public static synchronized void setInstance(Logger2 logger) {
        // Setting null is allowed; the next getInstance call then recreates the default logcat
        // logger.
        instance = logger;
    }

    /**
     * Creates a log tag by prefixing the given tag, cut to {@link #MAX_TAG_LENGTH} characters, with "WM-".
     *
     * @param tag The tag to add onto the prefix.
     * @return The prefixed log tag
     */
    public static String makeLogTag(String tag) {
        // Tags of 20 or more characters keep only their first 20, so a 25-character tag becomes
        // "WM-" plus 20 characters, 23 in total. That fits the 23-character tag limit of older
        // Android versions. A null tag throws.
        tag = tag.length() >= MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
        return "WM-" + tag;
    }

    /**
     * A log method used to log verbose messages.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param message   The message to send to the log.
     * @param throwable An exception to log.
     */
    public abstract void verbose(String tag, String message, Throwable... throwable);

    /**
     * A log method used to log debug messages.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param message   The message to send to the log.
     * @param throwable An exception to log.
     */
    public abstract void debug(String tag, String message, Throwable... throwable);

    /**
     * A log method used to log informative messages.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param message   The message to send to the log.
     * @param throwable An exception to log.
     */
    public abstract void info(String tag, String message, Throwable... throwable);

    /**
     * A log method used to log warnings.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param message   The message to send to the log.
     * @param throwable An exception to log.
     */
    public abstract void warning(String tag, String message, Throwable... throwable);

    /**
     * A log method used to log errors.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param message   The message to send to the log.
     * @param throwable An exception to log.
     */
    public abstract void error(String tag, String message, Throwable... throwable);

    /**
     * An implementation of {@link Logger2} that logs to Android's logcat system.
     */
    public static class LogcatLogger extends Logger2 {

        /**
         * This is the lowest android.util.Log priority that gets printed. Those constants rise
         * from VERBOSE to ERROR, so each method compares level <= its own priority.
         */
        public int level;

        public LogcatLogger(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void debug(String tag, String message, Throwable... throwable) {
            if (level <= android.util.Log.DEBUG) {
                // The varargs array is null when a caller passes an explicit null. Only the first
                // throwable is logged; any others are ignored.
                if (throwable == null || throwable.length < 1) {
                    android.util.Log.d(tag, message);
                } else {
                    android.util.Log.d(tag, message, throwable[0]);
                }
            }
        }

        @Override
        public void error(String tag, String message, Throwable... throwable) {
            if (level <= android.util.Log.ERROR) {
                if (throwable == null || throwable.length < 1) {
                    android.util.Log.e(tag, message);
                } else {
                    android.util.Log.e(tag, message, throwable[0]);
                }
            }
        }

        @Override
        public void info(String tag, String message, Throwable... throwable) {
            if (level <= android.util.Log.INFO) {
                if (throwable == null || throwable.length < 1) {
                    android.util.Log.i(tag, message);
                } else {
                    android.util.Log.i(tag, message, throwable[0]);
                }
            }
        }

        @Override
        public void verbose(String tag, String message, Throwable... throwable) {
            if (level <= android.util.Log.VERBOSE) {
                if (throwable == null || throwable.length < 1) {
                    android.util.Log.v(tag, message);
                } else {
                    android.util.Log.v(tag, message, throwable[0]);
                }
            }
        }

        @Override
        public void warning(String tag, String message, Throwable... throwable) {
            if (level <= android.util.Log.WARN) {
                if (throwable == null || throwable.length < 1) {
                    android.util.Log.w(tag, message);
                } else {
                    android.util.Log.w(tag, message, throwable[0]);
                }
            }
        }
    }
}
