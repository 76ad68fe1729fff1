/*
 * Maps a QR code response holding a status, a message and an array of tags, which Gson fills from
 * the status, message and tags keys. Unlike the Parcelable models, it is created only from JSON or
 * through the constructor.
 */
package com.midavel.otappcargo.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Response_GetQrCode {
    @SerializedName("status")
    private int Status;

    @SerializedName("message")
    private String sMessage;

    @SerializedName("tags")
    private String[] tags;

    public Response_GetQrCode(int status, String sMessage, String[] tags) {
        Status = status;
        this.sMessage = sMessage;
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the tags as [a, b], or as null when the array itself is null.
        return "Response_GetQrCode{" +
                "Status=" + Status +
                ", sMessage='" + sMessage + '\'' +
                ", tags=" + Arrays.toString(tags) +
                '}';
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

    /**
     * Returns the stored array itself, so changing its elements also changes this object.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
