/*
 * Writes the library's messages to the platform log under one tag and drops those below the
 * current level. debug, info and error each check their own level against one shared volatile
 * field. setLevel can change that field from any thread.
 */
package com.zenrerix.nlogger.util;

import android.util.Log;

import com.zenrerix.nlogger.logging.LogLevel;

/**
 * The library's own log output, filtered by the level set through NLogger.setLogLevel.
 */
public class Logger {
    private static final String TAG = "NLogger";
    private static volatile LogLevel level = LogLevel.DEBUG;

    public static void setLevel(LogLevel logLevel) {
        level = logLevel;
    }

    private static boolean isLoggable(LogLevel messageLevel) {
        // NONE silences everything. Otherwise the check follows LogLevel's declaration order: a
        // message passes when its level is declared at or after the current one.
        return level != LogLevel.NONE && messageLevel.ordinal() >= level.ordinal();
    }

    public static void debug(String msg) {
        if (isLoggable(LogLevel.DEBUG)) {
            // String.valueOf turns a null message into the text "null" before it is logged.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (isLoggable(LogLevel.INFO)) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
