/*
 * Answers connectivity questions from the active network of the application context, and finds a
 * local IP address by walking the network interfaces.
 */
package com.galrelio.util.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.galrelio.application.MainApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络状态与本机地址
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        // Same check as AppUtils.isNetworkConnected, on the given context.
        return AppUtils.isNetworkConnected(context);
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "NONE" without a connection, else "WIFI" or "MOBILE". */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) return "NONE";
        // Any connected type other than WiFi, such as ethernet, is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // "" when there is no TelephonyManager; the platform may also give "" with no SIM or
        // service.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /** The first non-loopback address of this device (IPv4 or IPv6 as asked); "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped, as are loopback addresses
                // below.
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Skips the family not asked for: with useIPv4 false, only IPv6 addresses are
                    // taken.
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) continue;
                    String host = address.getHostAddress();
                    // IPv6 host strings can carry a scope after '%', as in "fe80::1%wlan0", which
                    // is cut to "fe80::1".
                    int zone = host.indexOf('%');
                    // Returns the first match, so with several interfaces up the result follows
                    // their enumeration order.
                    return zone < 0 ? host : host.substring(0, zone);
                }
            }
        } catch (SocketException e) {
            // A failure listing the interfaces falls through to "".
            e.printStackTrace();
        }
        return "";
    }
}
