/*
 * Constant build flags: debug is off, the build type is release, and the library package name is
 * recorded.
 */
package com.facebook.bolts;

public final class g {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.facebook.bolts";
    public static final String BUILD_TYPE = "release";
}
