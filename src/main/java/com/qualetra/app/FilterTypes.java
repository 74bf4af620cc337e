/*
 * Holds one static int constant, _all, set to 0.
 */
package com.qualetra.app;

public class FilterTypes {
    public static final int _all = 0;
}
