package com.qualetra.app;

public class AppConfig2 {
    /**
     * A compile-time constant, so branches that test it may be removed at build time.
     */
    public static final int BUILD_MODE = 0;
    /**
     * Mutable and empty by default, so appending it leaves URLs unchanged unless set.
     */
    public static String ADD_URL = "";


}
