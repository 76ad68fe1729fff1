/*
 * Describes a company by id, name and brand name, read from JSON through the Gson keys below and
 * passed between Android components as a Parcelable. writeToParcel writes the three strings in
 * declaration order. The Parcel constructor, called from CREATOR, reads them back in that same
 * order.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Company implements Parcelable{

    @SerializedName("comp_id")
    String sCompanyId;
    @SerializedName("comp_name")
    String sCompanyName;
    @SerializedName("brand_name")
    String brand_name;

    /**
     * Builds a company directly from its three values with no checks, so nulls are kept as given.
     */
    public Company(String sCompanyId, String sCompanyName, String brand_name) {
        this.sCompanyId = sCompanyId;
        this.sCompanyName = sCompanyName;
        this.brand_name = brand_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getsCompanyId() {
        return sCompanyId;
    }

    public void setsCompanyId(String sCompanyId) {
        this.sCompanyId = sCompanyId;
    }

    public String getsCompanyName() {
        return sCompanyName;
    }

    public void setsCompanyName(String sCompanyName) {
        this.sCompanyName = sCompanyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor at the end of the class: id, name, then
     * brand name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sCompanyId);
        dest.writeString(sCompanyName);
        dest.writeString(brand_name);
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel source) {
            return new Company(source);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    /**
     * The empty constructor leaves all three fields null.
     */
    public Company(){}

    protected Company(Parcel in) {
        sCompanyId=in.readString();
        sCompanyName=in.readString();
        brand_name=in.readString();
    }
}
