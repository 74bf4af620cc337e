/*
 * The levels are declared from most verbose to silent, and their ordinal order follows that
 * sequence.
 */
package com.zenrerix.nlogger.logging;

/**
 * Output level of the library's own log (util.Logger); NONE silences it. Sending is not affected.
 */
public enum LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
