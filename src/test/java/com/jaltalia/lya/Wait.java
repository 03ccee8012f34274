/*
 * Polls a condition while idling the Robolectric main looper, so callbacks posted by background
 * threads run between checks.
 */
package com.jaltalia.lya;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until a condition holds: requests answer on other threads. */
public final class Wait {
    /**
     * Idles before the first check, so a condition already true returns at once. Otherwise it
     * polls every 20 ms for up to 15 s and then fails naming what. An exception from done
     * propagates unchanged.
     */
    public static void until(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
