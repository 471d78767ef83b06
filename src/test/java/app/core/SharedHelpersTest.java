package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedHelpersTest {

    @Test
    public void sizeFormatterStepsUnitsAt1024() {
        assertArrayEquals(new String[]{"0", "B"}, SizeFormatter.format(0));
        assertArrayEquals(new String[]{"1023", "B"}, SizeFormatter.format(1023));
        assertArrayEquals(new String[]{"1.0", "KB"}, SizeFormatter.format(1024));
        assertArrayEquals(new String[]{"1.5", "MB"}, SizeFormatter.format(1536L * 1024));
        assertArrayEquals(new String[]{"2.0", "GB"}, SizeFormatter.format(2L << 30));
        assertEquals("0B", SizeFormatter2.format(0));
        assertEquals("2MB", SizeFormatter.formatSize(1536L * 1024, false));
    }

    @Test
    public void countdownTimerRunsOnceWithoutPeriodAndRepeatsUntilStopped() {
        List<Long> once = new ArrayList<>();
        new CountdownTimer().start(100, 0, once::add);
        List<Long> repeated = new ArrayList<>();
        CountdownTimer periodic = new CountdownTimer();
        periodic.schedule(100, 50, repeated::add);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertTrue(once.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(201));
        assertEquals(Arrays.asList(1L), once);
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), repeated);

        periodic.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(5, repeated.size());
    }

    @Test
    public void featureConfigKeepsOneTimestampPerFeature() {
        Context context = RuntimeEnvironment.getApplication();
        FeatureConfig config = new FeatureConfig(context);
        config.markShown(1);

        assertTrue(config.isEnabled(1));
        assertFalse(config.isOptimized(0));
        assertEquals(Arrays.asList(0, 2, 3, 4, 5, 6, 7), config.getCardTypes());

        context.getSharedPreferences("feature_config", Context.MODE_PRIVATE).edit()
                .putLong("optimized_1", System.currentTimeMillis() - FeatureConfig.COOL_DOWN_MILLIS - 1).commit();
        assertFalse(new FeatureConfig(context).isFeatureEnabled(1));
        assertEquals(0, config.getCourseType("pull_clean"));
        assertEquals(3, config.getCourseType("page_battery"));
        assertEquals(1, config.getCourseType("pull_network"));
    }
}
