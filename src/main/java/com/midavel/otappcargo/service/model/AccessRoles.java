/*
 * Holds the agent's identity, the per-agent permission flags, the company-level sales flags,
 * currency and company details, the app-update fields and five nested lists, all as Gson fills
 * them from the reply. CargoActivity obtains an instance from DBHelper.getAllAccessRoles. It reads
 * the company name, the fare-edit and date-change flags, the travel-day limit, the bus list, the
 * active wallet and the agent id that goes into request hashes. As a Parcelable, writeToParcel and
 * the Parcel constructor walk the same 46 strings and then the five lists in one fixed order.
 */
package com.midavel.otappcargo.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.midavel.otappcargo.model.PhysicalbusesList;

import java.util.ArrayList;

/**
 * The agent's roles, sent under the JSON key "access_roles" by Sign-In and Get-Roles. Like Agent,
 * the flags stay the raw strings the server sends ("1"/"0") and any of them may be null.
 */
public class AccessRoles implements Parcelable {
    @SerializedName("agent_id")
    String sAgentId;
    @SerializedName("agent_name")
    String sAgentName;
    @SerializedName("agent_username")
    String sAgentUsername;
    @SerializedName("agent_currency")
    String sAgentCurrency;
    /**
     * Where CargoActivity reads one of these flags it uses "1".equals(...), so only the exact text
     * "1" grants, and null, "0" or any other text denies.
     */
    @SerializedName("is_granted_ticket_selling")
    String sIsGrantedForTicketSelling;
    @SerializedName("is_granted_standing_ticket")
    String sIsGrantedForStandingTicket;
    @SerializedName("is_granted_cargo_ticket")
    String sIsGrantedForCargoTicket;
    @SerializedName("is_granted_statements")
    String sIsGrantedForStatements;
    @SerializedName("is_granted_agent_summary")
    String sIsGrantedForAgentSummary;
    @SerializedName("is_granted_asign_conductor_bus")
    String sIsGrantedForAsignConductorBus;
    @SerializedName("is_granted_asign_driver_bus")
    String sIsGrantedForAsignDriverBus;
    @SerializedName("is_granted_mechanic_bus")
    String sIsGrantedForMechanichBus;
    @SerializedName("is_granted_activate_agent")
    String sIsGrantedForActivateAgent;
    @SerializedName("is_granted_print_ticket")
    String sIsGrantedForPrintTicket;
    @SerializedName("is_granted_passenger_list")
    String sIsGrantedForPassengerList;
    @SerializedName("is_granted_cargo_list")
    String sIsGrantedForCargoList;
    /**
     * The float balance stays a string; nothing in this class parses it.
     */
    @SerializedName("agent_float_bal")
    String sAgentFloatBal;
    @SerializedName("is_granted_show_float")
    String sIsGrantedToShowFloat;
    @SerializedName("user_type")
    String sUserType;
    @SerializedName("is_granted_stock_print")
    String sIsGrantedStockPrint;
    @SerializedName("is_granted_stock_in")
    String sIsGrantedStockIn;
    @SerializedName("is_granted_stock_out")
    String sIsGrantedStockOut;
    /**
     * CargoActivity.onSelectDate parses this as a whole number of days after now for the date
     * picker's maximum; text that Integer.parseInt rejects, null included, leaves the picker
     * without a maximum.
     */
    @SerializedName("max_travel_days")
    String sMaxTravelDays;
    @SerializedName("is_granted_add_expenses")
    String sIsGrantedForAddExpenses;
    @SerializedName("is_granted_add_incomes")
    String sIsGrantedForAddIncomes;
    @SerializedName("agent_pay_type")
    String sAgentPayType;
    @SerializedName("show_ticket_info")
    String sShowTicketInfo;
    /**
     * Only "1" lets CargoActivity open its date picker; otherwise the travel date stays the one
     * Get-Sub-Info returned.
     */
    @SerializedName("is_allowed_change_cargo_date")
    String sIsAllowedChangeCargoDate;
    @SerializedName("is_allowed_change_enroute_date")
    String sIsAllowedChangeEnRouteDate;
    /**
     * The comp_* flags describe what the agent's company may sell, separate from the agent's own
     * is_granted_* flags above.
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
    @SerializedName("default_currency_id")
    String sDefaultCurrencyId;
    @SerializedName("default_currency")
    String sDefaultCurrency;
    /**
     * Shown in CargoActivity's toolbar in place of the screen title.
     */
    @SerializedName("company_name")
    String sCompanyName;
    @SerializedName("company_phone")
    String sCompanyPhone;
    /**
     * Only "1" leaves CargoActivity's amount field editable; otherwise the fare filled in from the
     * selected sub-route cannot be changed.
     */
    @SerializedName("is_allowed_edit_fare")
    String sIsAllowedEditFare;
    @SerializedName("key")
    String sKey;
    /**
     * The same three update fields also appear in StationResponse.
     */
    @SerializedName("app_version")
    String sAppVersion;
    @SerializedName("is_force_update")
    String sIsForceUpdate;
    @SerializedName("update_link")
    String sUpdateLink;
    @SerializedName("is_short_enabled")
    String is_short_enabled;
    /**
     * Kept as text like max_travel_days; nothing in this class converts it to a number.
     */
    @SerializedName("max_short_psgrs")
    String max_short_psgrs;
    @SerializedName("is_special_enabled")
    String is_special_enabled;

    /** The older wallet list; its is_active values go into the Sign-In key check. */
    @SerializedName("wallet")
    ArrayList<Wallet> walletArrayListOLD;
    /**
     * CargoActivity.bookCargo walks this list in order and takes the pay code of the first wallet
     * whose is_active is "1"; a null list or no active wallet sends a null pay code.
     */
    @SerializedName("wallets")
    ArrayList<Wallet> walletArrayList;
    @SerializedName("agent_balance")
    ArrayList<AgentBalance> agentBalanceArrayList;
    @SerializedName("physical_buses")
    ArrayList<PhysicalbusesList> physicalBusArrayList;
    /**
     * Fills CargoActivity's bus spinner; a null or empty list puts that screen straight into its
     * no-buses error.
     */
    @SerializedName("avail_buses")
    ArrayList<AvailableBus> availableBusArrayList;

    /**
     * No-argument constructor for Gson and for callers that want an empty instance; every field
     * starts null.
     */
    public AccessRoles() {
    }

    /**
     * Each getter returns its field as stored: no trimming, no default for null and no conversion
     * to boolean or number.
     */
    public String getsAgentId() {
        return sAgentId;
    }

    public String getsAgentName() {
        return sAgentName;
    }

    public String getsAgentUsername() {
        return sAgentUsername;
    }

    public String getsAgentCurrency() {
        return sAgentCurrency;
    }

    public String getsIsGrantedForTicketSelling() {
        return sIsGrantedForTicketSelling;
    }

    public String getsIsGrantedForStandingTicket() {
        return sIsGrantedForStandingTicket;
    }

    public String getsIsGrantedForCargoTicket() {
        return sIsGrantedForCargoTicket;
    }

    public String getsIsGrantedForStatements() {
        return sIsGrantedForStatements;
    }

    public String getsIsGrantedForAgentSummary() {
        return sIsGrantedForAgentSummary;
    }

    public String getsIsGrantedForAsignConductorBus() {
        return sIsGrantedForAsignConductorBus;
    }

    public String getsIsGrantedForAsignDriverBus() {
        return sIsGrantedForAsignDriverBus;
    }

    public String getsIsGrantedForMechanichBus() {
        return sIsGrantedForMechanichBus;
    }

    public String getsIsGrantedForActivateAgent() {
        return sIsGrantedForActivateAgent;
    }

    public String getsIsGrantedForPrintTicket() {
        return sIsGrantedForPrintTicket;
    }

    public String getsIsGrantedForPassengerList() {
        return sIsGrantedForPassengerList;
    }

    public String getsIsGrantedForCargoList() {
        return sIsGrantedForCargoList;
    }

    public String getsAgentFloatBal() {
        return sAgentFloatBal;
    }

    public String getsIsGrantedToShowFloat() {
        return sIsGrantedToShowFloat;
    }

    public String getsUserType() {
        return sUserType;
    }

    public String getsIsGrantedStockPrint() {
        return sIsGrantedStockPrint;
    }

    public String getsIsGrantedStockIn() {
        return sIsGrantedStockIn;
    }

    public String getsIsGrantedStockOut() {
        return sIsGrantedStockOut;
    }

    public String getsMaxTravelDays() {
        return sMaxTravelDays;
    }

    public String getsIsGrantedForAddExpenses() {
        return sIsGrantedForAddExpenses;
    }

    public String getsIsGrantedForAddIncomes() {
        return sIsGrantedForAddIncomes;
    }

    public String getsAgentPayType() {
        return sAgentPayType;
    }

    public String getsShowTicketInfo() {
        return sShowTicketInfo;
    }

    public String getsIsAllowedChangeCargoDate() {
        return sIsAllowedChangeCargoDate;
    }

    public String getsIsAllowedChangeEnRouteDate() {
        return sIsAllowedChangeEnRouteDate;
    }

    public String getsIsCompanyGrantedPassengerSales() {
        return sIsCompanyGrantedPassengerSales;
    }

    public String getsIsCompanyGrantedEnRouteSales() {
        return sIsCompanyGrantedEnRouteSales;
    }

    public String getsIsCompanyGrantedCargoSales() {
        return sIsCompanyGrantedCargoSales;
    }

    public String getsIsCompanyGrantedStockIn() {
        return sIsCompanyGrantedStockIn;
    }

    public String getsIsCompanyGrantedStockOut() {
        return sIsCompanyGrantedStockOut;
    }

    public String getsDefaultCurrencyId() {
        return sDefaultCurrencyId;
    }

    public String getsDefaultCurrency() {
        return sDefaultCurrency;
    }

    public String getsCompanyName() {
        return sCompanyName;
    }

    public String getsCompanyPhone() {
        return sCompanyPhone;
    }

    public String getsIsAllowedEditFare() {
        return sIsAllowedEditFare;
    }

    public String getsKey() {
        return sKey;
    }

    public String getsAppVersion() {
        return sAppVersion;
    }

    public String getsIsForceUpdate() {
        return sIsForceUpdate;
    }

    public String getsUpdateLink() {
        return sUpdateLink;
    }

    public String getIs_short_enabled() {
        return is_short_enabled;
    }

    public String getMax_short_psgrs() {
        return max_short_psgrs;
    }

    public String getIs_special_enabled() {
        return is_special_enabled;
    }

    /**
     * The list getters return the stored list itself, not a copy, so a caller that adds or removes
     * entries changes this object.
     */
    public ArrayList<AvailableBus> getAvailableBusArrayList() {
        return availableBusArrayList;
    }

    public ArrayList<Wallet> getWalletArrayListOLD() {
        return walletArrayListOLD;
    }

    public ArrayList<Wallet> getWalletArrayList() {
        return walletArrayList;
    }

    public ArrayList<AgentBalance> getAgentBalanceArrayList() {
        return agentBalanceArrayList;
    }

    public ArrayList<PhysicalbusesList> getPhysicalBusArrayList() {
        return physicalBusArrayList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings come first, in declaration order; writeString accepts null and the matching
        // readString returns null, so absent flags survive the round trip.
        dest.writeString(this.sAgentId);
        dest.writeString(this.sAgentName);
        dest.writeString(this.sAgentUsername);
        dest.writeString(this.sAgentCurrency);
        dest.writeString(this.sIsGrantedForTicketSelling);
        dest.writeString(this.sIsGrantedForStandingTicket);
        dest.writeString(this.sIsGrantedForCargoTicket);
        dest.writeString(this.sIsGrantedForStatements);
        dest.writeString(this.sIsGrantedForAgentSummary);
        dest.writeString(this.sIsGrantedForAsignConductorBus);
        dest.writeString(this.sIsGrantedForAsignDriverBus);
        dest.writeString(this.sIsGrantedForMechanichBus);
        dest.writeString(this.sIsGrantedForActivateAgent);
        dest.writeString(this.sIsGrantedForPrintTicket);
        dest.writeString(this.sIsGrantedForPassengerList);
        dest.writeString(this.sIsGrantedForCargoList);
        dest.writeString(this.sAgentFloatBal);
        dest.writeString(this.sIsGrantedToShowFloat);
        dest.writeString(this.sUserType);
        dest.writeString(this.sIsGrantedStockPrint);
        dest.writeString(this.sIsGrantedStockIn);
        dest.writeString(this.sIsGrantedStockOut);
        dest.writeString(this.sMaxTravelDays);
        dest.writeString(this.sIsGrantedForAddExpenses);
        dest.writeString(this.sIsGrantedForAddIncomes);
        dest.writeString(this.sAgentPayType);
        dest.writeString(this.sShowTicketInfo);
        dest.writeString(this.sIsAllowedChangeCargoDate);
        dest.writeString(this.sIsAllowedChangeEnRouteDate);
        dest.writeString(this.sIsCompanyGrantedPassengerSales);
        dest.writeString(this.sIsCompanyGrantedEnRouteSales);
        dest.writeString(this.sIsCompanyGrantedCargoSales);
        dest.writeString(this.sIsCompanyGrantedStockIn);
        dest.writeString(this.sIsCompanyGrantedStockOut);
        dest.writeString(this.sDefaultCurrencyId);
        dest.writeString(this.sDefaultCurrency);
        dest.writeString(this.sCompanyName);
        dest.writeString(this.sCompanyPhone);
        dest.writeString(this.sIsAllowedEditFare);
        dest.writeString(this.sKey);
        dest.writeString(this.sAppVersion);
        dest.writeString(this.sIsForceUpdate);
        dest.writeString(this.sUpdateLink);
        dest.writeString(this.is_short_enabled);
        dest.writeString(this.max_short_psgrs);
        dest.writeString(this.is_special_enabled);
        // writeTypedList records a null list differently from an empty one, and
        // createTypedArrayList gives null back for it, so a missing bus or wallet list is still
        // null after unparcelling.
        dest.writeTypedList(this.walletArrayListOLD);
        dest.writeTypedList(this.walletArrayList);
        dest.writeTypedList(this.agentBalanceArrayList);
        dest.writeTypedList(this.physicalBusArrayList);
        dest.writeTypedList(this.availableBusArrayList);
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order, because Parcel values carry
     * no names. A field added in only one of the two methods shifts every later read onto the
     * wrong field. For example, dropping the sAgentId write would put the agent name into sAgentId
     * and the username into sAgentName.
     */
    protected AccessRoles(Parcel in) {
        this.sAgentId = in.readString();
        this.sAgentName = in.readString();
        this.sAgentUsername = in.readString();
        this.sAgentCurrency = in.readString();
        this.sIsGrantedForTicketSelling = in.readString();
        this.sIsGrantedForStandingTicket = in.readString();
        this.sIsGrantedForCargoTicket = in.readString();
        this.sIsGrantedForStatements = in.readString();
        this.sIsGrantedForAgentSummary = in.readString();
        this.sIsGrantedForAsignConductorBus = in.readString();
        this.sIsGrantedForAsignDriverBus = in.readString();
        this.sIsGrantedForMechanichBus = in.readString();
        this.sIsGrantedForActivateAgent = in.readString();
        this.sIsGrantedForPrintTicket = in.readString();
        this.sIsGrantedForPassengerList = in.readString();
        this.sIsGrantedForCargoList = in.readString();
        this.sAgentFloatBal = in.readString();
        this.sIsGrantedToShowFloat = in.readString();
        this.sUserType = in.readString();
        this.sIsGrantedStockPrint = in.readString();
        this.sIsGrantedStockIn = in.readString();
        this.sIsGrantedStockOut = in.readString();
        this.sMaxTravelDays = in.readString();
        this.sIsGrantedForAddExpenses = in.readString();
        this.sIsGrantedForAddIncomes = in.readString();
        this.sAgentPayType = in.readString();
        this.sShowTicketInfo = in.readString();
        this.sIsAllowedChangeCargoDate = in.readString();
        this.sIsAllowedChangeEnRouteDate = in.readString();
        this.sIsCompanyGrantedPassengerSales = in.readString();
        this.sIsCompanyGrantedEnRouteSales = in.readString();
        this.sIsCompanyGrantedCargoSales = in.readString();
        this.sIsCompanyGrantedStockIn = in.readString();
        this.sIsCompanyGrantedStockOut = in.readString();
        this.sDefaultCurrencyId = in.readString();
        this.sDefaultCurrency = in.readString();
        this.sCompanyName = in.readString();
        this.sCompanyPhone = in.readString();
        this.sIsAllowedEditFare = in.readString();
        this.sKey = in.readString();
        this.sAppVersion = in.readString();
        this.sIsForceUpdate = in.readString();
        this.sUpdateLink = in.readString();
        this.is_short_enabled = in.readString();
        this.max_short_psgrs = in.readString();
        this.is_special_enabled = in.readString();
        // Each list is rebuilt with its element type's CREATOR, which must match the type written:
        // Wallet for both wallet lists, then AgentBalance, PhysicalbusesList and AvailableBus.
        this.walletArrayListOLD = in.createTypedArrayList(Wallet.CREATOR);
        this.walletArrayList = in.createTypedArrayList(Wallet.CREATOR);
        this.agentBalanceArrayList = in.createTypedArrayList(AgentBalance.CREATOR);
        this.physicalBusArrayList = in.createTypedArrayList(PhysicalbusesList.CREATOR);
        this.availableBusArrayList = in.createTypedArrayList(AvailableBus.CREATOR);
    }

    /**
     * Android uses CREATOR to rebuild instances, for example when getParcelableExtra reads an
     * AccessRoles from an Intent; createFromParcel hands the work to the protected constructor.
     */
    public static final Parcelable.Creator<AccessRoles> CREATOR = new Parcelable.Creator<AccessRoles>() {
        @Override
        public AccessRoles createFromParcel(Parcel source) {
            return new AccessRoles(source);
        }

        @Override
        public AccessRoles[] newArray(int size) {
            // newArray only allocates; its slots start null.
            return new AccessRoles[size];
        }
    };
}
