/*
 * Converts between dp and pixels using the display density. It also reports the screen's pixel
 * size and density, either as a map or as one key=value string.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's size and density, as reported with the home screen's analytics event. */
    public static Map<String, String> getDpiInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Insertion order fixes the order in which formatDpiInfo writes the entries.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("width", String.valueOf(metrics.widthPixels));
        info.put("height", String.valueOf(metrics.heightPixels));
        info.put("density", String.valueOf(metrics.density));
        info.put("dpi", String.valueOf(metrics.densityDpi));
        return info;
    }

    public static String formatDpiInfo(Context context, Map<String, String> info) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : info.entrySet()) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            // Example output: width=1080,height=2340,density=2.75,dpi=440. Entries are
            // comma-joined with no trailing comma, and an empty map gives an empty string.
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
