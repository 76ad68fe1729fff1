/*
 * Represents one payment wallet option: an id, a display name, a pay code, and several flags such
 * as active state and whether a payer phone is accepted. All values are strings read from the JSON
 * keys in each SerializedName. toString returns only the name. The Parcelable methods copy all
 * seven fields through a Parcel in one fixed order.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallet implements Parcelable {
    @SerializedName("wallet_id")
    String sWalletId;
    @SerializedName("wallet_name")
    String sWalletName;
    /**
     * Flag fields hold the raw strings received; nothing in this class converts them to booleans.
     */
    @SerializedName("is_active")
    String sIsActive;
    @SerializedName("pay_code")
    String sPayCode;
    @SerializedName("is_standing_active")
    String sIsStandingActive;
    @SerializedName("accept_pay_phone")
    String sAcceptPayPhone;
    @SerializedName("show_at_cnf_reserve_hold")
    String sIsConfirmHoldActive;

    /**
     * Sets five of the seven fields. sIsStandingActive and sIsConfirmHoldActive stay null until
     * their setters run, and they are parcelled as null.
     */
    public Wallet(String sWalletId, String sWalletName, String sIsActive, String sPayCode, String sAcceptPayPhone) {
        this.sWalletId = sWalletId;
        this.sWalletName = sWalletName;
        this.sIsActive = sIsActive;
        this.sPayCode = sPayCode;
        this.sAcceptPayPhone = sAcceptPayPhone;
    }

    /**
     * Yields just the wallet name, so any view that renders objects through toString shows the
     * name; if the name is unset, this returns null.
     */
    @Override
    public String toString() {
        return sWalletName;
    }

    public String getsWalletId() {
        return sWalletId;
    }

    public void setsWalletId(String sWalletId) {
        this.sWalletId = sWalletId;
    }

    public String getsWalletName() {
        return sWalletName;
    }

    public void setsWalletName(String sWalletName) {
        this.sWalletName = sWalletName;
    }

    public String getsIsActive() {
        return sIsActive;
    }

    public void setsIsActive(String sIsActive) {
        this.sIsActive = sIsActive;
    }

    public String getsPayCode() {
        return sPayCode;
    }

    public void setsPayCode(String sPayCode) {
        this.sPayCode = sPayCode;
    }

    public String getsIsStandingActive() {
        return sIsStandingActive;
    }

    public void setsIsStandingActive(String sIsStandingActive) {
        this.sIsStandingActive = sIsStandingActive;
    }

    public String getsAcceptPayPhone() {
        return sAcceptPayPhone;
    }

    public void setsAcceptPayPhone(String sAcceptPayPhone) {
        this.sAcceptPayPhone = sAcceptPayPhone;
    }

    public String getsIsConfirmHoldActive() {
        return sIsConfirmHoldActive;
    }

    public void setsIsConfirmHoldActive(String sIsConfirmHoldActive) {
        this.sIsConfirmHoldActive = sIsConfirmHoldActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all seven strings, including the two flags the constructor leaves unset; the
        // Parcel constructor reads them back in this same order.
        dest.writeString(this.sWalletId);
        dest.writeString(this.sWalletName);
        dest.writeString(this.sIsActive);
        dest.writeString(this.sPayCode);
        dest.writeString(this.sIsStandingActive);
        dest.writeString(this.sAcceptPayPhone);
        dest.writeString(this.sIsConfirmHoldActive);
    }

    /**
     * Restores every field, so a Wallet built by the five-argument constructor comes back with its
     * two unset flags still null.
     */
    protected Wallet(Parcel in) {
        this.sWalletId = in.readString();
        this.sWalletName = in.readString();
        this.sIsActive = in.readString();
        this.sPayCode = in.readString();
        this.sIsStandingActive = in.readString();
        this.sAcceptPayPhone = in.readString();
        this.sIsConfirmHoldActive = in.readString();
    }

    /**
     * CREATOR must keep this exact name, because the framework locates it by reflection to rebuild
     * Wallet objects from a Parcel.
     */
    public static final Parcelable.Creator<Wallet> CREATOR = new Parcelable.Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel source) {
            return new Wallet(source);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };
}
