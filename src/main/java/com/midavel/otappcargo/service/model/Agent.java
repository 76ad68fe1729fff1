/*
 * Holds an agent response that Gson parses from the JSON keys named in the @SerializedName
 * annotations. It carries a numeric status, a message, access roles, lists of country codes and
 * companies, and five company grant flags kept as strings. An instance can be written to a Parcel
 * and rebuilt by CREATOR through the protected Parcel constructor. That constructor must read
 * fields in exactly the order writeToParcel writes them. The nested AccessRoles, CountryCode and
 * Company objects travel inside the same Parcel, so those types must be Parcelable too.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Agent implements Parcelable{

	/**
	 * A primitive int, so if the JSON has no status key Gson leaves it at 0 and the Parcel still
	 * carries a value.
	 */
	@SerializedName("status")
	int Status;
	@SerializedName("message")
	String sMessage;

	@SerializedName("access_roles")
	AccessRoles accessRoles;

	@SerializedName("country_codes")
	ArrayList<CountryCode> countryCodeArrayList;

	@SerializedName("companies")
	ArrayList<Company> companyArrayList;

	/**
	 * The five grant flags stay as raw strings from the JSON and are never converted to booleans
	 * here, so callers compare the text themselves.
	 */
	@SerializedName("comp_is_granted_psngr_sales")
	String sIsCompanyGrantedPassengerSales;
	@SerializedName("comp_is_granted_enroute_sales")
	String sIsCompanyGrantedEnRouteSales;
	@SerializedName("comp_is_granted_cargo_sales")
	String sIsCompanyGrantedCargoSales;
	@SerializedName("comp_is_granted_stock_in")
	String sIsCompanyGrantedStockIn;
	@SerializedName("comp_is_granted_stock_out")
	String sIsCompanyGrantedStockOut;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getsMessage() {
		return sMessage;
	}

	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	/**
	 * Prints every field, and the nested objects and lists show whatever their own toString
	 * returns.
	 */
	@Override
	public String toString() {
		return "Agent{" +
				"Status=" + Status +
				", sMessage='" + sMessage + '\'' +
				", accessRoles=" + accessRoles +
				", countryCodeArrayList=" + countryCodeArrayList +
				", companyArrayList=" + companyArrayList +
				", sIsCompanyGrantedPassengerSales='" + sIsCompanyGrantedPassengerSales + '\'' +
				", sIsCompanyGrantedEnRouteSales='" + sIsCompanyGrantedEnRouteSales + '\'' +
				", sIsCompanyGrantedCargoSales='" + sIsCompanyGrantedCargoSales + '\'' +
				", sIsCompanyGrantedStockIn='" + sIsCompanyGrantedStockIn + '\'' +
				", sIsCompanyGrantedStockOut='" + sIsCompanyGrantedStockOut + '\'' +
				'}';
	}

	public AccessRoles getAccessRoles() {
		return accessRoles;
	}

	public void setAccessRoles(AccessRoles accessRoles) {
		this.accessRoles = accessRoles;
	}

	public ArrayList<CountryCode> getCountryCodeArrayList() {
		return countryCodeArrayList;
	}

	public void setCountryCodeArrayList(ArrayList<CountryCode> countryCodeArrayList) {
		this.countryCodeArrayList = countryCodeArrayList;
	}

	public ArrayList<Company> getCompanyArrayList() {
		return companyArrayList;
	}

	public void setCompanyArrayList(ArrayList<Company> companyArrayList) {
		this.companyArrayList = companyArrayList;
	}

	public String getsIsCompanyGrantedPassengerSales() {
		return sIsCompanyGrantedPassengerSales;
	}

	public void setsIsCompanyGrantedPassengerSales(String sIsCompanyGrantedPassengerSales) {
		this.sIsCompanyGrantedPassengerSales = sIsCompanyGrantedPassengerSales;
	}

	public String getsIsCompanyGrantedEnRouteSales() {
		return sIsCompanyGrantedEnRouteSales;
	}

	public void setsIsCompanyGrantedEnRouteSales(String sIsCompanyGrantedEnRouteSales) {
		this.sIsCompanyGrantedEnRouteSales = sIsCompanyGrantedEnRouteSales;
	}

	public String getsIsCompanyGrantedCargoSales() {
		return sIsCompanyGrantedCargoSales;
	}

	public void setsIsCompanyGrantedCargoSales(String sIsCompanyGrantedCargoSales) {
		this.sIsCompanyGrantedCargoSales = sIsCompanyGrantedCargoSales;
	}

	public String getsIsCompanyGrantedStockIn() {
		return sIsCompanyGrantedStockIn;
	}

	public void setsIsCompanyGrantedStockIn(String sIsCompanyGrantedStockIn) {
		this.sIsCompanyGrantedStockIn = sIsCompanyGrantedStockIn;
	}

	public String getsIsCompanyGrantedStockOut() {
		return sIsCompanyGrantedStockOut;
	}

	public void setsIsCompanyGrantedStockOut(String sIsCompanyGrantedStockOut) {
		this.sIsCompanyGrantedStockOut = sIsCompanyGrantedStockOut;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the wire format: an int, a string, a parcelable, two typed lists, then
	 * five strings. The Parcel constructor reads them back in this same sequence, so adding or
	 * moving a field means changing both methods together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.Status);
		dest.writeString(this.sMessage);
		// flags is passed through so the nested AccessRoles is written with the same write
		// context.
		dest.writeParcelable(this.accessRoles, flags);
		// writeTypedList records a null list as distinct from an empty one, so a missing list
		// comes back as null from createTypedArrayList rather than as an empty list.
		dest.writeTypedList(this.countryCodeArrayList);
		dest.writeTypedList(this.companyArrayList);
		dest.writeString(this.sIsCompanyGrantedPassengerSales);
		dest.writeString(this.sIsCompanyGrantedEnRouteSales);
		dest.writeString(this.sIsCompanyGrantedCargoSales);
		dest.writeString(this.sIsCompanyGrantedStockIn);
		dest.writeString(this.sIsCompanyGrantedStockOut);
	}

	/**
	 * Gson and hand-built instances use this constructor; fields start as null or 0 until set.
	 */
	public Agent() {
	}

	protected Agent(Parcel in) {
		this.Status = in.readInt();
		this.sMessage = in.readString();
		// The AccessRoles class loader lets the Parcel locate that class when unmarshalling the
		// nested object.
		this.accessRoles = in.readParcelable(AccessRoles.class.getClassLoader());
		// Each list is rebuilt with its element type's own CREATOR, matching the writeTypedList
		// calls in writeToParcel.
		this.countryCodeArrayList = in.createTypedArrayList(CountryCode.CREATOR);
		this.companyArrayList = in.createTypedArrayList(Company.CREATOR);
		this.sIsCompanyGrantedPassengerSales = in.readString();
		this.sIsCompanyGrantedEnRouteSales = in.readString();
		this.sIsCompanyGrantedCargoSales = in.readString();
		this.sIsCompanyGrantedStockIn = in.readString();
		this.sIsCompanyGrantedStockOut = in.readString();
	}

	/**
	 * The Android framework calls this to rebuild single Agent objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Agent> CREATOR = new Parcelable.Creator<Agent>() {
		@Override
		public Agent createFromParcel(Parcel source) {
			return new Agent(source);
		}

		@Override
		public Agent[] newArray(int size) {
			return new Agent[size];
		}
	};
}
