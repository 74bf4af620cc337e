/*
 * Robolectric shadow that makes both GooglePlayServicesUtilLight availability checks return 0, the
 * success code, whatever context or minimum version is passed. A test opts in by listing it in its
 * @Config shadows.
 */
package com.qualetra.app;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part for the main start's Play-services check: Play services (and the Play Store they
 * need) are installed and current, which Google's signature check can't see on the emulated device.
 */
@Implements(value = GooglePlayServicesUtilLight.class, isInAndroidSdk = false)
public class PlayServicesOnDevice {
    @Implementation
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    @Implementation
    public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return 0;
    }
}
