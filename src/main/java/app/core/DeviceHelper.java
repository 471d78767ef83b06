package app.core;

/** What the phone's maker changes in the system screens the app points the user to. */
public class DeviceHelper {

    /** EMUI draws its navigation bar over a see-through tab bar, so the tabs get a solid colour. */
    public static boolean isSpecialDevice() {
        return DeviceUtils.isCompatDevice();
    }
}
