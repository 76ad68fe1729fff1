/*
 * The success method receives the parsed stations reply, and the error method receives a message
 * string.
 */
package com.midavel.otappcargo.service.Callback;

import com.midavel.otappcargo.service.model.StationResponse;

/**
 * Result of the Search-Stations call.
 */
public interface StationCallback {

    void onStationSuccess(StationResponse data);

    void onStationError(String data);
}
