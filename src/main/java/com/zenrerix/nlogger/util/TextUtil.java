/*
 * Two string helpers that accept null: an emptiness test, and a suffix appender that leaves
 * already-suffixed text alone.
 */
package com.zenrerix.nlogger.util;

public class TextUtil {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Appends the suffix unless the text already ends with it; null stays null.
     */
    public static String ensureSuffix(String text, String suffix) {
        // ensureSuffix("logs", "/") gives "logs/", while "logs/" is returned as is.
        if (text == null || text.endsWith(suffix)) {
            return text;
        }
        return text + suffix;
    }
}
