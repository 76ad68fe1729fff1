package com.midavel.otappcargo.service.Callback;

import com.google.android.gms.maps.model.LatLng;

/**
 * Receives the position that AppLocationManager finds.
 */
public interface GetLocationResponse {

    void setLocationResponse(LatLng latLng);
}
