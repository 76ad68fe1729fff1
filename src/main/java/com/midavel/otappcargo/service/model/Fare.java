/*
 * Holds one fare entry that Gson parses from the keys cur_id, currency, fare and key, and that can
 * be passed between Android components as a Parcelable. All four values stay strings, so the fare
 * amount is neither parsed nor checked here. The fields are declared below the accessors, which
 * affects neither the JSON mapping nor the parcelling.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Fare implements Parcelable {
    @SerializedName("cur_id")
    String sCurrencyId;

    public String getsCurrencyId() {
        return sCurrencyId;
    }

    public void setsCurrencyId(String sCurrencyId) {
        this.sCurrencyId = sCurrencyId;
    }

    public String getsCurrency() {
        return sCurrency;
    }

    public void setsCurrency(String sCurrency) {
        this.sCurrency = sCurrency;
    }

    public String getsFare() {
        return sFare;
    }

    public void setsFare(String sFare) {
        this.sFare = sFare;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    @SerializedName("currency")
    String sCurrency;

    @SerializedName("fare")
    String sFare;

    @SerializedName("key")
    String sKey;

    /**
     * Writes the four strings in the same order the Parcel constructor reads them. Changing one
     * order without the other swaps values between fields, for example putting the currency id
     * into the currency.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sCurrencyId);
        dest.writeString(sCurrency);
        dest.writeString(sFare);
        dest.writeString(sKey);
    }

    public static final Creator<Fare> CREATOR = new Creator<Fare>() {
        @Override
        public Fare createFromParcel(Parcel in) {
            return new Fare(in);
        }

        @Override
        public Fare[] newArray(int size) {
            return new Fare[size];
        }
    };

    /**
     * Stores the arguments as given, with no validation.
     */
    public Fare(String sCurrencyId, String sCurrency, String sFare, String sKey) {
        this.sCurrencyId = sCurrencyId;
        this.sCurrency = sCurrency;
        this.sFare = sFare;
        this.sKey = sKey;
    }

    protected Fare(Parcel in) {
        sCurrencyId = in.readString();
        sCurrency = in.readString();
        sFare = in.readString();
        sKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
