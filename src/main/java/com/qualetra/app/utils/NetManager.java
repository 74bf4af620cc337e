/*
 * Reports network connectivity in two ways. getNetworkType polls ConnectivityManager and tells
 * Wi-Fi from mobile data. onReceive, as a BroadcastReceiver, maps the active network's
 * NetworkInfo.State to a NETWORK_STATE_* code and passes it to the listener set through
 * setListener. Until a listener is set, broadcasts are ignored. getNetworkType uses the Context
 * stored at first creation, while onReceive uses the Context handed to it.
 */
package com.qualetra.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetManager extends BroadcastReceiver {
    /**
     * Set on the first sharedManager call; the Context passed to later calls is ignored.
     */
    private static volatile NetManager instance;
    private Context context;

    private OnNetworkStateListener listener;

    // network related states
    // WI-FI
    public static final int WIFI_STATE_DISABLED = 0;
    public static final int WIFI_STATE_DISABLING = 1;
    public static final int WIFI_STATE_ENABLED = 2;
    public static final int WIFI_STATE_ENABLING = 3;
    public static final int WIFI_STATE_UNKNOWN = 4;

    // Data communication (3G LTE)
    public static final int NETWORK_STATE_CONNECTED = 5;
    public static final int NETWORK_STATE_CONNECTING = 6;
    public static final int NETWORK_STATE_DISCONNECTED = 7;
    public static final int NETWORK_STATE_DISCONNECTING = 8;
    public static final int NETWORK_STATE_SUSPENDED = 9;
    public static final int NETWORK_STATE_UNKNOWN = 10;

    /**
     * Return codes of getNetworkType, in a separate range from the state codes above so the two
     * sets never overlap.
     */
    public static final int NETWORK_3G = 1000;
    public static final int NETWORK_WIFI = 1001;
    public static final int NETWORK_NOT_AVAILABLE = 1002;

    private NetManager(Context context) {
        this.context = context;
    }

    public static NetManager sharedManager(Context context) {
        if (instance == null) {
            instance = new NetManager(context);
        }
        return instance;
    }
    /**
     * get a current network connection type 셀룰러 또는 WIFI
     * @return the type of network connection
     */
    public int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wi-Fi is checked first, so when both links are connected the result is NETWORK_WIFI;
        // mobile is null-checked because a device may have no cellular network.
        if (wifi.isConnected()) return NETWORK_WIFI;
        if (mobile != null && mobile.isConnected()) return NETWORK_3G;

        return NETWORK_NOT_AVAILABLE;
    }

    public interface OnNetworkStateListener {
        void onStateChanged(int state);
    }

    public void setListener(OnNetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * get network state and wifi
     * @param context the Context
     * @param intent the Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network; that case is
        // reported as NETWORK_STATE_UNKNOWN, the same code as the UNKNOWN state.
        NetworkInfo info = conn.getActiveNetworkInfo();

        if (info != null) {
            if ( listener != null ) {
                // Each NetworkInfo.State maps to one code; default sends any state not listed as
                // NETWORK_STATE_UNKNOWN.
                switch (info.getState()) {
                    case CONNECTED:
                        listener.onStateChanged(NETWORK_STATE_CONNECTED);
                        break;
                    case CONNECTING:
                        listener.onStateChanged(NETWORK_STATE_CONNECTING);
                        break;
                    case DISCONNECTED:
                        listener.onStateChanged(NETWORK_STATE_DISCONNECTED);
                        break;
                    case DISCONNECTING:
                        listener.onStateChanged(NETWORK_STATE_DISCONNECTING);
                        break;
                    case SUSPENDED:
                        listener.onStateChanged(NETWORK_STATE_SUSPENDED);
                        break;
                    case UNKNOWN:
                        listener.onStateChanged(NETWORK_STATE_UNKNOWN);
                        break;
                    default:
                        listener.onStateChanged(NETWORK_STATE_UNKNOWN);
                        break;
                }
            }
        } else if ( listener != null ) {
            listener.onStateChanged(NETWORK_STATE_UNKNOWN);
        }
    }
}
