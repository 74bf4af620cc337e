/*
 * Writes messages to Android's Log at a chosen priority, splitting long text into 2048-character
 * chunks. Each chunk is prefixed with a file name and line read from the current stack trace. The
 * named wrappers pass a fixed level to write, which picks the Log method per level; an empty or
 * null tag falls back to the default tag.
 */
package com.qualetra.app.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logging helpers: the short d/i/w/e/v methods do nothing; debug/info/warn/error/verbose and write()
 * produce output.
 */
public class DebugLog {
    /**
     * write logs DEB_LEVEL_DEFAULT as info, while DEB_LEVEL_JSON has no case there and produces no
     * output.
     */
    public static final int DEB_LEVEL_DEFAULT = 0;
    public static final int DEB_LEVEL_JSON = 1;

    public static final int DBG_LEVEL_VERBOSE = 2;
    public static final int DBG_LEVEL_DEBUG = 3;
    public static final int DBG_LEVEL_INFO = 4;
    public static final int DBG_LEVEL_WARN = 5;
    public static final int DBG_LEVEL_ERROR = 6;

    final static String defaultTag = "QUALETRA";
    final static int maxChunkSize = 2048;

    public static void d(String message) {
        String tag = defaultTag;
        d(tag, message);
    }

    public static void console(String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void v(String tag, String message) {
    }

    public static void debug(String message) {
        debug(defaultTag, message);
    }

    public static void debug(String tag, String message) {
        write(DBG_LEVEL_DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        write(DBG_LEVEL_INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        write(DBG_LEVEL_WARN, tag, message);
    }

    public static void error(String tag, String message) {
        write(DBG_LEVEL_ERROR, tag, message);
    }

    public static void verbose(String tag, String message) {
        write(DBG_LEVEL_VERBOSE, tag, message);
    }

    public static void write(int level, String tag, String message) {
        if (TextUtils.isEmpty(tag)) {
            tag = defaultTag;
        }

        // A null message is replaced with a fixed text, so the StringBuilder below always gets a
        // non-null string.
        if (message == null)
            message = "null 값이 입력 되어 있습니다.";

        StringBuilder sb = new StringBuilder(message);
        // The prefix is computed once per call and shared by all chunks; it reads a fixed stack
        // depth, so which frame it names depends on how many wrapper calls sit between the caller
        // and write.
        String pre = makeLogPreFix();

        String chunkHeader = "";
        // The loop runs count + 1 times. A 5000-character message gives count 2 and chunks
        // [0,2048), [2048,4096) and [4096,5000). An exact multiple such as 4096 also gives count
        // 2, so the third pass logs only header and prefix with empty text.
        int count = sb.length() / maxChunkSize;
        for (int i = 0; i <= (sb.length() / maxChunkSize); i++) {

            int max = maxChunkSize * (i + 1);
            if (i > 0) {
                chunkHeader = "(" + i + "/" + count + ")";
            }
            String outstr = "";
            // On the last chunk chunkHeader is still empty when i is 0, so a message under 2048
            // characters, or an empty one, is logged once with no "(i/n)" counter.
            if (max >= sb.length()) {
                outstr = chunkHeader + pre + sb.substring(maxChunkSize * i);
            } else {
                outstr = "(" + i + "/" + count + ")" + pre + sb.substring(maxChunkSize * i, max);
            }
            // Levels without a case fall to default and log nothing.
            switch (level) {
                case DEB_LEVEL_DEFAULT:
                case DBG_LEVEL_INFO:
                    Log.i(tag, outstr);
                    break;

                case DBG_LEVEL_WARN:
                    Log.w(tag, outstr);
                    break;

                case DBG_LEVEL_ERROR:
                    Log.e(tag, outstr);
                    break;

                case DBG_LEVEL_DEBUG:
                    Log.d(tag, outstr);
                    break;

                case DBG_LEVEL_VERBOSE:
                    Log.v(tag, outstr);
                    break;

                default:
                    break;
            }
        }
    }

    private static String makeLogPreFix() {
        String methodName = "";
        int lineNumber = 0;
        String out = "";
        try {
            if ( Thread.currentThread().getStackTrace().length > 5 ) {
                methodName = Thread.currentThread().getStackTrace()[5].getFileName();
                lineNumber = Thread.currentThread().getStackTrace()[5].getLineNumber();
            }
        } catch (Exception ex) {
        }
        out = "[" + methodName + " - " + lineNumber + "] ";
        return out;
    }

    /**
     * Builds the same stack-frame location as makeLogPreFix in a trailing "-- From" form, and
     * prints the trace if reading the frame fails.
     */
    private static String makeLogPostFix() {
        String methodName = "";
        int lineNumber = 0;
        String out = "";
        try {
            if ( Thread.currentThread().getStackTrace().length > 5 ) {
                methodName = Thread.currentThread().getStackTrace()[5].getFileName();
                lineNumber = Thread.currentThread().getStackTrace()[5].getLineNumber();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        out = "  -- From" + "[" + methodName + " - " + lineNumber + "]";
        return out;
    }
}
