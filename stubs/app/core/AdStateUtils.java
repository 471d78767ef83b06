package app.core;

/**
 * Stand-in for the ad mediation SDK's splash ad state. No ad network can be had, so the state
 * is always {@link #NO_AD}.
 */
public class AdStateUtils {

    public static final int NO_AD = 0;

    public static int getAdState() {
        return NO_AD;
    }
}
