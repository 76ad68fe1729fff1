/*
 * Holds one route response: a numeric status and message, operator and vehicle details, a booking
 * limit, travel dates, and nested lists of SubRoutes and AvailableCurrency. Gson fills the fields
 * from JSON using the key in each SerializedName. The Parcelable methods copy the whole object,
 * nested lists included, into and out of an Android Parcel. writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order and with matching types, because a
 * Parcel is read by position and stores no field names. The nested lists hand off to the element
 * classes' own writeToParcel and CREATOR.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Routes implements Parcelable {
    /**
     * Primitive int, so a response without a status key leaves it at 0 rather than null. The
     * Parcel carries it with writeInt instead of writeString.
     */
    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    @SerializedName("lb_id")
    String sLbId;
    @SerializedName("pbi_id")
    String sPbiId;
    @SerializedName("operator_name")
    String sOperatorName;
    @SerializedName("operator_phone")
    String sOperatorPhone;
    @SerializedName("operator_adrs")
    String sOperatorAddress;
    @SerializedName("operator_tin")
    String sOperatorTIN;
    @SerializedName("plate_no")
    String sPlateNo;
    @SerializedName("coln_point")
    String sColnPoint;
    /**
     * Kept as the text received; nothing in this class parses it into a number, so a null or
     * non-numeric value reaches whoever reads it unchanged.
     */
    @SerializedName("max_allowed_per_booking")
    String sMaxAllowedPerBooking;
    /**
     * Null when the JSON omits the key; Gson builds each SubRoutes element through that class's
     * own SerializedName mapping.
     */
    @SerializedName("define_sub_routes")
    ArrayList<SubRoutes> subRoutesArrayList;
    @SerializedName("avail_currency")
    ArrayList<AvailableCurrency> availableCurrencyArrayList;
    @SerializedName("travel_date")
    String sTravelDate;
    @SerializedName("route_start_date")
    String sRouteStartDate;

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

    public String getsLbId() {
        return sLbId;
    }

    public void setsLbId(String sLbId) {
        this.sLbId = sLbId;
    }

    public String getsPbiId() {
        return sPbiId;
    }

    public void setsPbiId(String sPbiId) {
        this.sPbiId = sPbiId;
    }

    public String getsOperatorName() {
        return sOperatorName;
    }

    public void setsOperatorName(String sOperatorName) {
        this.sOperatorName = sOperatorName;
    }

    public String getsOperatorPhone() {
        return sOperatorPhone;
    }

    public void setsOperatorPhone(String sOperatorPhone) {
        this.sOperatorPhone = sOperatorPhone;
    }

    public String getsOperatorAddress() {
        return sOperatorAddress;
    }

    public void setsOperatorAddress(String sOperatorAddress) {
        this.sOperatorAddress = sOperatorAddress;
    }

    public String getsOperatorTIN() {
        return sOperatorTIN;
    }

    public void setsOperatorTIN(String sOperatorTIN) {
        this.sOperatorTIN = sOperatorTIN;
    }

    public String getsPlateNo() {
        return sPlateNo;
    }

    public void setsPlateNo(String sPlateNo) {
        this.sPlateNo = sPlateNo;
    }

    public String getsColnPoint() {
        return sColnPoint;
    }

    public void setsColnPoint(String sColnPoint) {
        this.sColnPoint = sColnPoint;
    }

    public String getsMaxAllowedPerBooking() {
        return sMaxAllowedPerBooking;
    }

    public void setsMaxAllowedPerBooking(String sMaxAllowedPerBooking) {
        this.sMaxAllowedPerBooking = sMaxAllowedPerBooking;
    }

    public ArrayList<SubRoutes> getSubRoutesArrayList() {
        return subRoutesArrayList;
    }

    public void setSubRoutesArrayList(ArrayList<SubRoutes> subRoutesArrayList) {
        this.subRoutesArrayList = subRoutesArrayList;
    }

    public ArrayList<AvailableCurrency> getAvailableCurrencyArrayList() {
        return availableCurrencyArrayList;
    }

    public void setAvailableCurrencyArrayList(ArrayList<AvailableCurrency> availableCurrencyArrayList) {
        this.availableCurrencyArrayList = availableCurrencyArrayList;
    }

    public String getsTravelDate() {
        return sTravelDate;
    }

    public void setsTravelDate(String sTravelDate) {
        this.sTravelDate = sTravelDate;
    }

    public String getsRouteStartDate() {
        return sRouteStartDate;
    }

    public void setsRouteStartDate(String sRouteStartDate) {
        this.sRouteStartDate = sRouteStartDate;
    }

    /**
     * The nested lists print through ArrayList.toString, which calls each element's toString, so
     * sub-route and currency details appear inline in the output.
     */
    @Override
    public String toString() {
        return "Routes{" +
                "Status=" + Status +
                ", sMessage='" + sMessage + '\'' +
                ", sLbId='" + sLbId + '\'' +
                ", sPbiId='" + sPbiId + '\'' +
                ", sOperatorName='" + sOperatorName + '\'' +
                ", sOperatorPhone='" + sOperatorPhone + '\'' +
                ", sOperatorAddress='" + sOperatorAddress + '\'' +
                ", sOperatorTIN='" + sOperatorTIN + '\'' +
                ", sPlateNo='" + sPlateNo + '\'' +
                ", sColnPoint='" + sColnPoint + '\'' +
                ", sMaxAllowedPerBooking='" + sMaxAllowedPerBooking + '\'' +
                ", subRoutesArrayList=" + subRoutesArrayList +
                ", availableCurrencyArrayList=" + availableCurrencyArrayList +
                ", sTravelDate='" + sTravelDate + '\'' +
                ", sRouteStartDate='" + sRouteStartDate + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel needs no special marking.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status is written first as an int; the Parcel constructor reads it with readInt before
        // any string, so both sides must keep it in first place.
        dest.writeInt(this.Status);
        dest.writeString(this.sMessage);
        dest.writeString(this.sLbId);
        dest.writeString(this.sPbiId);
        dest.writeString(this.sOperatorName);
        dest.writeString(this.sOperatorPhone);
        dest.writeString(this.sOperatorAddress);
        dest.writeString(this.sOperatorTIN);
        dest.writeString(this.sPlateNo);
        dest.writeString(this.sColnPoint);
        dest.writeString(this.sMaxAllowedPerBooking);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output. For example, two sub-routes write 2 followed by two SubRoutes bodies. A null
        // list is written as -1, which createTypedArrayList turns back into null, while an empty
        // list round-trips as an empty list.
        dest.writeTypedList(this.subRoutesArrayList);
        dest.writeTypedList(this.availableCurrencyArrayList);
        dest.writeString(this.sTravelDate);
        dest.writeString(this.sRouteStartDate);
    }

    /**
     * The no-arg constructor lets Gson create instances normally; all fields start null and Status
     * starts at 0 until Gson or the setters fill them.
     */
    public Routes() {
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them. To add a field, insert its
     * write and its read at the same position in both methods; otherwise every later field shifts
     * and receives another field's value.
     */
    protected Routes(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        this.sLbId = in.readString();
        this.sPbiId = in.readString();
        this.sOperatorName = in.readString();
        this.sOperatorPhone = in.readString();
        this.sOperatorAddress = in.readString();
        this.sOperatorTIN = in.readString();
        this.sPlateNo = in.readString();
        this.sColnPoint = in.readString();
        this.sMaxAllowedPerBooking = in.readString();
        // Rebuilds each element through SubRoutes.CREATOR, so SubRoutes must keep its own write
        // and read order consistent as well.
        this.subRoutesArrayList = in.createTypedArrayList(SubRoutes.CREATOR);
        this.availableCurrencyArrayList = in.createTypedArrayList(AvailableCurrency.CREATOR);
        this.sTravelDate = in.readString();
        this.sRouteStartDate = in.readString();
    }

    /**
     * The framework finds this public static field named CREATOR by reflection when it unparcels a
     * Routes, for example from Intent extras or a Bundle. Renaming the field or making it
     * non-public stops that lookup from working.
     */
    public static final Parcelable.Creator<Routes> CREATOR = new Parcelable.Creator<Routes>() {
        @Override
        public Routes createFromParcel(Parcel source) {
            return new Routes(source);
        }

        @Override
        public Routes[] newArray(int size) {
            // Supplies a correctly typed array when the Parcel holds an array of Routes.
            return new Routes[size];
        }
    };
}
