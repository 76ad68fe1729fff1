/*
 * Holds one row with an id, a name and its list of RoomColumn entries, mapped by Gson from row_id,
 * row_name and the columns array. As a Parcelable, it writes the two strings first and then the
 * column list, and reads them back in the same order.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoomRow implements Parcelable {
    @SerializedName("row_id")
    String sRowId;

    @SerializedName("row_name")
    String sRowName;

    @SerializedName("columns")
    ArrayList<RoomColumn> columnArrayList;

    public String getsRowId() {
        return sRowId;
    }

    public void setsRowId(String sRowId) {
        this.sRowId = sRowId;
    }

    public String getsRowName() {
        return sRowName;
    }

    public void setsRowName(String sRowName) {
        this.sRowName = sRowName;
    }

    public ArrayList<RoomColumn> getColumnArrayList() {
        return columnArrayList;
    }

    public void setColumnArrayList(ArrayList<RoomColumn> columnArrayList) {
        this.columnArrayList = columnArrayList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sRowId);
        dest.writeString(sRowName);
        // writeTypedList writes each column through RoomColumn's own writeToParcel. A null list is
        // written as a length of -1 and is read back as null, not as an empty list.
        dest.writeTypedList(columnArrayList);
    }

    public static final Creator<RoomRow> CREATOR = new Creator<RoomRow>() {
        @Override
        public RoomRow createFromParcel(Parcel in) {
            return new RoomRow(in);
        }

        @Override
        public RoomRow[] newArray(int size) {
            return new RoomRow[size];
        }
    };

    public RoomRow() {

    }

    protected RoomRow(Parcel in) {
        sRowId = in.readString();
        sRowName = in.readString();
        // RoomColumn.CREATOR is needed here to rebuild each element in the order the elements were
        // written.
        columnArrayList = in.createTypedArrayList(RoomColumn.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

}
