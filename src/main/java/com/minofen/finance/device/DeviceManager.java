/*
 * A lazily created singleton that supplies a persistent device id and device fingerprint. Both are
 * cached in fields and in the "SP_DeviceManager" preferences. getDeviceId returns the field, or
 * else the saved id, or else builds one in createDeviceId. That method tries ANDROID_ID, then the
 * Wi-Fi MAC, then cacheImei, then a time-plus-random value, hashes the result with HashUtil, and
 * saves it. getFingerprint follows the same memory, then preferences, then generate-and-save order
 * using FingerprintGenerator. getIpAddress2 formats the current Wi-Fi IPv4 address.
 */
package com.minofen.finance.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.device.fingerprint.FingerprintGenerator;
import com.minofen.finance.config.BusinessData;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 类名称：DeviceManager 
 * 类描述： 设备管理器。
 */
public class DeviceManager {
	
	private final String prefsName = "SP_DeviceManager";
	private final String deviceIdKey = "deviceId";
	private final String fingerprintKey = "fingerprint";
	
	
	private String fingerprint;
	/**
	 * Holds the device id returned by getDeviceId. cacheImei may briefly store a real IMEI here
	 * before getDeviceId overwrites it with the created id.
	 */
	private String imei;
	
	private Context context;
	
	private static DeviceManager instance;
	
	/**
	 * The first call binds the context from BusinessData.getContext(). Every later call returns
	 * that same object.
	 */
	public static DeviceManager getInstance() {
		if(instance == null) {
			instance = new DeviceManager(BusinessData.getContext());
		}
		return instance;
	}
	
	private DeviceManager(Context context) {
		this.context = context;
	}
	
	/**
	 * 保存设备号
	 */
	private void saveDeviceId(String deviceId) {
		// commit writes synchronously, and its success result is ignored.
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
				.putString(deviceIdKey, deviceId).commit();
	}
	
	/**
	 * 获取设备号
	 */
	private String getSavedDeviceId() {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(deviceIdKey, null);
	}
	
	private String createDeviceId() {
	    String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	    // An empty ANDROID_ID is treated as absent, so the MAC address is tried next.
	    if(TextUtils.isEmpty(deviceId)) {
	        deviceId = null;
	    }
        //android id 是空则获取mac
        if (TextUtils.isEmpty(deviceId)) {
            // read WLAN mac address
            deviceId = getMacAddress();
        }
        //mac是空则获取设备id
        if (TextUtils.isEmpty(deviceId)) {
            // cacheImei returns null, so when ANDROID_ID and MAC are both empty, the chain always
            // reaches the time-based fallback below.
            deviceId = cacheImei();

        }
		
		//设备id获取失败的情况
		if (TextUtils.isEmpty(deviceId)) {
			// Joins the current millis with a random int from 0 to 9999, without padding, so a
			// random value of 7 adds only one digit.
			deviceId = String.valueOf(System.currentTimeMillis()) + String.valueOf((int)(Math.random()*10000));
		}
		
		try{
			// If hashing throws, the unhashed id is kept and returned.
			String sha1deviceid = HashUtil.hash(deviceId);
			deviceId = sha1deviceid;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return deviceId;
	}
	
    
    /**
     * cache IMEI into the device id field
     * 
     * @return always null
     */
    private String cacheImei() {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // requires READ_PHONE_STATE permission
                imei = tm.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    this.imei = imei;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null even when an IMEI was read. The IMEI is only stored in the field.
        return null;
    }

    /**
     * 获取WLAN mac地址
     * 
     * @return mac address
     */
    private String getMacAddress() {
        String macAddress = null;
        // From API 23 the MAC is read from the wlan0 interface. Older versions ask WifiManager for
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    if (intf.getName().equalsIgnoreCase("wlan0")) {
                        byte[] data = intf.getHardwareAddress();
                        if (data == null) {
                            // Returns "" when wlan0 has no hardware address, which createDeviceId
                            // treats as empty.
                            return "";
                        }
                        StringBuilder buf = new StringBuilder();
                        for (byte b : data) {
                            // toHexString does not pad, so bytes 0x0A and 0x1B give "a:1b:" rather
                            // than "0a:1b:".
                            buf.append(Integer.toHexString(b & 0xFF) + ":");
                        }

                        if (buf.length() > 0) {
                            // Removes the trailing colon left by the loop.
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        macAddress = buf.toString();
                        break;
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        } else {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr != null) {
                WifiInfo info = wifiMgr.getConnectionInfo();
                if (info != null) {
                    macAddress = info.getMacAddress();
                }
            }
        }
        return macAddress;
    }
	
	/**
	 * 获取设备指纹
	 */
	public String getFingerprint() {
		// A non-empty cached fingerprint skips the preferences read.
		if(!TextUtils.isEmpty(fingerprint)) {
			return fingerprint;
		}
		
		fingerprint = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(fingerprintKey, null);
		if(TextUtils.isEmpty(fingerprint)) {
			fingerprint = new FingerprintGenerator().generate(context);
			context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
			.putString(fingerprintKey, fingerprint).commit();
		}
		
		return fingerprint;
	}	
	
    /**
	 * 获取设备id
	 */
	public String getDeviceId() {
		// A non-empty field is returned directly. After the first call, this is the saved or newly
		// created id.
		if(!TextUtils.isEmpty(imei)) {
			return imei;
		}
		
		imei = getSavedDeviceId();
		if (TextUtils.isEmpty(imei)) {
            imei = createDeviceId();
            saveDeviceId(imei);
        }
		
		return imei;
	}

    //获取ip
    public String getIpAddress2()
    {
       WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

       int  ip = wm.getConnectionInfo().getIpAddress();
       String str_ip = String.format("%d.%d.%d.%d",(ip & 0xff),(ip >> 8 & 0xff),(ip >> 16 & 0xff),(ip >> 24 & 0xff));
       return str_ip;
    }
}
