/*
 * Holds one column entry, an id and a name read from col_id and col_name. It is Parcelable so that
 * RoomRow can parcel a typed list of these entries.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomColumn implements Parcelable {
    @SerializedName("col_id")
    String sColId;

    @SerializedName("col_name")
    String sColName;

    public String getsColId() {
        return sColId;
    }

    public void setsColId(String sColId) {
        this.sColId = sColId;
    }

    public String getsColName() {
        return sColName;
    }

    public void setsColName(String sColName) {
        this.sColName = sColName;
    }

    /**
     * The id is written before the name, matching the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sColId);
        dest.writeString(sColName);
    }

    public static final Creator<RoomColumn> CREATOR = new Creator<RoomColumn>() {
        @Override
        public RoomColumn createFromParcel(Parcel in) {
            return new RoomColumn(in);
        }

        @Override
        public RoomColumn[] newArray(int size) {
            return new RoomColumn[size];
        }
    };

    /**
     * Leaves both fields null until the setters or Gson fill them.
     */
    public RoomColumn() {

    }

    protected RoomColumn(Parcel in) {
        sColId = in.readString();
        sColName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
