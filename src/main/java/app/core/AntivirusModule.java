package app.core;

/**
 * When home's Back offers the rate-us prompt or the antivirus guide. Rate-us shows once, from the
 * third time home opens. The guide shows while no security scan ran within the cool-down, and
 * waits a day after it was last dismissed.
 */
public class AntivirusModule {

    public static final int RATE_US_MIN_HOME_VISITS = 3;
    public static final long GUIDE_PAUSE_MILLIS = 24 * 60 * 60 * 1000L;
    /** The antivirus feature's type in FeatureConfig. */
    public static final int TYPE_ANTIVIRUS = 9;

    public boolean shouldShowRateUs() {
        if (PreferenceUtils.getBoolean("rate_us_shown", false)
                || PreferenceUtils.getInt("intoHome", 0) < RATE_US_MIN_HOME_VISITS) {
            return false;
        }
        PreferenceUtils.putBoolean("rate_us_shown", true);
        return true;
    }

    public boolean shouldShowGuide() {
        if (ServiceLocator.getInstance().get(FeatureConfig.class).isOptimized(TYPE_ANTIVIRUS)) {
            return false;
        }
        long dismissed = PreferenceUtils.getLong("antivirus_guide_dismissed", 0L);
        return System.currentTimeMillis() - dismissed >= GUIDE_PAUSE_MILLIS;
    }

    public void onGuideDialogDismiss() {
        PreferenceUtils.putLong("antivirus_guide_dismissed", System.currentTimeMillis());
    }
}
