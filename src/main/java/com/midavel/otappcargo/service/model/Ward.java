/*
 * Holds a ward's id and name and the list of Warehouse entries under it. Gson maps it from JSON,
 * and it is copied through a Parcel by writing the two strings and then the typed warehouse list,
 * in the order the Parcel constructor reads them.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ward implements Parcelable {
    @SerializedName("ward_id")
    String sWardId;
    @SerializedName("ward_name")
    String sWardName;
    @SerializedName("ware_house")
    ArrayList<Warehouse> warehouseArrayList;

    /**
     * Leaves warehouseArrayList null until setWarehouseArrayList runs or the object is rebuilt
     * from JSON.
     */
    public Ward(String sWardId, String sWardName) {
        this.sWardId = sWardId;
        this.sWardName = sWardName;
    }

    public String getsWardId() {
        return sWardId;
    }

    public void setsWardId(String sWardId) {
        this.sWardId = sWardId;
    }

    public String getsWardName() {
        return sWardName;
    }

    public void setsWardName(String sWardName) {
        this.sWardName = sWardName;
    }

    public ArrayList<Warehouse> getWarehouseArrayList() {
        return warehouseArrayList;
    }

    public void setWarehouseArrayList(ArrayList<Warehouse> warehouseArrayList) {
        this.warehouseArrayList = warehouseArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sWardId);
        dest.writeString(this.sWardName);
        // A null list is written as -1 and comes back null; otherwise each Warehouse writes itself
        // and is rebuilt through Warehouse.CREATOR.
        dest.writeTypedList(this.warehouseArrayList);
    }

    /**
     * The no-arg constructor lets Gson create a Ward before it fills the fields from JSON.
     */
    public Ward() {
    }

    protected Ward(Parcel in) {
        this.sWardId = in.readString();
        this.sWardName = in.readString();
        this.warehouseArrayList = in.createTypedArrayList(Warehouse.CREATOR);
    }

    public static final Parcelable.Creator<Ward> CREATOR = new Parcelable.Creator<Ward>() {
        @Override
        public Ward createFromParcel(Parcel source) {
            return new Ward(source);
        }

        @Override
        public Ward[] newArray(int size) {
            return new Ward[size];
        }
    };
}
