/*
 * Holds one warehouse as Gson parses it from the JSON keys ware_id, ware_name and rows, where rows
 * is a list of RoomRow. It can also be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same three fields in the same order.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Warehouse implements Parcelable {

    @SerializedName("ware_id")
    String sWareId;

    public String getsWareId() {
        return sWareId;
    }

    public void setsWareId(String sWareId) {
        this.sWareId = sWareId;
    }

    public String getsWareName() {
        return sWareName;
    }

    public void setsWareName(String sWareName) {
        this.sWareName = sWareName;
    }

    @SerializedName("ware_name")
    String sWareName;

    @SerializedName("rows")
    ArrayList<RoomRow> roomRowsArrayList;

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<RoomRow> getRoomRowsArrayList() {
        return roomRowsArrayList;
    }

    public void setRoomRowsArrayList(ArrayList<RoomRow> roomRowsArrayList) {
        this.roomRowsArrayList = roomRowsArrayList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sWareId);
        dest.writeString(this.sWareName);
        // A null list is written as a marker, and the reading side rebuilds the list through
        // RoomRow.CREATOR, so RoomRow must stay Parcelable.
        dest.writeTypedList(this.roomRowsArrayList);
    }

    public Warehouse() {
    }

    protected Warehouse(Parcel in) {
        this.sWareId = in.readString();
        this.sWareName = in.readString();
        // The read order of id, name, rows mirrors writeToParcel. Swapping any two reads would put
        // values in the wrong fields or break the list read.
        this.roomRowsArrayList = in.createTypedArrayList(RoomRow.CREATOR);
    }

    public static final Parcelable.Creator<Warehouse> CREATOR = new Parcelable.Creator<Warehouse>() {
        @Override
        public Warehouse createFromParcel(Parcel source) {
            return new Warehouse(source);
        }

        @Override
        public Warehouse[] newArray(int size) {
            return new Warehouse[size];
        }
    };
}
