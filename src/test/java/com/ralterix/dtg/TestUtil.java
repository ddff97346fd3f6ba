package com.ralterix.dtg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for work that background threads post to the (paused) main looper. */
public final class TestUtil {

    private TestUtil() {
    }

    /**
     * Idles the main looper until the condition holds, moving its clock along with real time so that
     * delayed messages run as they would on a device; false on timeout.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long start = System.currentTimeMillis();
        long idled = 0;
        while (System.currentTimeMillis() - start < timeoutMs) {
            long now = System.currentTimeMillis() - start;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - idled));
            idled = now;
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
