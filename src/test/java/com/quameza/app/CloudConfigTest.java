/*
 * Tests how CloudConfigImpl parses a served JSON config and how InterstitialController decides
 * popups from it. Each controller is handed the config through its field, and loadConfig then
 * reads it in. canShow decides per placement, and the tests idle the main looper before checking
 * which popups listeners heard. setUp stores a last_show_time of 0, so no earlier show holds back
 * a popup through the interval.
 */
package com.quameza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.core.CloudConfigImpl;
import app.core.InterstitialCallback;
import app.core.InterstitialController;
import app.core.PreferenceUtils;
import app.core.ServiceLocator;
import app.core.SplashTexts;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The served config as CloudConfig reads it, and the popup decision the scene popups rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudConfigTest {

    /**
     * The interval is 60000 ms, exit_on_refuse is true, the weights are clean 0.3 then boost 0.7,
     * and back has a trigger rate of 1.0, so a back popup always passes the rate check.
     */
    private static final String JSON = "{\"interstitial_interval\":60000,\"exit_on_refuse\":true,"
            + "\"weights\":{\"clean\":0.3,\"boost\":0.7},\"trigger_rates\":{\"back\":1.0},"
            + "\"source_name\":\"https://example.org\"}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceLocator.init(app);
        PreferenceUtils.putLong("last_show_time", 0L);
    }

    @Test
    public void loadsServedKeysInOrderAndResetClearsThem() throws Exception {
        CloudConfigImpl config = new CloudConfigImpl();
        config.loadFromJson(new JSONObject(JSON));
        // The weights are copied into a list so the assert checks their order, which must follow
        // the JSON, as well as their contents.
        assertEquals(Arrays.asList("clean", "boost"), new ArrayList<>(config.getWeights().keySet()));
        assertEquals(1.0f, config.getTriggerRates().get("back"), 0f);
        assertEquals(60000, config.getIntervalMillis());
        assertTrue(config.isExitOnRefuse());
        assertEquals("https://example.org", config.getSourceName());

        // Reset empties the weights, turns exit_on_refuse off and sets the source name to an empty
        // string, not null.
        config.reset();
        assertTrue(config.getWeights().isEmpty());
        assertFalse(config.isExitOnRefuse());
        assertEquals("", config.getSourceName());
    }

    @Test
    public void backPlacementShowsOnePopupPerLoadOnlyWithPermissions() throws Exception {
        CloudConfigImpl config = new CloudConfigImpl();
        config.loadFromJson(new JSONObject(JSON));
        InterstitialController tracker = new InterstitialController();
        tracker.config = config;
        tracker.loadConfig();
        List<String> shown = new ArrayList<>();
        tracker.addListener(new InterstitialCallback() {
            @Override
            public void onPopupShow(String popupType, String source) {
                shown.add(popupType + "@" + source);
            }

            @Override
            public void onPopupClosed(String popupType) {
            }
        });

        // Until SplashTexts.PERMISSIONS are granted, canShow refuses every placement, back
        // included.
        assertFalse("denied permissions block popups", tracker.canShow("back"));
        shadowOf(app).grantPermissions(SplashTexts.PERMISSIONS);
        // The main placement has no trigger rate in the JSON, so it never shows.
        assertFalse("no trigger rate for main", tracker.canShow("main"));
        assertTrue(tracker.canShow("back"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).equals("clean@back") || shown.get(0).equals("boost@back"));
        // After one popup the same placement is refused until the config is loaded again.
        assertFalse("one popup per config load", tracker.canShow("back"));

        // The weighted pick walks the running totals in the served order: clean up to 0.3, then boost.
        assertEquals("clean", tracker.pickKeyFromCumulative(0.2f));
        // 0.5 lies past clean's 0.3 and within boost's running total of 1.0.
        assertEquals("boost", tracker.pickKeyFromCumulative(0.5f));
        // Removing a placement deletes its key from the config's own weights map, not only from
        // the controller.
        tracker.removePlacement("clean");
        assertEquals(Arrays.asList("boost"), new ArrayList<>(config.getWeights().keySet()));
    }

    @Test
    public void anAdRequestOnTheAnimationPathSkipsOnlyThatOnePopup() throws Exception {
        CloudConfigImpl config = new CloudConfigImpl();
        // Both clean and the two animation fallbacks have weight 1.0, and both animation and back
        // trigger every time.
        config.loadFromJson(new JSONObject("{\"weights\":{\"clean\":1.0},\"trigger_rates\":{\"animation\":1.0,\"back\":1.0},"
                + "\"animation_fallback_weights\":{\"ad\":1.0,\"dialog\":1.0}}"));
        InterstitialController tracker = new InterstitialController();
        tracker.config = config;
        tracker.loadConfig();
        List<String> shown = new ArrayList<>();
        tracker.addListener(new InterstitialCallback() {
            @Override
            public void onPopupShow(String popupType, String source) {
                shown.add(popupType + "@" + source);
            }

            @Override
            public void onPopupClosed(String popupType) {
            }
        });
        shadowOf(app).grantPermissions(SplashTexts.PERMISSIONS);
        // The animation call succeeds, but listeners only hear the back popup, so the animation
        // path is handled without a popup event.
        assertTrue(tracker.canShow("animation"));
        assertTrue(tracker.canShow("back"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("clean@back"), shown);

        // An animation call that requests its ad but then stops (no trigger rate) skips no later popup.
        config.getTriggerRates().remove("animation");
        // Reloading picks up the removed rate, and resetting last_show_time stops the earlier show
        // from blocking through the interval.
        tracker.loadConfig();
        PreferenceUtils.putLong("last_show_time", 0L);
        assertFalse(tracker.canShow("animation"));
        assertTrue(tracker.canShow("back"));
        shadowOf(Looper.getMainLooper()).idle();
        // The second back popup still shows, so the refused animation call skipped nothing.
        assertEquals(Arrays.asList("clean@back", "clean@back"), shown);
    }
}
