package com.midavel.otappcargo.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of Change-Password: a status and a message.
 */
public class ChangePasswordResponse {

    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;

    public int getStatus() {
        return Status;
    }

    public String getsMessage() {
        return sMessage;
    }
}
