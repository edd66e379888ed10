// Stand-in for the SensorsData analytics SDK (it sends every event to the analytics server): analytics is not rebuilt,
// so events are dropped. It keeps the login id and a stable anonymous id (a UUID kept in SharedPreferences).
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {

    public enum DebugMode { DEBUG_OFF, DEBUG_AND_TRACK }

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    private static SensorsDataAPI instance;
    private Context context;
    private String loginId;
    private String anonymousId;

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        // The server URL and debug mode are ignored here; the real SDK uses them to choose where
        // and how events are sent.
        return sharedInstance(context);
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    public static SensorsDataAPI sharedInstance() {
        return sharedInstance(null);
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackTimerBegin(String eventName) {
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    }

    /**
     * Super properties are dropped here; the real SDK merges them into every later event.
     */
    public void registerSuperProperties(JSONObject superProperties) {
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void logout() {
        loginId = null;
    }

    public synchronized String getLoginId() {
        return loginId;
    }

    public synchronized String getAnonymousId() {
        if (anonymousId == null) {
            if (context == null) {
                anonymousId = UUID.randomUUID().toString();
            } else {
                SharedPreferences sp = context.getSharedPreferences("com.sensorsdata.analytics.android.sdk", Context.MODE_PRIVATE);
                anonymousId = sp.getString("anonymous_id", null);
                if (anonymousId == null) {
                    anonymousId = UUID.randomUUID().toString();
                    sp.edit().putString("anonymous_id", anonymousId).apply();
                }
            }
        }
        return anonymousId;
    }
}
