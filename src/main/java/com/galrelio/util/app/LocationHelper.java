/*
 * Wraps network-provider location updates behind its own listener interface. The manager and the
 * framework listener sit in static fields, so only one registration exists per process:
 * requestLocationUpdates first removes the previous one, and removeLocationUpdates must be called
 * to stop updates. The last known fix is delivered synchronously before updates begin.
 */
package com.galrelio.util.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * 粗略定位（网络定位，android.location.LocationManager）。同一时间只有一个监听。
 */
public class LocationHelper {

    public interface LocationListener {
        void onLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    /**
     * Kept so removeLocationUpdates can unregister the same listener object that was registered.
     */
    private static LocationManager manager;
    private static android.location.LocationListener systemListener;

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the network or GPS provider counts as enabled; a missing LocationManager counts
        // as disabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /** Reports the last known network location, if any, then every update of the network provider. */
    @SuppressLint("MissingPermission")
    public static void requestLocationUpdates(Context context, long minTime, long minDistance, final LocationListener listener) {
        removeLocationUpdates();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Called on the calling thread before registering, and skipped when the provider has no
        // cached fix.
        if (last != null) listener.onLastKnownLocation(last);
        systemListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            // Provider enable and disable events are dropped, since the listener interface has no
            // methods for them.
            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // minDistance is widened from long to the float meters the framework takes, and minTime is
        // in milliseconds; updates arrive on the calling thread's looper, so that thread needs
        // one.
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, systemListener);
    }

    public static void removeLocationUpdates() {
        // Both fields are nulled afterwards, so a second call does nothing.
        if (manager != null && systemListener != null) manager.removeUpdates(systemListener);
        manager = null;
        systemListener = null;
    }
}
