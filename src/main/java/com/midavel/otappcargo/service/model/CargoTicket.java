/*
 * Holds one cargo booking as received in a JSON response, mapped field by field through the Gson
 * SerializedName keys, together with bus company branding details and a nested AccessRoles object.
 * The same data is passed between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Apart from the parcel code the class only exposes getters and setters, so
 * values stay mostly as raw strings with no parsing or checks.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CargoTicket implements Parcelable{

    /**
     * Integer result code from the response; a ticket made with the no-argument constructor keeps
     * the Java default 0 until it is set.
     */
    @SerializedName("status")
    private int Status;
    @SerializedName("message")
    private String sMessage;
    /**
     * Declared here but placed after sTo in the parcel order, so its position in writeToParcel and
     * the Parcel constructor is what matters, not this declaration.
     */
    @SerializedName("agent_phone")
    String agentPhone;
    @SerializedName("booking_id")
    String sTicketNo;
    @SerializedName("booking_time")
    String sBookingTime;
    @SerializedName("cargo_name")
    String sCargoName;
    /**
     * Value, weight and fare are kept as strings, so any arithmetic or formatting must parse them
     * first and handle null or non-numeric text.
     */
    @SerializedName("cargo_value")
    String sCargoValue;
    @SerializedName("cargo_weight")
    String sCargoWeight;
    @SerializedName("frm_name")
    String sFrom;
    @SerializedName("pay_mode")
    String sPayMode;
    @SerializedName("receiver_mob")
    String sReceiverMobile;
    @SerializedName("receiver_name")
    String sReceiverName;
    @SerializedName("sender_mob")
    String sSenderMobile;
    @SerializedName("sender_name")
    String sSenderName;
    @SerializedName("tkt_status")
    String sTicketStatus;
    @SerializedName("total_fare")
    String sTotalFare;
    @SerializedName("to_name")
    String sTo;

    /**
     * Nested object that is itself Parcelable, so it is stored with writeParcelable rather than
     * writeString.
     */
    @SerializedName("access_roles")
    AccessRoles accessRoles;

    @SerializedName("app_logo")
    String app_logo;

    @SerializedName("slogan")
    String slogan;

    @SerializedName("web_url")
    String web_url;

    @SerializedName("bus_company_name")
    String bus_company_name;

    @SerializedName("bus_company_phone")
    String bus_company_phone;

    /**
     * Unlike the other fields, the JSON key here is identical to the Java field name.
     */
    @SerializedName("sBookedBy")
    String sBookedBy;


    /**
     * Rebuilds a ticket from a parcel written by writeToParcel. A Parcel stores no field names, so
     * each read must match the write at the same position and of the same type. Adding, removing
     * or reordering a field in only one of the two methods shifts every later value into the wrong
     * field.
     */
    protected CargoTicket(Parcel in) {
        Status = in.readInt();
        sMessage = in.readString();
        sTicketNo = in.readString();
        sBookingTime = in.readString();
        sCargoName = in.readString();
        sCargoValue = in.readString();
        sCargoWeight = in.readString();
        sFrom = in.readString();
        sPayMode = in.readString();
        sReceiverMobile = in.readString();
        sReceiverName = in.readString();
        sSenderMobile = in.readString();
        sSenderName = in.readString();
        sTicketStatus = in.readString();
        sTotalFare = in.readString();
        sTo = in.readString();
        agentPhone = in.readString();
        // The class loader lets the parcel create the AccessRoles type it recorded; a null
        // accessRoles written by writeParcelable comes back as null.
        accessRoles=in.readParcelable(AccessRoles.class.getClassLoader());
        app_logo = in.readString();
        slogan = in.readString();
        web_url = in.readString();
        bus_company_name = in.readString();
        bus_company_phone = in.readString();
        sBookedBy=in.readString();
    }

    /**
     * Write order is the int status, then fifteen strings ending with sTo, then agentPhone, then
     * accessRoles, then six more strings ending with sBookedBy.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Status);
        dest.writeString(sMessage);
        dest.writeString(sTicketNo);
        dest.writeString(sBookingTime);
        dest.writeString(sCargoName);
        dest.writeString(sCargoValue);
        dest.writeString(sCargoWeight);
        dest.writeString(sFrom);
        dest.writeString(sPayMode);
        dest.writeString(sReceiverMobile);
        dest.writeString(sReceiverName);
        dest.writeString(sSenderMobile);
        dest.writeString(sSenderName);
        dest.writeString(sTicketStatus);
        dest.writeString(sTotalFare);
        dest.writeString(sTo);
        dest.writeString(agentPhone);
        dest.writeParcelable(accessRoles,flags);
        dest.writeString(app_logo);
        dest.writeString(slogan);
        dest.writeString(web_url);
        dest.writeString(bus_company_name);
        dest.writeString(bus_company_phone);
        dest.writeString(sBookedBy);
    }

    /**
     * Reports no special contents such as file descriptors in the flattened data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to recreate single tickets and ticket arrays from a
     * parcel.
     */
    public static final Creator<CargoTicket> CREATOR = new Creator<CargoTicket>() {
        @Override
        public CargoTicket createFromParcel(Parcel in) {
            return new CargoTicket(in);
        }

        @Override
        public CargoTicket[] newArray(int size) {
            return new CargoTicket[size];
        }
    };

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

    public String getsTicketNo() {
        return sTicketNo;
    }

    public void setsTicketNo(String sTicketNo) {
        this.sTicketNo = sTicketNo;
    }

    public String getsBookingTime() {
        return sBookingTime;
    }

    public void setsBookingTime(String sBookingTime) {
        this.sBookingTime = sBookingTime;
    }

    public String getsCargoName() {
        return sCargoName;
    }

    public void setsCargoName(String sCargoName) {
        this.sCargoName = sCargoName;
    }

    public String getsCargoValue() {
        return sCargoValue;
    }

    public void setsCargoValue(String sCargoValue) {
        this.sCargoValue = sCargoValue;
    }

    public String getsCargoWeight() {
        return sCargoWeight;
    }

    public void setsCargoWeight(String sCargoWeight) {
        this.sCargoWeight = sCargoWeight;
    }

    public String getsFrom() {
        return sFrom;
    }

    public void setsFrom(String sFrom) {
        this.sFrom = sFrom;
    }

    public String getsPayMode() {
        return sPayMode;
    }

    public void setsPayMode(String sPayMode) {
        this.sPayMode = sPayMode;
    }

    public String getsReceiverMobile() {
        return sReceiverMobile;
    }

    public void setsReceiverMobile(String sReceiverMobile) {
        this.sReceiverMobile = sReceiverMobile;
    }

    public String getsReceiverName() {
        return sReceiverName;
    }

    public void setsReceiverName(String sReceiverName) {
        this.sReceiverName = sReceiverName;
    }

    public String getsSenderMobile() {
        return sSenderMobile;
    }

    public void setsSenderMobile(String sSenderMobile) {
        this.sSenderMobile = sSenderMobile;
    }

    public String getsSenderName() {
        return sSenderName;
    }

    public void setsSenderName(String sSenderName) {
        this.sSenderName = sSenderName;
    }

    public String getsTicketStatus() {
        return sTicketStatus;
    }

    public void setsTicketStatus(String sTicketStatus) {
        this.sTicketStatus = sTicketStatus;
    }

    public String getsTotalFare() {
        return sTotalFare;
    }

    public void setsTotalFare(String sTotalFare) {
        this.sTotalFare = sTotalFare;
    }

    public String getsTo() {
        return sTo;
    }

    public void setsTo(String sTo) {
        this.sTo = sTo;
    }


    public AccessRoles getAccessRoles() {
        return accessRoles;
    }

    public void setAccessRoles(AccessRoles accessRoles) {
        this.accessRoles = accessRoles;
    }

    /**
     * This getter and setter pair and getAgentPhone/setAgentPhone below read and write the same
     * agentPhone field, so a change through either pair is seen by the other.
     */
    public String getsAgentPhone() {
        return agentPhone;
    }

    public void setsAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    /**
     * Leaves every string and accessRoles null and Status at 0 until setters or deserialization
     * fill them.
     */
    public CargoTicket() {
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getBus_company_name() {
        return bus_company_name;
    }

    public void setBus_company_name(String bus_company_name) {
        this.bus_company_name = bus_company_name;
    }

    public String getBus_company_phone() {
        return bus_company_phone;
    }

    public void setBus_company_phone(String bus_company_phone) {
        this.bus_company_phone = bus_company_phone;
    }

    public String getsBookedBy() {
        return sBookedBy;
    }

    public void setsBookedBy(String sBookedBy) {
        this.sBookedBy = sBookedBy;
    }
}
