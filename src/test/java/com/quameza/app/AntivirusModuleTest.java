/*
 * Checks two decisions AntivirusModule makes. The rate-us prompt depends on the stored "intoHome"
 * visit count. The antivirus guide is paused by a dismiss or by a recent antivirus optimisation,
 * each for a fixed period. Stored values are written through PreferenceUtils and FeatureConfig,
 * and both tests assert on what the module returns.
 */
package com.quameza.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.core.AntivirusModule;
import app.core.FeatureConfig;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** When home's Back offers the rate-us prompt and the antivirus guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntivirusModuleTest {

    private final AntivirusModule module = new AntivirusModule();

    @Before
    public void setUp() {
        // The locator is initialised before each test because the guide check reads FeatureConfig
        // from it.
        ServiceLocator.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rateUsOnceFromTheThirdHomeVisit() {
        // Two home visits are too few, and three are enough. The second call at three returns
        // false, so the prompt is offered once.
        PreferenceUtils.putInt("intoHome", 2);
        assertFalse(module.shouldShowRateUs());
        PreferenceUtils.putInt("intoHome", 3);
        assertTrue(module.shouldShowRateUs());
        assertFalse(module.shouldShowRateUs());
    }

    @Test
    public void guidePausesAfterDismissAndAfterARecentScan() {
        assertTrue(module.shouldShowGuide());
        module.onGuideDialogDismiss();
        assertFalse(module.shouldShowGuide());

        // Backdating the dismiss by exactly GUIDE_PAUSE_MILLIS ends the pause, so reaching the
        // limit counts as expired.
        PreferenceUtils.putLong("antivirus_guide_dismissed", System.currentTimeMillis() - AntivirusModule.GUIDE_PAUSE_MILLIS);
        assertTrue(module.shouldShowGuide());
        // Marking an antivirus optimisation blocks the guide again, even though the dismiss pause
        // is over.
        ServiceLocator.getInstance().get(FeatureConfig.class).markOptimized(AntivirusModule.TYPE_ANTIVIRUS);
        assertFalse(module.shouldShowGuide());
        // The scan's cool-down is over.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_config", Context.MODE_PRIVATE).edit()
                .putLong("optimized_9", System.currentTimeMillis() - FeatureConfig.COOL_DOWN_MILLIS).commit();
        // The same boundary rule holds for the optimisation cool-down: exactly COOL_DOWN_MILLIS
        // ago already allows the guide.
        assertTrue(module.shouldShowGuide());
    }
}
