/*
 * Describes one bus option parsed from JSON: an id and name under lb_ keys, plus the owner's name,
 * phone, address and TIN, all as strings. Instances can be parceled and rebuilt through CREATOR,
 * with the six strings written and read in the same order.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableBus implements Parcelable
{

	@SerializedName("lb_id")
	String sLbId;
	@SerializedName("lb_name")
	String sLbName;

	@SerializedName("bus_owner_name")
	String sBusOwnerName;
	@SerializedName("bus_owner_phone")
	String sBusOwnerPhone;
	@SerializedName("bus_owner_address")
	String sBusOwnerAddress;
	@SerializedName("bus_owner_tin")
	String sBusOwnerTin;

	/**
	 * Returns only the name, so anything that shows this object through toString displays the name
	 * alone. A null name yields null rather than text.
	 */
	@Override
	public String toString() {
		return sLbName;
	}
	public String getsLbId() {
		return sLbId;
	}
	public void setsLbId(String sLbId) {
		this.sLbId = sLbId;
	}
	public String getsLbName() {
		return sLbName;
	}
	public void setsLbName(String sLbName) {
		this.sLbName = sLbName;
	}
	public String getsBusOwnerName() {
		return sBusOwnerName;
	}
	public void setsBusOwnerName(String sBusOwnerName) {
		this.sBusOwnerName = sBusOwnerName;
	}
	public String getsBusOwnerPhone() {
		return sBusOwnerPhone;
	}
	public void setsBusOwnerPhone(String sBusOwnerPhone) {
		this.sBusOwnerPhone = sBusOwnerPhone;
	}
	public String getsBusOwnerAddress() {
		return sBusOwnerAddress;
	}
	public void setsBusOwnerAddress(String sBusOwnerAddress) {
		this.sBusOwnerAddress = sBusOwnerAddress;
	}
	public String getsBusOwnerTin() {
		return sBusOwnerTin;
	}
	public void setsBusOwnerTin(String sBusOwnerTin) {
		this.sBusOwnerTin = sBusOwnerTin;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The six strings go in the order id, name, owner name, phone, address, TIN. The Parcel
	 * constructor must read them in this same sequence, since a Parcel has no field tags.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.sLbId);
		dest.writeString(this.sLbName);
		dest.writeString(this.sBusOwnerName);
		dest.writeString(this.sBusOwnerPhone);
		dest.writeString(this.sBusOwnerAddress);
		dest.writeString(this.sBusOwnerTin);
	}

	public AvailableBus() {
	}

	protected AvailableBus(Parcel in) {
		this.sLbId = in.readString();
		this.sLbName = in.readString();
		this.sBusOwnerName = in.readString();
		this.sBusOwnerPhone = in.readString();
		this.sBusOwnerAddress = in.readString();
		this.sBusOwnerTin = in.readString();
	}

	public static final Parcelable.Creator<AvailableBus> CREATOR = new Parcelable.Creator<AvailableBus>() {
		@Override
		public AvailableBus createFromParcel(Parcel source) {
			return new AvailableBus(source);
		}

		@Override
		public AvailableBus[] newArray(int size) {
			return new AvailableBus[size];
		}
	};
}
