/*
 * Registers itself as the platform LocationListener and reports each fix through the callback,
 * after replacing the stored position. startLocationManager begins updates and stopLocationManager
 * ends them, for every provider at once. onConnected can deliver a cached fix straight away,
 * through the same path as a live one. startLocationManager must run on a thread with a Looper,
 * such as the main thread, which then receives the fixes.
 */
package com.midavel.otappcargo.service.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.midavel.otappcargo.service.Callback.GetLocationResponse;

/**
 * Finds the device position with the platform LocationManager and reports each fix through
 * GetLocationResponse.setLocationResponse.
 */
public class AppLocationManager implements LocationListener {

    private final Context context;
    private final GetLocationResponse callback;
    private final LocationManager locationManager;
    private LatLng source;

    public AppLocationManager(Context context, LatLng source, GetLocationResponse callback) {
        this.context = context;
        this.source = source;
        this.callback = callback;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Either permission is enough; with only coarse access, the GPS provider may still refuse.
     */
    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests updates from the GPS and network providers that are enabled.
     */
    @SuppressWarnings("MissingPermission")
    public void startLocationManager() {
        // Without a location service or permission, nothing is registered and the callback is
        // never called.
        if (locationManager == null || !hasPermission()) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // Updates come at most every 5000 ms and only after a move of 5 metres. When both
                // providers are enabled, their fixes arrive interleaved.
                locationManager.requestLocationUpdates(provider, 5000, 5, this);
            }
        }
    }

    /**
     * Reports the last known position of the GPS or network provider, if any.
     */
    @SuppressWarnings("MissingPermission")
    public void onConnected(Bundle bundle) {
        if (locationManager == null || !hasPermission()) {
            return;
        }
        // A cached GPS fix is preferred; the network fix is used only when GPS has none.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            // Reuses onLocationChanged so that a cached fix updates source and reaches the
            // callback like a live one.
            onLocationChanged(location);
        }
    }

    public void stopLocationManager() {
        if (locationManager != null) {
            // One call unregisters this listener from every provider registered in
            // startLocationManager.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        source = new LatLng(location.getLatitude(), location.getLongitude());
        callback.setLocationResponse(source);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
