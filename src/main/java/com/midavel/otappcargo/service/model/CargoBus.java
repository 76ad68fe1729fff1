/*
 * Holds a cargo bus entry parsed from JSON, with route, id, name and a single-day flag all kept as
 * strings, and supports Parcel round trips through CREATOR.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CargoBus implements Parcelable{

	@SerializedName("bus_route")
	String sBusRoute;
	@SerializedName("bus_id")
	String sBusId;
	@SerializedName("bus_name")
	String sBusName;
	/**
	 * The single-day flag stays as the JSON string and is never turned into a boolean here, so
	 * callers must agree on its values.
	 */
	@SerializedName("is_single_day")
	String sSingleDay;

	public String getsBusRoute() {
		return sBusRoute;
	}
	public void setsBusRoute(String sBusRoute) {
		this.sBusRoute = sBusRoute;
	}
	public String getsBusId() {
		return sBusId;
	}
	public void setsBusId(String sBusId) {
		this.sBusId = sBusId;
	}
	public String getsBusName() {
		return sBusName;
	}
	public void setsBusName(String sBusName) {
		this.sBusName = sBusName;
	}
	public String getsSingleDay() { return sSingleDay;}

	public void setsSingleDay(String sSingleDay) { this.sSingleDay = sSingleDay;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is route, id, name, then the single-day flag. The Parcel constructor reads in the
	 * same order, so a new field must be added at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.sBusRoute);
		dest.writeString(this.sBusId);
		dest.writeString(this.sBusName);
		dest.writeString(this.sSingleDay);
	}

	public CargoBus() {
	}

	protected CargoBus(Parcel in) {
		this.sBusRoute = in.readString();
		this.sBusId = in.readString();
		this.sBusName = in.readString();
		this.sSingleDay = in.readString();
	}

	public static final Parcelable.Creator<CargoBus> CREATOR = new Parcelable.Creator<CargoBus>() {
		@Override
		public CargoBus createFromParcel(Parcel source) {
			return new CargoBus(source);
		}

		@Override
		public CargoBus[] newArray(int size) {
			return new CargoBus[size];
		}
	};
}
