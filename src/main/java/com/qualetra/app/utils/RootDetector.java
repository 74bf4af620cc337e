/*
 * Decides at start-up whether the device counts as rooted. isRooted first looks for "test-keys" in
 * Build.TAGS and, only if that is absent, tests each fixed path for an existing file.
 */
package com.qualetra.app.utils;

import android.os.Build;

import java.io.File;

/**
 * Root check at start-up: a build signed with test keys, an su binary in the usual places, or a
 * root manager app file counts as rooted.
 */
public class RootDetector {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su",
            "/system/xbin/daemonsu",
            "/system/etc/init.d/99SuperSUDaemon",
            "/system/app/SuperSU.apk",
            "/system/app/Magisk.apk",
            "/sbin/.magisk"
    };

    public static boolean isRooted() {
        // Short-circuit: when the build tags already match, no file is touched.
        return hasTestKeys() || hasSuFile();
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuFile() {
        // Paths are tested in array order and the first existing one ends the scan, so only that
        // path is logged.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                DebugLog.debug("RootDetector", "found " + path);
                return true;
            }
        }
        return false;
    }
}
