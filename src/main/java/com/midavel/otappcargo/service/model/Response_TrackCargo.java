/*
 * Maps a cargo tracking response that carries only a numeric status and a message, which Gson
 * reads from the status and message keys. It has no parcelling or other logic.
 */
package com.midavel.otappcargo.service.model;

import com.google.gson.annotations.SerializedName;

public class Response_TrackCargo {

    @SerializedName("status")
    private int Status;

    @SerializedName("message")
    private String sMessage;

    public Response_TrackCargo(int status, String sMessage) {
        Status = status;
        this.sMessage = sMessage;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }
}
