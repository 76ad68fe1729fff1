/*
 * Represents one selectable currency from JSON, with its id under cur_id and its text under
 * currency, and passes between Android components as a Parcelable.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableCurrency implements Parcelable{

	@SerializedName("cur_id")
	String sCurrencyId;
	@SerializedName("currency")
	String sCurrency;
	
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

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The id is written before the text, and the Parcel constructor reads them back in that order;
	 * swapping either side would silently exchange the two values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.sCurrencyId);
		dest.writeString(this.sCurrency);
	}

	public AvailableCurrency() {
	}

	protected AvailableCurrency(Parcel in) {
		this.sCurrencyId = in.readString();
		this.sCurrency = in.readString();
	}

	public static final Parcelable.Creator<AvailableCurrency> CREATOR = new Parcelable.Creator<AvailableCurrency>() {
		@Override
		public AvailableCurrency createFromParcel(Parcel source) {
			return new AvailableCurrency(source);
		}

		@Override
		public AvailableCurrency[] newArray(int size) {
			return new AvailableCurrency[size];
		}
	};
}
