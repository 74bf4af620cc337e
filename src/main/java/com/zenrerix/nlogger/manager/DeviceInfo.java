/*
 * Captures device facts for log requests. Screen size and network details are read once at
 * construction, while build and locale values are read on each call. getDeviceParams returns them
 * as nth_* parameters in a new mutable map. getUserAgent formats a browser-style user agent from
 * the same build values and screen size.
 */
package com.zenrerix.nlogger.manager;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo {
    private final int screenWidth;
    private final int screenHeight;

    private final String carrierName;
    private final String connectionType;
    private final String networkName;

    private NetworkStatus networkStatus;

    /**
     * Carrier, connection and network type are read once here; later network changes are not
     * reflected in the reported values.
     */
    public DeviceInfo(Context context) {
        // widthPixels and heightPixels follow the orientation at construction time, so a later
        // rotation does not swap the stored values.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        networkStatus = new NetworkStatus(context);

        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;

        this.carrierName = networkStatus.getOperatorName();
        this.connectionType = networkStatus.getActiveNetworkType();
        this.networkName = networkStatus.getNetworkTypeLabel();
    }

    public Map<String, String> getDeviceParams() {
        Map<String, String> params = new HashMap<>();

        params.put("nth_maker", Build.MANUFACTURER);
        params.put("nth_model", Build.MODEL);
        params.put("nth_os_ver", Build.VERSION.RELEASE);
        params.put("nth_sdk", "Android");

        // Language and country come from the default locale on every call, so a locale change
        // after construction shows up here, unlike the network values.
        params.put("nth_locale_lang", Locale.getDefault().getLanguage());
        // The country is lowercased, so "KR" is reported as "kr".
        params.put("nth_locale_country", Locale.getDefault().getCountry().toLowerCase());
        // Pixel size in the orientation at construction time, e.g. 1080x2340.
        params.put("nth_resolution", String.format("%sx%s", this.screenWidth, this.screenHeight));

        // These are stored exactly as NetworkStatus returned them; HashMap accepts null, so a null
        // value stays null in the map.
        params.put("nth_carrier", this.carrierName);
        params.put("nth_connection", this.connectionType);
        params.put("nth_network", this.networkName);

        return params;
    }

    /**
     * The same resolution text appears here as in the parameters, e.g. "Mozilla/5.0 (Zenrerix;
     * maker; model; Android 13; 1080x2340)".
     */
    public String getUserAgent() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("Mozilla/5.0");
        buffer.append(" (").append("Zenrerix")
                .append("; ").append(Build.MANUFACTURER)
                .append("; ").append(Build.MODEL)
                .append("; ").append("Android ").append(Build.VERSION.RELEASE)
                .append("; ").append(this.screenWidth).append("x").append(this.screenHeight)
                .append(")");

        return buffer.toString();
    }
}
