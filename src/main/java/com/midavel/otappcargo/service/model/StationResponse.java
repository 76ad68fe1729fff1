/*
 * Gson target for the Search-Stations reply: a status code and message, the app-update trio that
 * AccessRoles also carries, and the station list.
 */
package com.midavel.otappcargo.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of Search-Stations. On 401 only the version fields matter.
 */
public class StationResponse {

    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    @SerializedName("app_version")
    String sAppVersion;
    /**
     * is_force_update stays a string, so callers compare text rather than test a boolean.
     */
    @SerializedName("is_force_update")
    String sIsForceUpdate;
    @SerializedName("update_link")
    String sUpdateLink;

    @SerializedName("stations")
    ArrayList<Station> stationArrayList;

    public int getStatus() {
        return Status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public String getsAppVersion() {
        return sAppVersion;
    }

    public String getsIsForceUpdate() {
        return sIsForceUpdate;
    }

    public String getsUpdateLink() {
        return sUpdateLink;
    }
}
