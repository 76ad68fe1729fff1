/*
 * Carries one passenger's print data: name, seat id and number, gender, category, passport, seat
 * class and fare. Gson fills it from the annotated JSON keys, and it can be passed between Android
 * components as a Parcelable. The fields are private and reachable only through the accessors.
 * writeToParcel and the Parcel constructor share one fixed order of eight strings.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrintDetails implements Parcelable {
    @SerializedName("name")
    private String sName;

    @SerializedName("seat_id")
    private String sSeatId;

    @SerializedName("gender")
    private String sGender;

    @SerializedName("category")
    private String sCategory;

    @SerializedName("passport")
    private String sPassport;

    /**
     * The JSON key is seat_sno, not seat_no. The field name plays no part in parsing, so only this
     * key has to match what the server sends.
     */
    @SerializedName("seat_sno")
    private String sSeatNo;

    @SerializedName("seat_class")
    private String sSeatClass;

    @SerializedName("fare")
    private String sFare;

    /**
     * Each argument maps to the field of the same position in declaration order, and null is
     * accepted for any of them.
     */
    public PrintDetails(String sName, String sSeatId, String sGender, String sCategory, String sPassport, String sSeatNo, String sSeatClass, String sFare) {
        this.sName = sName;
        this.sSeatId = sSeatId;
        this.sGender = sGender;
        this.sCategory = sCategory;
        this.sPassport = sPassport;
        this.sSeatNo = sSeatNo;
        this.sSeatClass = sSeatClass;
        this.sFare = sFare;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsSeatId() {
        return sSeatId;
    }

    public void setsSeatId(String sSeatId) {
        this.sSeatId = sSeatId;
    }

    public String getsGender() {
        return sGender;
    }

    public void setsGender(String sGender) {
        this.sGender = sGender;
    }

    public String getsCategory() {
        return sCategory;
    }

    public void setsCategory(String sCategory) {
        this.sCategory = sCategory;
    }

    public String getsPassport() {
        return sPassport;
    }

    public void setsPassport(String sPassport) {
        this.sPassport = sPassport;
    }

    public String getsSeatNo() {
        return sSeatNo;
    }

    public void setsSeatNo(String sSeatNo) {
        this.sSeatNo = sSeatNo;
    }

    public String getsSeatClass() {
        return sSeatClass;
    }

    public void setsSeatClass(String sSeatClass) {
        this.sSeatClass = sSeatClass;
    }

    public String getsFare() {
        return sFare;
    }

    public void setsFare(String sFare) {
        this.sFare = sFare;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. newArray returns an array
     * filled with nulls.
     */
    public static final Creator<PrintDetails> CREATOR = new Creator<PrintDetails>() {
        @Override
        public PrintDetails createFromParcel(Parcel in) {
            return new PrintDetails(in);
        }

        @Override
        public PrintDetails[] newArray(int size) {
            return new PrintDetails[size];
        }
    };

    /**
     * The write order is name, seat id, gender, category, passport, seat number, seat class, fare,
     * and the Parcel constructor reads in the same order. A null string is parcelled as null and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sName);
        dest.writeString(sSeatId);
        dest.writeString(sGender);
        dest.writeString(sCategory);
        dest.writeString(sPassport);
        dest.writeString(sSeatNo);
        dest.writeString(sSeatClass);
        dest.writeString(sFare);
    }

    protected PrintDetails(Parcel in) {
        sName = in.readString();
        sSeatId = in.readString();
        sGender = in.readString();
        sCategory = in.readString();
        sPassport = in.readString();
        sSeatNo = in.readString();
        sSeatClass = in.readString();
        sFare = in.readString();
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
