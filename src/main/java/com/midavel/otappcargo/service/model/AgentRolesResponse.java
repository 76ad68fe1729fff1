/*
 * Holds a role-check response parsed by Gson: status, message, app update information, the agent's
 * access roles and a login history string. It is Parcelable. writeToParcel and the protected
 * Parcel constructor share one fixed field order, which differs from the order the fields are
 * declared.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgentRolesResponse implements Parcelable{

	@SerializedName("status")
	int Status;
	String sLoginHistory ;

	@SerializedName("message")
	String sMessage;

	@SerializedName("app_version")
	String sAppVersion;
	/**
	 * Kept as the raw string from JSON, and nothing here interprets it as a boolean.
	 */
	@SerializedName("is_force_update")
	String sIsForceUpdate;
	@SerializedName("update_link")
	String sUpdateLink;

	@SerializedName("access_roles")
	AccessRoles accessRoles;
	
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

		public AccessRoles getAccessRoles() {
		return accessRoles;
	}

	public void setAccessRoles(AccessRoles accessRoles) {
		this.accessRoles = accessRoles;
	}

	public String getsLoginHistory() {
		return sLoginHistory;
	}

	public void setsLoginHistory(String sLoginHistory) {
		this.sLoginHistory = sLoginHistory;
	}

	public String getsAppVersion() {
		return sAppVersion;
	}

	public void setsAppVersion(String sAppVersion) {
		this.sAppVersion = sAppVersion;
	}

	public String getsIsForceUpdate() {
		return sIsForceUpdate;
	}

	public void setsIsForceUpdate(String sIsForceUpdate) {
		this.sIsForceUpdate = sIsForceUpdate;
	}

	public String getsUpdateLink() {
		return sUpdateLink;
	}

	public void setsUpdateLink(String sUpdateLink) {
		this.sUpdateLink = sUpdateLink;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcel order is status, message, accessRoles, sLoginHistory, then the three update
	 * strings. The constructor repeats this order, and any mismatch would shift every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.Status);
		dest.writeString(this.sMessage);
		dest.writeParcelable(this.accessRoles, flags);
		dest.writeString(this.sLoginHistory);
		dest.writeString(this.sAppVersion);
		dest.writeString(this.sIsForceUpdate);
		dest.writeString(this.sUpdateLink);
	}

	public AgentRolesResponse() {
	}

	protected AgentRolesResponse(Parcel in) {
		this.Status = in.readInt();
		this.sMessage = in.readString();
		// Reads the nested AccessRoles with its own class loader so the framework can find its
		// CREATOR.
		this.accessRoles = in.readParcelable(AccessRoles.class.getClassLoader());
		this.sLoginHistory = in.readString();
		this.sAppVersion = in.readString();
		this.sIsForceUpdate = in.readString();
		this.sUpdateLink = in.readString();
	}

	public static final Parcelable.Creator<AgentRolesResponse> CREATOR = new Parcelable.Creator<AgentRolesResponse>() {
		@Override
		public AgentRolesResponse createFromParcel(Parcel source) {
			return new AgentRolesResponse(source);
		}

		@Override
		public AgentRolesResponse[] newArray(int size) {
			return new AgentRolesResponse[size];
		}
	};
}
