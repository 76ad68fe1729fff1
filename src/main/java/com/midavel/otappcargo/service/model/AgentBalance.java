/*
 * Carries one currency balance row from JSON as four strings: currency id, code, balance and key.
 * It passes between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * both handle the strings in the order id, code, balance, key, and must stay in step.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgentBalance implements Parcelable{

	@SerializedName("cur_id")
	String sCurrencyId;
	@SerializedName("cur_code")
	String sCurrency;
	/**
	 * The balance stays the string as received, so any arithmetic needs parsing by the caller, and
	 * a null here survives the Parcel round trip as null.
	 */
	@SerializedName("balance")
	String sBalance;
	@SerializedName("key")
	String sKey;
	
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
	public String getsBalance() {
		return sBalance;
	}
	public void setsBalance(String sBalance) {
		this.sBalance = sBalance;
	}
	public String getsKey() {
		return sKey;
	}
	public void setsKey(String sKey) {
		this.sKey = sKey;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.sCurrencyId);
		dest.writeString(this.sCurrency);
		dest.writeString(this.sBalance);
		dest.writeString(this.sKey);
	}

	public AgentBalance() {
	}

	/**
	 * Parcel has no field tags, so reading in any other order than writeToParcel would put each
	 * value into the wrong field.
	 */
	protected AgentBalance(Parcel in) {
		this.sCurrencyId = in.readString();
		this.sCurrency = in.readString();
		this.sBalance = in.readString();
		this.sKey = in.readString();
	}

	public static final Parcelable.Creator<AgentBalance> CREATOR = new Parcelable.Creator<AgentBalance>() {
		@Override
		public AgentBalance createFromParcel(Parcel source) {
			return new AgentBalance(source);
		}

		@Override
		public AgentBalance[] newArray(int size) {
			return new AgentBalance[size];
		}
	};
}
