/*
 * Reports the device's IP address to the page. On Wi-Fi the address comes from DeviceManager;
 * otherwise the network interfaces are scanned for the first IPv4 address that is not loopback. A
 * non-empty result is sent as response.ip to the success callback, and an empty or null one as a
 * message to the fail callback. The host is cast to android.app.Fragment to reach its Activity, so
 * it must be one.
 */
package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.minofen.finance.device.DeviceManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class IpAddressAction extends BridgeAction {

    /**
     * True only when an active network exists and its type is TYPE_WIFI; with no active network it
     * returns false.
     */
    private boolean isWifiConnected(Activity activity){
        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if(info != null && (info.getType() == ConnectivityManager.TYPE_WIFI)){
            return true;
        }
        return false;
    }

    public static String getLocalIpAddress(){
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();){
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address){
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private String resolveIpAddress() {
        Activity activity = ((android.app.Fragment) webHost).getActivity();
        return isWifiConnected(activity) ? DeviceManager.getInstance().getIpAddress2() : getLocalIpAddress();
    }

    @Override
    protected void execute() {
        String ipAddress = resolveIpAddress();
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        if (!TextUtils.isEmpty(ipAddress)) {
            try {
                response.put("ip", ipAddress);
                cb.putOpt("response", response);
                cb.putOpt("callbackId", successCallback());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Unlike the other actions' failure replies, this one carries no code field.
                response.put("message", "无法获取ip");
                cb.putOpt("response", response);
                cb.putOpt("callbackId", failCallback());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        webHost.sendResponse(cb);
    }
}
