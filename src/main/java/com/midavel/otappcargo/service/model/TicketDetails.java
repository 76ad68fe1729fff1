/*
 * Carries the details of one cargo ticket as plain strings: vehicle name, both ends of the route,
 * ticket number, travel date and time, cargo name, cargo count, weight and amount. It has no Gson
 * annotations, so instances come from the ten-argument constructor or from a Parcel. The
 * Parcelable methods write and read the ten strings in the same order as the constructor's
 * parameters.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketDetails implements Parcelable {
    private String busName;
    private String from;
    private String to;
    private String ticketNO;
    private String travel_Date;
    private String departure_Time;
    private String cargoName;
    /**
     * Count, weight and amount are stored as text; this class does no arithmetic, unit conversion
     * or number formatting on them.
     */
    private String numberOfCargo;
    private String cargoWeight;
    private String amount;

    /**
     * All ten parameters are strings taken by position, so swapping two arguments such as from and
     * to still compiles and silently stores the wrong values. A null argument is stored as null.
     */
    public TicketDetails(String busName, String from, String to, String ticketNO, String travel_Date, String departure_Time, String cargoName, String numberOfCargo, String cargoWeight, String amount) {
        this.busName = busName;
        this.from = from;
        this.to = to;
        this.ticketNO = ticketNO;
        this.travel_Date = travel_Date;
        this.departure_Time = departure_Time;
        this.cargoName = cargoName;
        this.numberOfCargo = numberOfCargo;
        this.cargoWeight = cargoWeight;
        this.amount = amount;
    }

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTicketNO() {
        return ticketNO;
    }

    public void setTicketNO(String ticketNO) {
        this.ticketNO = ticketNO;
    }

    public String getTravel_Date() {
        return travel_Date;
    }

    public void setTravel_Date(String travel_Date) {
        this.travel_Date = travel_Date;
    }

    public String getDeparture_Time() {
        return departure_Time;
    }

    public void setDeparture_Time(String departure_Time) {
        this.departure_Time = departure_Time;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getNumberOfCargo() {
        return numberOfCargo;
    }

    public void setNumberOfCargo(String numberOfCargo) {
        this.numberOfCargo = numberOfCargo;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns 0 because the ticket holds only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here matches the constructor parameters and the Parcel constructor below. A
        // Parcel stores no names, so reordering only one side shifts every later value, for
        // example putting the ticket number into travel_Date.
        dest.writeString(this.busName);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.ticketNO);
        dest.writeString(this.travel_Date);
        dest.writeString(this.departure_Time);
        dest.writeString(this.cargoName);
        dest.writeString(this.numberOfCargo);
        dest.writeString(this.cargoWeight);
        dest.writeString(this.amount);
    }

    /**
     * Each readString returns null wherever a null was written, so unset fields stay null after
     * the round trip.
     */
    protected TicketDetails(Parcel in) {
        this.busName = in.readString();
        this.from = in.readString();
        this.to = in.readString();
        this.ticketNO = in.readString();
        this.travel_Date = in.readString();
        this.departure_Time = in.readString();
        this.cargoName = in.readString();
        this.numberOfCargo = in.readString();
        this.cargoWeight = in.readString();
        this.amount = in.readString();
    }

    /**
     * The framework finds this CREATOR by name when it rebuilds a TicketDetails from an Intent
     * extra or a Bundle.
     */
    public static final Parcelable.Creator<TicketDetails> CREATOR = new Parcelable.Creator<TicketDetails>() {
        @Override
        public TicketDetails createFromParcel(Parcel source) {
            return new TicketDetails(source);
        }

        @Override
        public TicketDetails[] newArray(int size) {
            return new TicketDetails[size];
        }
    };
}
