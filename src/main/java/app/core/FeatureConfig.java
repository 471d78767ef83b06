package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * When each feature (by type: 0 clean, 1 boost, 2 cool, 3 battery, 4 deep clean, 5 deep boost,
 * 6 WeChat, 7 video, 8 download, 9 antivirus) was last optimized. A feature optimized within the
 * cool-down shows the short result animation instead of a new scan, and its card leaves the
 * result page.
 */
public class FeatureConfig {

    public static final long COOL_DOWN_MILLIS = 3 * 60 * 1000L;
    private static final String[] TYPE_NAMES = {"clean", "boost", "cool", "battery", "deep_clean",
            "deep_boost", "weixin", "video", "download", "antivirus"};
    private static final int CARD_TYPES = 8;

    private final SharedPreferences prefs;

    public FeatureConfig(Context context) {
        prefs = context.getSharedPreferences("feature_config", Context.MODE_PRIVATE);
    }

    public boolean isOptimized(int type) {
        long last = prefs.getLong("optimized_" + type, 0L);
        return last > 0 && System.currentTimeMillis() - last < COOL_DOWN_MILLIS;
    }

    public void markOptimized(int type) {
        prefs.edit().putLong("optimized_" + type, System.currentTimeMillis()).apply();
    }

    /** The result cards to offer: every card feature not optimized within the cool-down. */
    public List<Integer> getCardTypes() {
        List<Integer> types = new ArrayList<>();
        for (int type = 0; type < CARD_TYPES; type++) {
            if (!isOptimized(type)) {
                types.add(type);
            }
        }
        return types;
    }

    public String getTypeName(int type) {
        return type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : String.valueOf(type);
    }

    /** The animation type for a launch scene such as "pull_clean" or "page_battery". */
    public int getCourseType(String scene) {
        String name = scene == null ? "" : scene.substring(scene.indexOf('_') + 1);
        switch (name) {
            case "clean":
                return 0;
            case "cool":
                return 2;
            case "battery":
            case "charge":
                return 3;
            default:
                return 1;
        }
    }
}
