/*
 * Holds one ticket lookup response: a status code, a message, the booking's flat string fields and
 * two nested DuplicateTicket records, one under booking_info and one under return_booking_info.
 * Gson fills each field from the JSON key in its @SerializedName, not from the Java name, so a
 * field can be renamed safely but a changed key breaks parsing. The object can also be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor write and
 * read the nineteen fields in one fixed order, and CREATOR connects the two. getsTRAID is the only
 * accessor that changes state, replacing a null id with an empty string.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DuplicateTicketDetails implements Parcelable {

    /**
     * This is the only numeric field and is parcelled with writeInt. Every other scalar, including
     * times and fare, stays a String, so nothing here parses or validates them.
     */
    @SerializedName("status")
    int sStatus;

    @SerializedName("message")
    String sMessage;

    @SerializedName("tkt_status")
    String sTicketStatus;

    @SerializedName("booking_id")
    String sBookingId;

    @SerializedName("pay_mode")
    String sPayMode;

    @SerializedName("booking_time")
    String sBookingTime;

    @SerializedName("cancelled_time")
    String sCancelledTime;

    @SerializedName("refunded_time")
    String sRefundedTime;

    @SerializedName("phone")
    String sPhone;

    @SerializedName("email")
    String sEmail;

    @SerializedName("booked_by")
    String sBookedBy;

    @SerializedName("pay_stat")
    String sPayStat;

    @SerializedName("booking_type")
    String sBookingType;

    @SerializedName("offline_id")
    String sOfflineId;

    @SerializedName("final_fare")
    String sFinalFare;

    @SerializedName("tra_id")
    String sTRAID;

    /**
     * Gson builds this nested record from the booking_info object, and it stays null if the JSON
     * has no such object. It must itself be Parcelable for writeParcelable below.
     */
    @SerializedName("booking_info")
    DuplicateTicket duplicateTicket;

    /**
     * Built from return_booking_info and parcelled directly after duplicateTicket, so the two must
     * keep that relative order in both the write and the read.
     */
    @SerializedName("return_booking_info")
    DuplicateTicket returnDuplicateTicket;

    /**
     * Parcelled last, after both nested tickets, so it is also read last.
     */
    @SerializedName("agent_phone")
    String agentPhone;

    /**
     * The parameter order differs from the parcel order. The two DuplicateTicket arguments come
     * before sTRAID here, while writeToParcel writes sTRAID first, so callers must follow this
     * signature and not the parcel layout. Values are stored as given, with no null checks.
     */
    public DuplicateTicketDetails(int sStatus, String sMessage, String sTicketStatus, String sBookingId, String sPayMode, String sBookingTime, String sCancelledTime, String sRefundedTime, String sPhone, String sEmail, String sBookedBy, String sPayStat, String sBookingType, String sOfflineId, String sFinalFare, DuplicateTicket duplicateTicket, DuplicateTicket returnDuplicateTicket, String sTRAID, String agentPhone) {
        this.sStatus = sStatus;
        this.sMessage = sMessage;
        this.sTicketStatus = sTicketStatus;
        this.sBookingId = sBookingId;
        this.sPayMode = sPayMode;
        this.sBookingTime = sBookingTime;
        this.sCancelledTime = sCancelledTime;
        this.sRefundedTime = sRefundedTime;
        this.sPhone = sPhone;
        this.sEmail = sEmail;
        this.sBookedBy = sBookedBy;
        this.sPayStat = sPayStat;
        this.sBookingType = sBookingType;
        this.sOfflineId = sOfflineId;
        this.sFinalFare = sFinalFare;
        this.duplicateTicket = duplicateTicket;
        this.sTRAID = sTRAID;
        this.returnDuplicateTicket = returnDuplicateTicket;
        this.agentPhone = agentPhone;
    }

    @Override
    public String toString() {
        // Prints every field, with the nested tickets shown through their own toString. A null
        // string is printed inside the quotes, for example sPhone='null'.
        return "DuplicateTicketDetails{" +
                "sStatus=" + sStatus +
                ", sMessage='" + sMessage + '\'' +
                ", sTicketStatus='" + sTicketStatus + '\'' +
                ", sBookingId='" + sBookingId + '\'' +
                ", sPayMode='" + sPayMode + '\'' +
                ", sBookingTime='" + sBookingTime + '\'' +
                ", sCancelledTime='" + sCancelledTime + '\'' +
                ", sRefundedTime='" + sRefundedTime + '\'' +
                ", sPhone='" + sPhone + '\'' +
                ", sEmail='" + sEmail + '\'' +
                ", sBookedBy='" + sBookedBy + '\'' +
                ", sPayStat='" + sPayStat + '\'' +
                ", sBookingType='" + sBookingType + '\'' +
                ", sOfflineId='" + sOfflineId + '\'' +
                ", sFinalFare='" + sFinalFare + '\'' +
                ", sTRAID='" + sTRAID + '\'' +
                ", duplicateTicket=" + duplicateTicket +
                ", returnDuplicateTicket=" + returnDuplicateTicket +
                ", agentPhone='" + agentPhone + '\'' +
                '}';
    }

    public int getsStatus() {
        return sStatus;
    }

    public void setsStatus(int sStatus) {
        this.sStatus = sStatus;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public String getsTicketStatus() {
        return sTicketStatus;
    }

    public void setsTicketStatus(String sTicketStatus) {
        this.sTicketStatus = sTicketStatus;
    }

    public String getsBookingId() {
        return sBookingId;
    }

    public void setsBookingId(String sBookingId) {
        this.sBookingId = sBookingId;
    }

    public String getsPayMode() {
        return sPayMode;
    }

    public void setsPayMode(String sPayMode) {
        this.sPayMode = sPayMode;
    }

    public String getsBookingTime() {
        return sBookingTime;
    }

    public void setsBookingTime(String sBookingTime) {
        this.sBookingTime = sBookingTime;
    }

    public String getsCancelledTime() {
        return sCancelledTime;
    }

    public void setsCancelledTime(String sCancelledTime) {
        this.sCancelledTime = sCancelledTime;
    }

    public String getsRefundedTime() {
        return sRefundedTime;
    }

    public void setsRefundedTime(String sRefundedTime) {
        this.sRefundedTime = sRefundedTime;
    }

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getsEmail() {
        return sEmail;
    }

    public void setsEmail(String sEmail) {
        this.sEmail = sEmail;
    }

    public String getsBookedBy() {
        return sBookedBy;
    }

    public void setsBookedBy(String sBookedBy) {
        this.sBookedBy = sBookedBy;
    }

    public String getsPayStat() {
        return sPayStat;
    }

    public void setsPayStat(String sPayStat) {
        this.sPayStat = sPayStat;
    }

    public String getsBookingType() {
        return sBookingType;
    }

    public void setsBookingType(String sBookingType) {
        this.sBookingType = sBookingType;
    }

    public String getsOfflineId() {
        return sOfflineId;
    }

    public void setsOfflineId(String sOfflineId) {
        this.sOfflineId = sOfflineId;
    }

    public String getsFinalFare() {
        return sFinalFare;
    }

    public void setsFinalFare(String sFinalFare) {
        this.sFinalFare = sFinalFare;
    }

    public DuplicateTicket getDuplicateTicket() {
        return duplicateTicket;
    }

    public void setDuplicateTicket(DuplicateTicket duplicateTicket) {
        this.duplicateTicket = duplicateTicket;
    }

    public DuplicateTicket getReturnDuplicateTicket() {
        return returnDuplicateTicket;
    }

    public void setReturnDuplicateTicket(DuplicateTicket returnDuplicateTicket) {
        this.returnDuplicateTicket = returnDuplicateTicket;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }


    /**
     * On the first call a null id is replaced with an empty string and stored, so the field is
     * never null after that. A null that came from JSON or from a parcel becomes "" here, but
     * toString called before this method still shows null.
     */
    public String getsTRAID() {
        if (sTRAID == null) {
            sTRAID = "";
        }
        return sTRAID;
    }

    public void setsTRAID(String sTRAID) {
        this.sTRAID = sTRAID;
    }

    /**
     * Android calls this to rebuild instances from a Parcel. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<DuplicateTicketDetails> CREATOR = new Creator<DuplicateTicketDetails>() {
        @Override
        public DuplicateTicketDetails createFromParcel(Parcel in) {
            return new DuplicateTicketDetails(in);
        }

        @Override
        public DuplicateTicketDetails[] newArray(int size) {
            return new DuplicateTicketDetails[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, because a Parcel stores values without names. It
        // must match the Parcel constructor read for read, so a new field has to be added at the
        // same position in both places.
        dest.writeInt(sStatus);
        dest.writeString(sMessage);
        dest.writeString(sTicketStatus);
        dest.writeString(sBookingId);
        dest.writeString(sPayMode);
        dest.writeString(sBookingTime);
        dest.writeString(sCancelledTime);
        dest.writeString(sRefundedTime);
        dest.writeString(sPhone);
        dest.writeString(sEmail);
        dest.writeString(sBookedBy);
        dest.writeString(sPayStat);
        dest.writeString(sBookingType);
        dest.writeString(sOfflineId);
        dest.writeString(sFinalFare);
        dest.writeString(sTRAID);
        // Nested tickets are written together with their class name so that readParcelable can
        // recreate them. A null ticket is written as a null marker and read back as null, and
        // flags are passed through unchanged.
        dest.writeParcelable(duplicateTicket, flags);
        dest.writeParcelable(returnDuplicateTicket, flags);
        dest.writeString(agentPhone);
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them. Reading one out of turn would
     * shift every later value into the wrong field.
     */
    protected DuplicateTicketDetails(Parcel in) {
        sStatus = in.readInt();
        sMessage = in.readString();
        sTicketStatus = in.readString();
        sBookingId = in.readString();
        sPayMode = in.readString();
        sBookingTime = in.readString();
        sCancelledTime = in.readString();
        sRefundedTime = in.readString();
        sPhone = in.readString();
        sEmail = in.readString();
        sBookedBy = in.readString();
        sPayStat = in.readString();
        sBookingType = in.readString();
        sOfflineId = in.readString();
        sFinalFare = in.readString();
        sTRAID = in.readString();
        // The DuplicateTicket class loader is passed so the class name written with each ticket
        // can be resolved when the parcel is read.
        duplicateTicket = in.readParcelable(DuplicateTicket.class.getClassLoader());
        returnDuplicateTicket = in.readParcelable(DuplicateTicket.class.getClassLoader());
        agentPhone = in.readString();
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
