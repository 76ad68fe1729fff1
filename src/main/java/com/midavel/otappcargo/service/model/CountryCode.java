/*
 * Carries one dial code and its country name, filled by Gson and passed inside Parcelables; only
 * the code is displayed, since spinners render items through toString.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A dial code from the Sign-In "country_codes" list, e.g. code "+255".
 */
public class CountryCode implements Parcelable {

    @SerializedName("code")
    String sCode;
    @SerializedName("name")
    String sName;

    /**
     * Returns the dial code, which is what the phone-code spinners show.
     */
    @Override
    public String toString() {
        return sCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the code, then the name; the Parcel constructor must read them back in that
        // order.
        dest.writeString(this.sCode);
        dest.writeString(this.sName);
    }

    public CountryCode() {
    }

    protected CountryCode(Parcel in) {
        this.sCode = in.readString();
        this.sName = in.readString();
    }

    /**
     * CREATOR rebuilds each entry when a parcelled list of country codes is read back.
     */
    public static final Parcelable.Creator<CountryCode> CREATOR = new Parcelable.Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel source) {
            return new CountryCode(source);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
