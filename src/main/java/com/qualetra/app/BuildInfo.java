package com.qualetra.app;

/**
 * Build constants for the release build of the qualetra flavour, version 2.58 with code 124.
 */
public final class BuildInfo {
    public static final String APPLICATION_ID = "com.qualetra.app";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "qualetra";
    public static final String VERSION_NAME = "2.58";
    public static final int VERSION_CODE = 124;
}
