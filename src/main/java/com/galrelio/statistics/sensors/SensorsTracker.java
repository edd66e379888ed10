/*
 * Wraps the Sensors Analytics SDK in static helpers. init stores the Context, picks the production
 * or test endpoint from Config.isPrd, and creates the shared SDK instance. It then enables
 * auto-tracking, tracks the AppInstall installation and registers super properties. The later
 * helpers reach the instance through the stored Context. track2 and trackTimerEnd2 log each event
 * in non-production builds before sending it. buildCommonProperties only assembles device, network
 * and channel fields into a JsonParams for the caller.
 */
package com.galrelio.statistics.sensors;

import android.content.Context;
import android.os.Build;

import com.vise.log.ViseLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.galrelio.comm.config.Config;
import com.galrelio.comm.config.G;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SensorsTracker {

    private static Context context;
    private static String testServerUrl = "https://data.example/sa?project=app_test&token=YOUR_TEST_TOKEN";
    private static String prodServerUrl = "https://data.example/sa?project=app&token=YOUR_PROD_TOKEN";
    /**
     * Stays empty until init assigns one of the two URLs. The field is package-private, so other
     * classes in this package can read it.
     */
    static String serverUrl = "";
    /**
     * Evaluated once when the class loads, so Config.isPrd must already hold its final value at
     * that point.
     */
    static final SensorsDataAPI.DebugMode debugMode = Config.isPrd?SensorsDataAPI.DebugMode.DEBUG_OFF:SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;

    public static void init(Context ctx){
        context = ctx;
        if(Config.isPrd){
            serverUrl = prodServerUrl;
        }else{
            serverUrl = testServerUrl;
        }

        // Creates the SDK instance that the three calls below reach through sharedInstance, which
        // is why they run after it.
        SensorsDataAPI.sharedInstance(ctx,serverUrl,debugMode);
        enableAutoTrack2();
        registerInstallation();
        registerSuperProperties2();

    }

    public static void track2(final String eventName, EventParams params) {
        logDebug(eventName, params);
        SensorsDataAPI.sharedInstance(context).track(eventName, params);
    }


    public static void login2(String loginId) {
        SensorsDataAPI.sharedInstance(context).login(loginId);
    }

    public static void logout2() {
        SensorsDataAPI.sharedInstance(context).logout();
    }



    public static void trackTimerStart(String eventName) {
        SensorsDataAPI.sharedInstance(context).trackTimerBegin(eventName);
    }

    /**
     * Ends the timer that trackTimerStart began under the same eventName. The SDK reports the
     * elapsed time with this event.
     */
    public static void trackTimerEnd2(String eventName, EventParams params) {
        logDebug(eventName, params);
        SensorsDataAPI.sharedInstance(context).trackTimerEnd(eventName, params);
        SensorsDataAPI.sharedInstance().getLoginId();
    }

    /**
     * Enables automatic app start, app end, screen-view and click events. Any exception is printed
     * and ignored, so init still goes on to the installation and super-property calls.
     */
    private static void enableAutoTrack2() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> idl = new ArrayList<>();
            idl.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            idl.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            idl.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            idl.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance(context).enableAutoTrack(idl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the install with the channel from G.getChannel as both campaign and source, and with
     * empty medium, term and content values.
     */
    private static void registerInstallation() {

        EventParams params = new EventParams();
        params.add("$utm_campaign", G.getChannel());
        params.add("$utm_source", G.getChannel());
        params.add("$utm_medium", "");
        params.add("$utm_term", "");
        params.add("$utm_content", "");
        SensorsDataAPI.sharedInstance(context).trackInstallation("AppInstall", params);
    }

    /**
     * The SDK attaches super properties to every later event. The gps value is read only once
     * here, so it keeps the latitude and longitude HttpClient held when init ran.
     */
    private static void registerSuperProperties2() {

        EventParams params = new EventParams();
        params.add("gps", HttpClient.getLatitude() + "," + HttpClient.getLongitude());
        params.add("platformType", "Android");
        SensorsDataAPI.sharedInstance(context).registerSuperProperties(params);
    }

    /**
     * Logs only when Config.isPrd is false. params is joined into the string by concatenation, so
     * a JSONObject appears as its JSON text.
     */
    private static void logDebug(String eventName, Object params) {
        if (!Config.isPrd) {
            ViseLog.d((Object) ("神策事件统计:" + eventName + ":" + params));
        }
    }

    /**
     * Returns the fields without sending or registering them, after logging them as JSON. It uses
     * the no-argument sharedInstance for distinct_id, so init must already have created the
     * instance.
     */
    public static JsonParams buildCommonProperties() {

        JsonParams params = new JsonParams();
        params.put("distinct_id", SensorsDataAPI.sharedInstance().getAnonymousId());
        params.put("$app_version", AppUtils.getAppInfo().getVersionName());
        params.put("$manufacturer", Build.MANUFACTURER);
        params.put("$model", Build.MODEL);
        params.put("$os", "Android");
        params.put("$os_version", Build.VERSION.RELEASE);
        params.put("$screen_height", AppUtils.getScreenHeight(context));
        params.put("$screen_width", AppUtils.getScreenWidth(context));
        params.put("$wifi", NetworkUtils.isWifiConnected());
        params.put("$carrier", NetworkUtils.getNetworkOperatorName(context));
        params.put("network_type", NetworkUtils.getNetworkType().toString());
        params.put("$utm_source", G.getChannel());
        params.put("$utm_campaign", G.getChannel());
        params.put("$utm_campaign", G.getChannel());
        params.put("$device_id", AppUtils.getAndroidId(context));
        params.put("$ip", NetworkUtils.getIPAddress(true));
        params.put("gps", HttpClient.getLatitude() + "," + HttpClient.getLongitude());
        params.put("platformType", "Android");

        ViseLog.json(params.toJson2());

        return params;
    }


    /**
     * Only prints a fixed line and touches none of the tracker's state.
     */
    public static void main(String[] args) {


        System.out.println("mian ");


    }


}
