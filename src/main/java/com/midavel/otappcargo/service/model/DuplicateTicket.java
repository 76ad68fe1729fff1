/*
 * Carries one ticket record with trip, vehicle, sender and receiver, cargo, operator,
 * amenity-flag, branding and passenger fields, all as strings except the passenger list. Gson
 * fills the fields from JSON by the keys in the @SerializedName annotations. Android's Parcelable
 * support lets an instance pass between components: writeToParcel flattens the fields and the
 * protected Parcel constructor, reached through CREATOR, rebuilds them. Those two methods share
 * one fixed field order, which works as the wire format. Nothing here parses, validates or
 * converts any value; readers of the getters get back exactly what was received or set.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * There is no no-argument constructor, so Gson builds instances without running either constructor
 * and sets the package-private fields directly by reflection; no constructor code runs when a
 * ticket comes from JSON.
 */
public class DuplicateTicket implements Parcelable {
    /**
     * Each annotation names the JSON key that Gson reads into and writes from the field below. The
     * Java name plays no part in JSON mapping, so renaming a field does not change the payload,
     * but editing a key string does. A key absent from the JSON leaves its field null.
     */
    @SerializedName("tkt_id")
    String sTicketId;
    @SerializedName("from_stn_name")
    String sFromStation;
    @SerializedName("to_stn_name")
    String sToStation;
    @SerializedName("travel_date_time")
    String sTravelDateTime;
    @SerializedName("arrival_date_time")
    String sArrivalDateTime;
    @SerializedName("journey_duration")
    String sJourneyDuration;
    @SerializedName("bus_name")
    String sBusName;
    @SerializedName("plate_no")
    String sPlateNo;
    @SerializedName("reporting_time")
    String sReportingTime;
    @SerializedName("boarding_point")
    String sBoardingPoint;
    @SerializedName("dropping")
    String sDropping;
    @SerializedName("header")
    String sHeader;
    @SerializedName("footer")
    String sFooter;
    @SerializedName("sender_name")
    String sSenderName;
    @SerializedName("sender_mob")
    String sSenderMob;
    @SerializedName("receiver_name")
    String sReceiverName;
    @SerializedName("receiver_mob")
    String sReceiverMob;
    @SerializedName("cargo_name")
    String sCargoName;
    @SerializedName("cargo_weight")
    String sCargoWeight;
    @SerializedName("cargo_value")
    String sCargoValue;
    @SerializedName("bus_company_name")
    String sBusCompanyName;
    @SerializedName("bus_company_phone")
    String sBusCompanyPhone;
    @SerializedName("bus_owner_address")
    String sBusOwnerAddress;
    @SerializedName("bus_owner_tin")
    String sBusOwnerTin;
    /**
     * Fare, weight and value stay strings exactly as received; any arithmetic or formatting must
     * parse them first, and a null here means the key was missing.
     */
    @SerializedName("total_fare")
    String sTotalFare;
    /**
     * The amenity flags are kept as raw strings, not booleans, and this class never interprets
     * them, so whatever comparison decides "yes" or "no" lives in the code that reads them.
     */
    @SerializedName("is_wifi")
    String sIsWifi;
    @SerializedName("is_usb_charging")
    String sIsUsbCharging;
    /**
     * The JSON key is "tv", without the is_ prefix used by the neighbouring flags; the payload
     * must use exactly that key or this field stays null.
     */
    @SerializedName("tv")
    String sIsTv;
    @SerializedName("is_ac")
    String sIsAc;
    @SerializedName("is_cam")
    String sIsCamera;
    @SerializedName("is_sleeper")
    String sIsSleeper;
    /**
     * sVia is not a parameter of the public constructor, so an instance built with it holds null
     * here until setsVia is called; Gson and the Parcel constructor do fill it.
     */
    @SerializedName("via")
    String sVia;
    @SerializedName("brand_name")
    String brand_name;
    /**
     * Gson maps the JSON array under "passengers" into an ArrayList of PrintDetails, or leaves
     * null if the key is absent. Parceling this list relies on PrintDetails being Parcelable with
     * a CREATOR, which the read side uses.
     */
    @SerializedName("passengers")
    ArrayList<PrintDetails> passengersArrayList;
    @SerializedName("app_logo")
    String app_logo;
    @SerializedName("slogan")
    String slogan;
    @SerializedName("web_url")
    String web_url;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Takes every field except sVia and simply assigns each argument, storing the list reference
     * as given, so later changes to the caller's list show through this object. The argument
     * order, with passengersArrayList before brand_name, differs from both the declaration order
     * and the parcel order, so positional calls must follow this signature.
     */
    public DuplicateTicket(String sTicketId, String sFromStation, String sToStation, String sTravelDateTime, String sArrivalDateTime, String sJourneyDuration, String sBusName, String sPlateNo, String sReportingTime, String sBoardingPoint, String sDropping, String sHeader, String sFooter, String sSenderName, String sSenderMob, String sReceiverName, String sReceiverMob, String sCargoName, String sCargoWeight, String sCargoValue, String sBusCompanyName, String sBusCompanyPhone, String sBusOwnerAddress, String sBusOwnerTin, String sTotalFare, String sIsWifi, String sIsUsbCharging, String sIsTv, String sIsAc, String sIsCamera, String sIsSleeper, ArrayList<PrintDetails> passengersArrayList, String brand_name, String app_logo, String slogan, String web_url) {
        this.sTicketId = sTicketId;
        this.sFromStation = sFromStation;
        this.sToStation = sToStation;
        this.sTravelDateTime = sTravelDateTime;
        this.sArrivalDateTime = sArrivalDateTime;
        this.sJourneyDuration = sJourneyDuration;
        this.sBusName = sBusName;
        this.sPlateNo = sPlateNo;
        this.sReportingTime = sReportingTime;
        this.sBoardingPoint = sBoardingPoint;
        this.sDropping = sDropping;
        this.sHeader = sHeader;
        this.sFooter = sFooter;
        this.sSenderName = sSenderName;
        this.sSenderMob = sSenderMob;
        this.sReceiverName = sReceiverName;
        this.sReceiverMob = sReceiverMob;
        this.sCargoName = sCargoName;
        this.sCargoWeight = sCargoWeight;
        this.sCargoValue = sCargoValue;
        this.sBusCompanyName = sBusCompanyName;
        this.sBusCompanyPhone = sBusCompanyPhone;
        this.sBusOwnerAddress = sBusOwnerAddress;
        this.sBusOwnerTin = sBusOwnerTin;
        this.sTotalFare = sTotalFare;
        this.sIsWifi = sIsWifi;
        this.sIsUsbCharging = sIsUsbCharging;
        this.sIsTv = sIsTv;
        this.sIsAc = sIsAc;
        this.sIsCamera = sIsCamera;
        this.sIsSleeper = sIsSleeper;
        this.passengersArrayList = passengersArrayList;
        this.brand_name = brand_name;
        this.app_logo = app_logo;
        this.slogan = slogan;
        this.web_url = web_url;
    }

    public String getsTicketId() {
        return sTicketId;
    }

    public void setsTicketId(String sTicketId) {
        this.sTicketId = sTicketId;
    }

    public String getsFromStation() {
        return sFromStation;
    }

    public void setsFromStation(String sFromStation) {
        this.sFromStation = sFromStation;
    }

    public String getsToStation() {
        return sToStation;
    }

    public void setsToStation(String sToStation) {
        this.sToStation = sToStation;
    }

    public String getsTravelDateTime() {
        return sTravelDateTime;
    }

    public void setsTravelDateTime(String sTravelDateTime) {
        this.sTravelDateTime = sTravelDateTime;
    }

    public String getsArrivalDateTime() {
        return sArrivalDateTime;
    }

    public void setsArrivalDateTime(String sArrivalDateTime) {
        this.sArrivalDateTime = sArrivalDateTime;
    }

    public String getsJourneyDuration() {
        return sJourneyDuration;
    }

    public void setsJourneyDuration(String sJourneyDuration) {
        this.sJourneyDuration = sJourneyDuration;
    }

    public String getsBusName() {
        return sBusName;
    }

    public void setsBusName(String sBusName) {
        this.sBusName = sBusName;
    }

    public String getsPlateNo() {
        return sPlateNo;
    }

    public void setsPlateNo(String sPlateNo) {
        this.sPlateNo = sPlateNo;
    }

    public String getsReportingTime() {
        return sReportingTime;
    }

    public void setsReportingTime(String sReportingTime) {
        this.sReportingTime = sReportingTime;
    }

    public String getsBoardingPoint() {
        return sBoardingPoint;
    }

    public void setsBoardingPoint(String sBoardingPoint) {
        this.sBoardingPoint = sBoardingPoint;
    }

    public String getsDropping() {
        return sDropping;
    }

    public void setsDropping(String sDropping) {
        this.sDropping = sDropping;
    }

    public String getsHeader() {
        return sHeader;
    }

    public void setsHeader(String sHeader) {
        this.sHeader = sHeader;
    }

    public String getsFooter() {
        return sFooter;
    }

    public void setsFooter(String sFooter) {
        this.sFooter = sFooter;
    }

    public String getsSenderName() {
        return sSenderName;
    }

    public void setsSenderName(String sSenderName) {
        this.sSenderName = sSenderName;
    }

    public String getsSenderMob() {
        return sSenderMob;
    }

    public void setsSenderMob(String sSenderMob) {
        this.sSenderMob = sSenderMob;
    }

    public String getsReceiverName() {
        return sReceiverName;
    }

    public void setsReceiverName(String sReceiverName) {
        this.sReceiverName = sReceiverName;
    }

    public String getsReceiverMob() {
        return sReceiverMob;
    }

    public void setsReceiverMob(String sReceiverMob) {
        this.sReceiverMob = sReceiverMob;
    }

    public String getsCargoName() {
        return sCargoName;
    }

    public void setsCargoName(String sCargoName) {
        this.sCargoName = sCargoName;
    }

    public String getsCargoWeight() {
        return sCargoWeight;
    }

    public void setsCargoWeight(String sCargoWeight) {
        this.sCargoWeight = sCargoWeight;
    }

    public String getsCargoValue() {
        return sCargoValue;
    }

    public void setsCargoValue(String sCargoValue) {
        this.sCargoValue = sCargoValue;
    }

    public String getsBusCompanyName() {
        return sBusCompanyName;
    }

    public void setsBusCompanyName(String sBusCompanyName) {
        this.sBusCompanyName = sBusCompanyName;
    }

    public String getsBusCompanyPhone() {
        return sBusCompanyPhone;
    }

    public void setsBusCompanyPhone(String sBusCompanyPhone) {
        this.sBusCompanyPhone = sBusCompanyPhone;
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

    public String getsTotalFare() {
        return sTotalFare;
    }

    public void setsTotalFare(String sTotalFare) {
        this.sTotalFare = sTotalFare;
    }

    public String getsIsWifi() {
        return sIsWifi;
    }

    public void setsIsWifi(String sIsWifi) {
        this.sIsWifi = sIsWifi;
    }

    public String getsIsUsbCharging() {
        return sIsUsbCharging;
    }

    public void setsIsUsbCharging(String sIsUsbCharging) {
        this.sIsUsbCharging = sIsUsbCharging;
    }

    public String getsIsTv() {
        return sIsTv;
    }

    public void setsIsTv(String sIsTv) {
        this.sIsTv = sIsTv;
    }

    public String getsIsAc() {
        return sIsAc;
    }

    public void setsIsAc(String sIsAc) {
        this.sIsAc = sIsAc;
    }

    public String getsIsCamera() {
        return sIsCamera;
    }

    public void setsIsCamera(String sIsCamera) {
        this.sIsCamera = sIsCamera;
    }

    public String getsIsSleeper() {
        return sIsSleeper;
    }

    public void setsIsSleeper(String sIsSleeper) {
        this.sIsSleeper = sIsSleeper;
    }

    /**
     * Returns the stored list itself; edits made through it change this ticket and are what a
     * later writeToParcel or toString will see.
     */
    public ArrayList<PrintDetails> getPassengersArrayList() {
        return passengersArrayList;
    }

    /**
     * Stores the reference as given; passing null makes writeToParcel record an absent list, which
     * reads back as null.
     */
    public void setPassengersArrayList(ArrayList<PrintDetails> passengersArrayList) {
        this.passengersArrayList = passengersArrayList;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getsVia() {
        return sVia;
    }

    public void setsVia(String sVia) {
        this.sVia = sVia;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened data contains no file descriptors, which holds because
        // only strings and a typed list are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sTicketId);
        dest.writeString(this.sFromStation);
        dest.writeString(this.sToStation);
        dest.writeString(this.sTravelDateTime);
        dest.writeString(this.sArrivalDateTime);
        dest.writeString(this.sJourneyDuration);
        dest.writeString(this.sBusName);
        dest.writeString(this.sPlateNo);
        dest.writeString(this.sReportingTime);
        dest.writeString(this.sBoardingPoint);
        dest.writeString(this.sDropping);
        dest.writeString(this.sHeader);
        dest.writeString(this.sFooter);
        dest.writeString(this.sSenderName);
        dest.writeString(this.sSenderMob);
        dest.writeString(this.sReceiverName);
        dest.writeString(this.sReceiverMob);
        dest.writeString(this.sCargoName);
        dest.writeString(this.sCargoWeight);
        dest.writeString(this.sCargoValue);
        dest.writeString(this.sBusCompanyName);
        dest.writeString(this.sBusCompanyPhone);
        dest.writeString(this.sBusOwnerAddress);
        dest.writeString(this.sBusOwnerTin);
        dest.writeString(this.sTotalFare);
        dest.writeString(this.sIsWifi);
        dest.writeString(this.sIsUsbCharging);
        dest.writeString(this.sIsTv);
        dest.writeString(this.sIsAc);
        dest.writeString(this.sIsCamera);
        dest.writeString(this.sIsSleeper);
        // sVia and brand_name are written after the amenity flags rather than beside related
        // fields; the read side mirrors these same positions, so moving one means moving its read
        // too.
        dest.writeString(this.sVia);
        dest.writeString(this.brand_name);
        // writeTypedList writes the element count followed by each element's own flattened form; a
        // null list is written as a count of -1 so it can come back as null.
        dest.writeTypedList(this.passengersArrayList);
        dest.writeString(this.app_logo);
        dest.writeString(this.slogan);
        dest.writeString(this.web_url);
    }

    @Override
    public String toString() {
        // Builds a one-line debug string of the fields; the passenger list is rendered by
        // ArrayList's toString, which calls each element's toString. app_logo is not among the
        // fields printed.
        return "DuplicateTicket{" +
                "sTicketId='" + sTicketId + '\'' +
                ", sFromStation='" + sFromStation + '\'' +
                ", sToStation='" + sToStation + '\'' +
                ", sTravelDateTime='" + sTravelDateTime + '\'' +
                ", sArrivalDateTime='" + sArrivalDateTime + '\'' +
                ", sJourneyDuration='" + sJourneyDuration + '\'' +
                ", sBusName='" + sBusName + '\'' +
                ", sPlateNo='" + sPlateNo + '\'' +
                ", sReportingTime='" + sReportingTime + '\'' +
                ", sBoardingPoint='" + sBoardingPoint + '\'' +
                ", sDropping='" + sDropping + '\'' +
                ", sHeader='" + sHeader + '\'' +
                ", sFooter='" + sFooter + '\'' +
                ", sSenderName='" + sSenderName + '\'' +
                ", sSenderMob='" + sSenderMob + '\'' +
                ", sReceiverName='" + sReceiverName + '\'' +
                ", sReceiverMob='" + sReceiverMob + '\'' +
                ", sCargoName='" + sCargoName + '\'' +
                ", sCargoWeight='" + sCargoWeight + '\'' +
                ", sCargoValue='" + sCargoValue + '\'' +
                ", sBusCompanyName='" + sBusCompanyName + '\'' +
                ", sBusCompanyPhone='" + sBusCompanyPhone + '\'' +
                ", sBusOwnerAddress='" + sBusOwnerAddress + '\'' +
                ", sBusOwnerTin='" + sBusOwnerTin + '\'' +
                ", sTotalFare='" + sTotalFare + '\'' +
                ", sIsWifi='" + sIsWifi + '\'' +
                ", sIsUsbCharging='" + sIsUsbCharging + '\'' +
                ", sIsTv='" + sIsTv + '\'' +
                ", sIsAc='" + sIsAc + '\'' +
                ", sIsCamera='" + sIsCamera + '\'' +
                ", sIsSleeper='" + sIsSleeper + '\'' +
                ", sVia='" + sVia + '\'' +
                ", passengersArrayList=" + passengersArrayList +
                ", brand_name='" + brand_name + '\'' +
                ", slogan='" + slogan + '\'' +
                ", web_url='" + web_url + '\'' +
                '}';
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, for
     * example when an Intent extra holding a DuplicateTicket is read back, so it must keep this
     * name and visibility.
     */
    public static final Parcelable.Creator<DuplicateTicket> CREATOR = new Parcelable.Creator<DuplicateTicket>() {
        @Override
        public DuplicateTicket createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the parcel from its current
            // position in the order writeToParcel produced.
            return new DuplicateTicket(source);
        }

        @Override
        public DuplicateTicket[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the platform fills it
            // afterwards.
            return new DuplicateTicket[size];
        }
    };

    /**
     * Reads fields strictly in writeToParcel's order because a Parcel carries no field names. A
     * mismatch shifts every later value: swapping the sVia and brand_name reads, for instance,
     * would put the brand into sVia and the via text into brand_name, and a misplaced list read
     * would misinterpret the remaining strings.
     */
    protected DuplicateTicket(Parcel in) {
        this.sTicketId = in.readString();
        this.sFromStation = in.readString();
        this.sToStation = in.readString();
        this.sTravelDateTime = in.readString();
        this.sArrivalDateTime = in.readString();
        this.sJourneyDuration = in.readString();
        this.sBusName = in.readString();
        this.sPlateNo = in.readString();
        this.sReportingTime = in.readString();
        this.sBoardingPoint = in.readString();
        this.sDropping = in.readString();
        this.sHeader = in.readString();
        this.sFooter = in.readString();
        this.sSenderName = in.readString();
        this.sSenderMob = in.readString();
        this.sReceiverName = in.readString();
        this.sReceiverMob = in.readString();
        this.sCargoName = in.readString();
        this.sCargoWeight = in.readString();
        this.sCargoValue = in.readString();
        this.sBusCompanyName = in.readString();
        this.sBusCompanyPhone = in.readString();
        this.sBusOwnerAddress = in.readString();
        this.sBusOwnerTin = in.readString();
        this.sTotalFare = in.readString();
        this.sIsWifi = in.readString();
        this.sIsUsbCharging = in.readString();
        this.sIsTv = in.readString();
        this.sIsAc = in.readString();
        this.sIsCamera = in.readString();
        this.sIsSleeper = in.readString();
        this.sVia = in.readString();
        this.brand_name = in.readString();
        // Reads the element count written by writeTypedList; -1 yields null, otherwise each
        // element is rebuilt through PrintDetails.CREATOR into a new ArrayList.
        this.passengersArrayList = in.createTypedArrayList(PrintDetails.CREATOR);
        this.app_logo = in.readString();
        this.slogan = in.readString();
        // Pairs with the last write in writeToParcel; a new field must be written and read at the
        // same position in both methods, or every value after it is misaligned.
        this.web_url = in.readString();
    }
}
