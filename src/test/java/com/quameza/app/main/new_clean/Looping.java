/*
 * A test helper that pumps the main looper until a condition holds, failing after ten seconds of
 * real time.
 */
package com.quameza.app.main.new_clean;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, moving its clock on, until a condition holds. */
public final class Looping {

    private Looping() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The real sleep lets background threads run, and each pass moves the looper clock 50
            // ms so delayed messages fire.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
