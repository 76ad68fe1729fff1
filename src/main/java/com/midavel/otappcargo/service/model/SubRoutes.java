/*
 * Describes one leg of a route: origin and destination stations and countries, departure and
 * arrival times, duration, distance, and a list of Fare entries, all as text. Gson maps the JSON
 * keys onto the fields. The Parcelable code copies the leg, its Fare list included, through a
 * Parcel in a fixed field order that writeToParcel and the Parcel constructor share. Routes nests
 * these legs and rebuilds them through this class's CREATOR.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubRoutes implements Parcelable {
    @SerializedName("sub_id")
    String sSubId;
    @SerializedName("from_stn")
    String sFromStation ;
    @SerializedName("from_country")
    String sFromCountry ;
    @SerializedName("to_stn")
    String sToStation ;
    @SerializedName("to_country")
    String stoCountry ;
    @SerializedName("departure_time")
    String sDepartureTime ;
    @SerializedName("arrival_date")
    String sArrivalDate ;
    @SerializedName("arrival_time")
    String sArrivalTime ;
    @SerializedName("travel_duration")
    String sTravelDuration ;
    /**
     * Starts as "0", so a leg whose JSON lacks travel_kms still reports a distance of "0" when
     * Gson builds it through the no-arg constructor. An explicit JSON null, or a null read back
     * from a Parcel, replaces that default with null.
     */
    @SerializedName("travel_kms")
    String sTravelKm = "0";
    @SerializedName("fare")
    ArrayList<Fare> fareArrayList;

    /**
     * Gson runs field initializers such as the sTravelKm default only through a no-arg
     * constructor; without one it allocates the object without running them.
     */
    public SubRoutes() {

    }

    public String getsSubId() {
        return sSubId;
    }

    public void setsSubId(String sSubId) {
        this.sSubId = sSubId;
    }

    public String getsFromStation() {
        return sFromStation;
    }

    public void setsFromStation(String sFromStation) {
        this.sFromStation = sFromStation;
    }

    public String getsFromCountry() {
        return sFromCountry;
    }

    public void setsFromCountry(String sFromCountry) {
        this.sFromCountry = sFromCountry;
    }

    public String getsToStation() {
        return sToStation;
    }

    public void setsToStation(String sToStation) {
        this.sToStation = sToStation;
    }

    public String getStoCountry() {
        return stoCountry;
    }

    public void setStoCountry(String stoCountry) {
        this.stoCountry = stoCountry;
    }

    public String getsDepartureTime() {
        return sDepartureTime;
    }

    public void setsDepartureTime(String sDepartureTime) {
        this.sDepartureTime = sDepartureTime;
    }

    public String getsArrivalDate() {
        return sArrivalDate;
    }

    public void setsArrivalDate(String sArrivalDate) {
        this.sArrivalDate = sArrivalDate;
    }

    public String getsArrivalTime() {
        return sArrivalTime;
    }

    public void setsArrivalTime(String sArrivalTime) {
        this.sArrivalTime = sArrivalTime;
    }

    public String getsTravelDuration() {
        return sTravelDuration;
    }

    public void setsTravelDuration(String sTravelDuration) {
        this.sTravelDuration = sTravelDuration;
    }

    public String getsTravelKm() {
        return sTravelKm;
    }

    public void setsTravelKm(String sTravelKm) {
        this.sTravelKm = sTravelKm;
    }

    public ArrayList<Fare> getFareArrayList() {
        return fareArrayList;
    }

    public void setFareArrayList(ArrayList<Fare> fareArrayList) {
        this.fareArrayList = fareArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sSubId);
        dest.writeString(this.sFromStation);
        dest.writeString(this.sFromCountry);
        dest.writeString(this.sToStation);
        dest.writeString(this.stoCountry);
        dest.writeString(this.sDepartureTime);
        dest.writeString(this.sArrivalDate);
        dest.writeString(this.sArrivalTime);
        dest.writeString(this.sTravelDuration);
        dest.writeString(this.sTravelKm);
        // The Fare list is written last, as a count followed by each Fare's own parcel data; a
        // null list becomes -1 and reads back as null.
        dest.writeTypedList(this.fareArrayList);
    }

    protected SubRoutes(Parcel in) {
        this.sSubId = in.readString();
        this.sFromStation = in.readString();
        this.sFromCountry = in.readString();
        this.sToStation = in.readString();
        this.stoCountry = in.readString();
        this.sDepartureTime = in.readString();
        this.sArrivalDate = in.readString();
        this.sArrivalTime = in.readString();
        this.sTravelDuration = in.readString();
        // Overwrites the "0" initializer with whatever was written, so a leg parcelled with a null
        // distance comes back with null.
        this.sTravelKm = in.readString();
        // Must stay the final read so that it lines up with the final write; Fare.CREATOR builds
        // each element.
        this.fareArrayList = in.createTypedArrayList(Fare.CREATOR);
    }

    /**
     * The framework looks up CREATOR by name to unparcel SubRoutes, including when Routes reads
     * its sub-route list.
     */
    public static final Parcelable.Creator<SubRoutes> CREATOR = new Parcelable.Creator<SubRoutes>() {
        @Override
        public SubRoutes createFromParcel(Parcel source) {
            return new SubRoutes(source);
        }

        @Override
        public SubRoutes[] newArray(int size) {
            return new SubRoutes[size];
        }
    };
}
