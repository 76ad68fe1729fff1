package com.midavel.otappcargo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A physical bus of the agent's company (access_roles "physical_buses"), chosen by plate when a
 * cargo is put on board.
 */
public class PhysicalbusesList implements Parcelable {

    @SerializedName("pb_id")
    String pb_id;
    @SerializedName("pb_name")
    String pb_name;

    public PhysicalbusesList() {
    }

    /**
     * Returns the plate, which is what the plate list shows.
     */
    @Override
    public String toString() {
        return pb_name;
    }

    public String getPb_id() {
        return pb_id;
    }

    public String getPb_name() {
        return pb_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pb_id);
        dest.writeString(this.pb_name);
    }

    protected PhysicalbusesList(Parcel in) {
        this.pb_id = in.readString();
        this.pb_name = in.readString();
    }

    public static final Parcelable.Creator<PhysicalbusesList> CREATOR = new Parcelable.Creator<PhysicalbusesList>() {
        @Override
        public PhysicalbusesList createFromParcel(Parcel source) {
            return new PhysicalbusesList(source);
        }

        @Override
        public PhysicalbusesList[] newArray(int size) {
            return new PhysicalbusesList[size];
        }
    };
}
