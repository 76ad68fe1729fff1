package com.midavel.otappcargo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of Check-QR-Tag: a status and a message.
 */
public class Response_CheckTicketId {

    @SerializedName("status")
    private int Status;

    @SerializedName("message")
    private String sMessage;

    public int getStatus() {
        return Status;
    }

    public String getsMessage() {
        return sMessage;
    }
}
