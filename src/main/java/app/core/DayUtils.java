package app.core;

import java.util.Calendar;

/**
 * Calendar days: the day number of a time, and how many days the app has been in use since its
 * first start ("first_time", written by the application on first run).
 */
public class DayUtils {

    /** The local day of a time as yyyyMMdd, for example 20240131. */
    public static long getDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The first day of use counts as day 1. */
    public static int getDayCount() {
        long first = PreferenceUtils.getLong("first_time", 0L);
        if (first <= 0) {
            return 1;
        }
        long days = Math.round((DateUtils.getTime(0, 0, 0) - first) / (24 * 60 * 60 * 1000.0));
        return (int) Math.max(0, days) + 1;
    }
}
