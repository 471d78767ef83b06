package app.core;

import android.os.Build;

/** What the phone's maker changes in the system screens the app points the user to. */
public class DeviceHelper {

    private static String maker() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    /** Makers whose settings pages the app's step-by-step permission guide knows. */
    public static boolean isGuideAvailable() {
        String maker = maker();
        return maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("honor")
                || maker.contains("oppo") || maker.contains("vivo");
    }

    /** EMUI draws its navigation bar over a see-through tab bar, so the tabs get a solid colour. */
    public static boolean isSpecialDevice() {
        return DeviceUtils.isCompatDevice();
    }
}
