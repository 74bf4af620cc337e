/*
 * Reports connectivity details from Android system services: the telephony network type as a
 * label, the operator name, the active connection's type name and the first local IPv4 address on
 * the device's interfaces. The telephony and connectivity managers are fetched once in the
 * constructor and reused. Lookups that can throw are caught, logged through Logger and replaced by
 * "" or "Unknown".
 */
package com.zenrerix.nlogger.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.zenrerix.nlogger.util.Logger;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetworkStatus {
    /**
     * Local value for the NR entry, used both as a map key and as a switch case.
     */
    private static final int NETWORK_TYPE_NR = 20;

    /**
     * Static and filled once at class load; any type without an entry, including the 0 returned on
     * failure, becomes "Unknown".
     */
    private static final Map<Integer, String> networkTypes = new HashMap<>();

    static {
        networkTypes.put(TelephonyManager.NETWORK_TYPE_1xRTT, "1xRTT");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_CDMA, "CDMA");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_EDGE, "EDGE");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_EHRPD, "EHRPD");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_EVDO_0, "EVDO_0");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_EVDO_A, "EVDO_A");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_EVDO_B, "EVDO_B");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_GPRS, "GPRS");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_GSM, "GSM");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_HSDPA, "HSDPA");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_HSPA, "HSPA");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_HSPAP, "HSPAP");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_HSUPA, "HSUPA");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_IDEN, "IDEN");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_IWLAN, "IWLAN");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_TD_SCDMA, "TD_SCDMA");
        networkTypes.put(TelephonyManager.NETWORK_TYPE_UMTS, "UMTS");
        networkTypes.put(NETWORK_TYPE_NR, "NR");
    }

    private Context context;
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;

    public NetworkStatus(Context context) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private String findIpAddress(boolean useIPv4) {
        try {
            // Interfaces are walked in the order NetworkInterface reports them, and the first
            // non-loopback address of the requested family wins, so with several interfaces the
            // result depends on that order.
            Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();

            while (interfaces.hasNext()) {
                NetworkInterface intf = (NetworkInterface) interfaces.next();
                Iterator addresses = Collections.list(intf.getInetAddresses()).iterator();

                while (addresses.hasNext()) {
                    InetAddress addr = (InetAddress) addresses.next();
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // An address counts as IPv4 when its text has no character with code 58;
                        // with useIPv4 false the first address failing that test is returned
                        // instead.
                        boolean isIPv4 = sAddr.indexOf(58) < 0;
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else if (!isIPv4) {
                            // strip the IPv6 zone index after '%'
                            int delim = sAddr.indexOf(37);
                            // Example: fe80::1%wlan0 becomes FE80::1; without a zone index the
                            // whole text is just upper-cased.
                            return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a SocketException or a null interface list passed to
            // Collections.list, ends the search and yields "" instead of throwing.
            Logger.info("IP 주소 조회에 실패하였습니다.");
        }

        // Also reached when no address of the requested family exists.
        return "";
    }

    private int getNetworkType() {
        try {
            // Failures such as a SecurityException from a missing phone-state permission are
            // logged and mapped to 0, which matches TelephonyManager.NETWORK_TYPE_UNKNOWN and has
            // no entry in the map.
            return telephonyManager.getNetworkType();
        } catch (Exception e) {
            Logger.info("네트워크 유형 조회에 실패하였습니다. READ_PHONE_STATE 권한이 있는지 확인하기 바랍니다.");
            return 0;
        }
    }

    private String getNetworkTypeName() {
        int type = getNetworkType();
        // Example: NETWORK_TYPE_LTE gives "LTE" and 20 gives "NR"; an unlisted value gives null
        // from the map and so "Unknown".
        String name = networkTypes.get(type);
        return name == null ? "Unknown" : name;
    }

    private String getGenerationName() {
        int type = getNetworkType();
        switch (type) {
            case NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3G";
        }
        return "Unknown";
    }

    private String getWifiIpAddress() {
        String ipAddress = "";

        int ip = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ip = Integer.reverseBytes(ip);
        }

        byte[] ipByteArray = BigInteger.valueOf(ip).toByteArray();
        try {
            ipAddress = InetAddress.getByAddress(ipByteArray).getHostAddress();
        } catch (UnknownHostException exception) {
            Logger.info("와이파이 IP 주소 조회에 실패하였습니다. ACCESS_WIFI_STATE 권한이 있는지 확인하기 바랍니다.");
        }

        return ipAddress;
    }

    /**
     * Get the network operator name.
     *
     * @return The operator name reported by the telephony manager.
     */
    public String getOperatorName() {
        // Not wrapped in a try block, so an exception from the telephony manager reaches the
        // caller.
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Get the active network connection type.
     *
     * @return The network type name, or "No Connection" if there is no active connection.
     */
    public String getActiveNetworkType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A connection still being set up counts as active; otherwise the platform's type name is
        // returned, such as WIFI or MOBILE.
        return info == null || !info.isConnectedOrConnecting() ? "No Connection" : info.getTypeName();
    }

    /**
     * Get the local IPv4 address.
     *
     * @return The local IP Address, or an empty string if there is none.
     */
    public String getLocalIpAddress() {
        // Only the IPv4 branch of findIpAddress is used, so a device with only IPv6 addresses
        // yields "".
        return this.findIpAddress(true);
    }

    /**
     * Get the SIM network type as a string.
     *
     * @return The network type name, or "Unknown" if the type name could not be determined.
     */
    public String getNetworkTypeLabel() {
        // Reads the current type on every call; nothing is cached.
        return this.getNetworkTypeName();
    }
}
