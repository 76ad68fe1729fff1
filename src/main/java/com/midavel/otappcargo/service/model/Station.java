/*
 * Maps one stn_id/stn_name pair; toString returns the name, so an ArrayAdapter of stations shows
 * names.
 */
package com.midavel.otappcargo.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * One station of the Search-Stations list.
 */
public class Station {

    @SerializedName("stn_id")
    String sStationId;
    @SerializedName("stn_name")
    String sStationName;

    @Override
    public String toString() {
        return sStationName;
    }
}
