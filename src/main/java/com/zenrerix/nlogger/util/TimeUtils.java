/*
 * Gives wall-clock milliseconds and the time elapsed since an earlier timestamp, so a clock change
 * shifts both.
 */
package com.zenrerix.nlogger.util;

public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds elapsed since the given time.
     */
    public static long intervalSince(long time) {
        return now() - time;
    }
}
