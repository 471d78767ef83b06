package app.core;

import java.io.File;
import java.util.Locale;

/**
 * Byte counts for display: split into a number and its unit ("1.5", "MB"), or joined ("1.5MB").
 * Units step by 1024; bytes show whole, larger units with one decimal.
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String[] format(long size) {
        if (size < 1024) {
            return new String[]{String.valueOf(Math.max(size, 0)), UNITS[0]};
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.1f", value), UNITS[unit]};
    }

    public static String[] formatSize(long size) {
        return format(size);
    }

    public static String[] formatParts(long size) {
        return format(size);
    }

    public static String[] splitSize(long size) {
        return format(size);
    }

    /** Joined number and unit; without decimals the number is rounded to a whole one. */
    public static String formatSize(long size, boolean withDecimal) {
        String[] parts = format(size);
        if (!withDecimal && parts[0].contains(".")) {
            parts[0] = String.valueOf(Math.round(Double.parseDouble(parts[0])));
        }
        return parts[0] + parts[1];
    }

    public static String getSimpleSize(long size) {
        return formatSize(size, true);
    }

    public static String formatFileSize(String path) {
        return formatSize(path == null ? 0 : new File(path).length(), true);
    }
}
