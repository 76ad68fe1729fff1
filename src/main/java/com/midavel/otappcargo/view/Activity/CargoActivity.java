/*
 * Lets an agent book one cargo shipment on a bus. onCreate loads the agent, roles and station
 * names from DBHelper and fills the spinners. Choosing a bus runs loadRoutes, whose reply
 * showRoutes turns into sub-routes, a date and a currency, after which onSubRouteSelected fills in
 * the stations and fare. onSubmit validates the form, and bookCargo sends the booking and opens
 * CargoTicketDetailsActivity on success. A drawer broadcast can start a scan whose 25-character
 * tag checkTag confirms before bookCargo attaches it. The fields routes, selectedSubRoute,
 * selectedFare and sCurrencyId carry state between these steps.
 */
package com.midavel.otappcargo.view.Activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.model.Response_CheckTicketId;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.service.model.AvailableBus;
import com.midavel.otappcargo.service.model.CargoTicket;
import com.midavel.otappcargo.service.model.CountryCode;
import com.midavel.otappcargo.service.model.Fare;
import com.midavel.otappcargo.service.model.Routes;
import com.midavel.otappcargo.service.model.SubRoutes;
import com.midavel.otappcargo.service.model.TicketDetails;
import com.midavel.otappcargo.service.model.Wallet;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.service.repository.OtappCargoApiService;
import com.midavel.otappcargo.view.Fragments.FragmentDrawer;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The agent's main screen: books a cargo on one of the agent's buses and hosts the navigation
 * drawer. CargoActivity_ViewBinding fills the view and string fields below, so none is private.
 */
public class CargoActivity extends AppCompatActivity {

    CardView cardViewErrorCargo;
    LinearLayout linearLayoutCargo;
    LinearLayout linearLayoutCargoTicket;
    TextView textViewRefresh;
    Spinner spinnerRoute;
    Spinner spinnerSubRoute;
    AutoCompleteTextView actFrom;
    AutoCompleteTextView actTo;
    TextView textViewDate;
    TextView textViewCurrency;
    TextView textViewError1;
    TextView textViewRetry;
    TextView textViewError2;
    EditText editTextItemName;
    EditText editTextItemValue;
    EditText editTextItemWeight;
    EditText editTextItemSize;
    EditText editTextSenderName;
    EditText editTextSenderEmailId;
    EditText editTextReceiverEmailId;
    Spinner spinnerSenderCode;
    EditText editTextSenderPhoneNumber;
    EditText editTextReceiverName;
    Spinner spinnerReceiverCode;
    EditText editTextReceiverPhoneNumber;
    EditText editTextAmount;
    Button buttonSubmit;
    ScrollView scrollView;
    Toolbar toolbar;
    RelativeLayout relativeLayout;
    TextView txt_display_cmpname;
    TextView txt_scanid;
    ImageView imgCancle;
    ProgressBar progressbar;
    ImageView imageViewError;

    /**
     * Error texts shown through setError or a toast by the validation and network paths.
     */
    String sInvalidTo, sInvalidFrom, sOnlyAlphabets, sSelectStationError, sNoInternet, sInvalidAmount,
            sInvalidReceiverPhoneNumber, sInvalidReceiverName, sInvalidSenderPhoneNumber, sInvalidSenderName,
            sInvalidWeight, sInvalidValue, sInvalidItemName, sSpeicalCharacter, sSelectDate,
            sValidTransactionPassword, sVoltageError, sIsPrinterOperation, sNoPaper, sLowPower, sNoReaction,
            sGetFail, sLoading;
    String cargo_receipt, print_end_message, bus_company, company_phone, sMobError, TicketBookedSuccessfully,
            sPrinting, sCargoBusName, sCargoBusNo, sTicketNoL, sJourneyRoute, sTravelDate, sDepartureTime,
            sNumbeOfCargo, sPaidAmount, Number_of_cargo, Paid_amount, Sender_details, Sender_name, receiver_name,
            Total_Seats_Amount, Total_Cargo_Amount, Grand_Total_Amount, Booking_date, cargo, Sender_Phone_No,
            Receiver_Phone_No, cargo_name, cargo_weight, agent_name, agent_phone, cargo_value;

    private DBHelper dbHelper;
    private Agent agent;
    /**
     * Read from DBHelper in onCreate and dereferenced there at once, so the database must already
     * hold roles when this screen opens.
     */
    private AccessRoles accessRoles;
    /**
     * The only texts onSubmit accepts as From or To; they are also the suggestions of both station
     * fields.
     */
    private ArrayList<String> stationNames;
    /**
     * Null until the first successful Get-Sub-Info; clearForm checks it before refilling the fare.
     */
    private Routes routes;
    private SubRoutes selectedSubRoute;
    /**
     * Supplies the currency id sent with the booking. It is null when the sub-route has no fares,
     * and string concatenation then puts the text "null" into the signature.
     */
    private Fare selectedFare;
    /**
     * Currency of the first entry in the route's available currencies; onSubRouteSelected uses it
     * to choose among a sub-route's fares.
     */
    private String sCurrencyId;
    /**
     * Fixed text coordinates, sent and hashed as "0.0" in every request.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";

    /**
     * The drawer sends these actions with a plain sendBroadcast (no package), so the receiver is
     * registered without export flags (the app targets SDK 33).
     */
    private final BroadcastReceiver drawerReceiver = new BroadcastReceiver() {
        // Broadcasts are delivered on the main thread, so the handlers may start activities
        // directly.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("track_order".equals(action)) {
                onClickTrackOrder();
            } else if ("scan_order".equals(action)) {
                onClickScanOrder();
            } else if ("Off_Boarding".equals(action)) {
                // Off_Boarding opens the same scan screen as track_order.
                startActivity(new Intent(CargoActivity.this, QrCodeScanActivity.class));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo);
        ButterKnife.bind(this);
        // The toolbar must be set as the support action bar before getSupportActionBar below can
        // return it.
        setSupportActionBar(toolbar);
        // The toolbar shows the company name (txt_display_cmpname) instead of the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // setUp ties the drawer fragment to this layout's DrawerLayout and toolbar.
        FragmentDrawer drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragmentNavigationDrawer);
        drawerFragment.setUp(R.id.fragmentNavigationDrawer, (DrawerLayout) findViewById(R.id.drawerLayoutCargo), toolbar);

        // The filter's actions must match the strings tested in drawerReceiver; an action added in
        // only one of the two places is either never received or ignored.
        IntentFilter filter = new IntentFilter("track_order");
        filter.addAction("scan_order");
        filter.addAction("Off_Boarding");
        // Registered for the screen's lifetime; onDestroy unregisters it, and the two calls must
        // stay paired.
        registerReceiver(drawerReceiver, filter);

        dbHelper = new DBHelper(this);
        // Start-up and the language change open this screen without the extra.
        agent = getIntent().getParcelableExtra(AppConstants.IntentKeys.AGENT);
        if (agent == null) {
            agent = dbHelper.getAgentInfo();
        }
        accessRoles = dbHelper.getAllAccessRoles();
        stationNames = dbHelper.getStationNames();

        txt_display_cmpname.setText(accessRoles.getsCompanyName());
        // Only "1" keeps the amount editable; null or "0" locks it to the fare that
        // onSubRouteSelected fills in.
        editTextAmount.setEnabled("1".equals(accessRoles.getsIsAllowedEditFare()));

        actFrom.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stationNames));
        actTo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stationNames));

        // An empty list keeps both code spinners valid; getPhoneNumber then adds no prefix.
        ArrayList<CountryCode> countryCodes = agent == null || agent.getCountryCodeArrayList() == null
                ? new ArrayList<CountryCode>() : agent.getCountryCodeArrayList();
        spinnerSenderCode.setAdapter(new ArrayAdapter<CountryCode>(this, android.R.layout.simple_spinner_dropdown_item, countryCodes));
        spinnerReceiverCode.setAdapter(new ArrayAdapter<CountryCode>(this, android.R.layout.simple_spinner_dropdown_item, countryCodes));

        imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearScannedTag();
            }
        });

        // Registered before the spinner has any adapter, so it fires only after showRoutes has
        // stored routes and set the sub-route labels.
        spinnerSubRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSubRouteSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayList<AvailableBus> buses = accessRoles.getAvailableBusArrayList();
        if (buses == null || buses.isEmpty()) {
            // With no buses, no route listener is set; refresh and retry reach the same error
            // through the null-bus check in loadRoutes.
            showRoutesError(getString(R.string.cargo_no_buses), "");
        } else {
            // Selecting a bus (the first one once the spinner is laid out) loads its routes.
            spinnerRoute.setAdapter(new ArrayAdapter<AvailableBus>(this, android.R.layout.simple_spinner_dropdown_item, buses));
            spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    loadRoutes();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(drawerReceiver);
        super.onDestroy();
    }

    /**
     * Both refresh and retry reload the sub-routes of whichever bus is currently selected.
     */
    void onRefresh() {
        loadRoutes();
    }

    void onRetry() {
        loadRoutes();
    }

    void onClickTrackOrder() {
        startActivity(new Intent(this, QrCodeScanActivity.class));
    }

    void onClickScanOrder() {
        new IntentIntegrator(this).initiateScan();
    }

    void onSelectDate() {
        // Without the "1" grant, tapping the date does nothing and the date from Get-Sub-Info
        // stays.
        if (!"1".equals(accessRoles.getsIsAllowedChangeCargoDate())) {
            return;
        }
        // Locale.ENGLISH keeps the formatted date independent of the device language, so the text
        // sent and parsed back does not change with the locale setting.
        final SimpleDateFormat format = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            // Parses with the same pattern used to write the date back, so a date shown earlier by
            // this picker or by showRoutes opens as the initial selection when it follows that
            // pattern.
            calendar.setTime(format.parse(textViewDate.getText().toString()));
        } catch (ParseException e) {
            // No date shown yet: start at today.
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar's, so they pass straight through;
                // the time of day is the current one, but only the date part is formatted.
                picked.set(year, month, day);
                textViewDate.setText(format.format(picked.getTime()));
                textViewDate.setError(null);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        long today = System.currentTimeMillis();
        // One second before now, so today stays selectable and earlier days do not.
        dialog.getDatePicker().setMinDate(today - 1000);
        try {
            // The 24L makes the product long. For "30" days the offset is 30 × 86,400,000 =
            // 2,592,000,000 ms, which is above the int maximum of 2,147,483,647. A null value also
            // makes Integer.parseInt throw NumberFormatException.
            dialog.getDatePicker().setMaxDate(today + Integer.parseInt(accessRoles.getsMaxTravelDays()) * 24L * 60 * 60 * 1000);
        } catch (NumberFormatException e) {
            // No maximum given.
        }
        dialog.show();
    }

    void onSubmit() {
        String sFrom = actFrom.getText().toString().trim();
        String sTo = actTo.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, so only one field shows an
        // error at a time.
        if (sFrom.isEmpty()) {
            actFrom.setError(sInvalidFrom);
            return;
        }
        // List.contains uses equals, so the match is exact and case-sensitive; a typed name that
        // differs from a stored one only in case is rejected.
        if (!stationNames.contains(sFrom)) {
            actFrom.setError(sSelectStationError);
            return;
        }
        if (sTo.isEmpty()) {
            actTo.setError(sInvalidTo);
            return;
        }
        if (!stationNames.contains(sTo)) {
            actTo.setError(sSelectStationError);
            return;
        }
        if (textViewDate.getText().toString().isEmpty()) {
            textViewDate.setError(sSelectDate);
            return;
        }
        // The || chain short-circuits, so only the first empty field gets its error and focus;
        // item size and both e-mail fields are optional.
        if (isEmpty(editTextItemName, sInvalidItemName) || isEmpty(editTextItemValue, sInvalidValue)
                || isEmpty(editTextItemWeight, sInvalidWeight) || isEmpty(editTextSenderName, sInvalidSenderName)
                || isEmpty(editTextSenderPhoneNumber, sInvalidSenderPhoneNumber)
                || isEmpty(editTextReceiverName, sInvalidReceiverName)
                || isEmpty(editTextReceiverPhoneNumber, sInvalidReceiverPhoneNumber)
                || isEmpty(editTextAmount, sInvalidAmount)) {
            return;
        }
        // Connectivity is checked last, so form errors still show while offline.
        if (!AppConstants.isConnected(this)) {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        bookCargo(sFrom, sTo);
    }

    private boolean isEmpty(EditText editText, String sError) {
        // The text is trimmed first, so a field holding only spaces counts as empty.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(sError);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Get-Sub-Info for the bus picked in spinnerRoute.
     */
    private void loadRoutes() {
        // Null when the spinner has no adapter or no items, which is the path onRefresh and
        // onRetry take when there are no buses.
        AvailableBus bus = (AvailableBus) spinnerRoute.getSelectedItem();
        if (bus == null) {
            showRoutesError(getString(R.string.cargo_no_buses), "");
            return;
        }
        if (!AppConstants.isConnected(this)) {
            showRoutesError(sNoInternet, "");
            return;
        }
        // One auth number is used per request: it goes into sKey, sSign and the auth parameter, so
        // all three must come from this one call.
        int auth = AppConstants.getAuthKey();
        String sIMEI = AppConstants.getIMEI(this);
        String sIP = AppConstants.getLocalIpAddress();
        String sLanguage = getLanguageCode();
        // sKey hashes the agent id, owner id, auth and the bus id with its salt; the same bus id
        // is also sent as the last parameter.
        String sKey = hash(auth, accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + auth + bus.getsLbId() + "SUB_INFO_KEY_SALT");
        // The signature covers the parameters in this exact concatenation order; reordering the
        // parts or adding one changes the hash.
        String sSign = hash(auth, AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + bus.getsLbId() + sIMEI + sLatitude
                + sLongitude + sIP + auth + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + sLanguage + "SUB_INFO_SIGN_SALT");

        progressbar.setVisibility(View.VISIBLE);
        Call<Routes> routesCall = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class)
                .getConductorRoutes(sKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), String.valueOf(auth),
                        sIMEI, sLatitude, sLongitude, sIP, sSign, AppConstants.Status.APP_VERSION_API,
                        AppConstants.Status.FROM, AppConstants.Status.PLATFORM, sLanguage, bus.getsLbId());
        routesCall.enqueue(new Callback<Routes>() {
            @Override
            public void onResponse(Call<Routes> call, Response<Routes> response) {
                progressbar.setVisibility(View.GONE);
                Routes body = response.body();
                // An HTTP error status carries no body.
                if (body == null) {
                    showRoutesError(getString(R.string.cargo_routes_error), getString(R.string.something_went_wrong_try_again));
                    return;
                }
                // A success status with an empty or missing sub-route list is treated as an error
                // and shows the server message.
                if (body.getStatus() == AppConstants.Status.SUCCESS && body.getSubRoutesArrayList() != null
                        && !body.getSubRoutesArrayList().isEmpty()) {
                    showRoutes(body);
                } else if (body.getStatus() == 405) {
                    endSession(body.getsMessage());
                } else {
                    // Any other status shows the server message under the generic routes error.
                    showRoutesError(getString(R.string.cargo_routes_error), body.getsMessage());
                }
            }

            @Override
            public void onFailure(Call<Routes> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                // A transport failure shows the exception message as the detail line.
                showRoutesError(getString(R.string.cargo_routes_error), t.getMessage());
            }
        });
    }

    private void showRoutes(Routes routes) {
        // Stored before the adapter is set, so the selection listener that fires for the new
        // adapter finds routes filled.
        this.routes = routes;
        cardViewErrorCargo.setVisibility(View.GONE);
        linearLayoutCargo.setVisibility(View.VISIBLE);

        ArrayList<String> subRouteNames = new ArrayList<>();
        for (SubRoutes subRoute : routes.getSubRoutesArrayList()) {
            // Labels read "From → To" and keep the list's order, so a spinner position is also an
            // index into getSubRoutesArrayList.
            subRouteNames.add(subRoute.getsFromStation() + " \u2192 " + subRoute.getsToStation());
        }
        spinnerSubRoute.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, subRouteNames));
        textViewDate.setText(routes.getsTravelDate());
        textViewDate.setError(null);

        // Reset first, so a currency from a previous bus cannot carry over when the new route
        // lists none.
        sCurrencyId = null;
        textViewCurrency.setText("");
        if (routes.getAvailableCurrencyArrayList() != null && !routes.getAvailableCurrencyArrayList().isEmpty()) {
            sCurrencyId = routes.getAvailableCurrencyArrayList().get(0).getsCurrencyId();
            textViewCurrency.setText(routes.getAvailableCurrencyArrayList().get(0).getsCurrency());
        }
        // Fills the first sub-route at once rather than waiting for the spinner's own selection
        // callback.
        onSubRouteSelected(0);
    }

    private void showRoutesError(String sError1, String sError2) {
        // The form and the error card are never visible together.
        linearLayoutCargo.setVisibility(View.GONE);
        cardViewErrorCargo.setVisibility(View.VISIBLE);
        textViewError1.setText(sError1);
        textViewError2.setText(sError2);
    }

    /**
     * Fills the stations and the fare (in the route's currency, else the first) of a sub-route.
     */
    private void onSubRouteSelected(int position) {
        // Assumes routes is set and position is within the list; showRoutes, the listener and
        // clearForm call it only after routes has been set.
        selectedSubRoute = routes.getSubRoutesArrayList().get(position);
        // Passing false suppresses filtering, so the suggestion list does not drop down for a fill
        // made in code.
        actFrom.setText(selectedSubRoute.getsFromStation(), false);
        actTo.setText(selectedSubRoute.getsToStation(), false);
        actFrom.setError(null);
        actTo.setError(null);

        selectedFare = null;
        ArrayList<Fare> fares = selectedSubRoute.getFareArrayList();
        if (fares != null && !fares.isEmpty()) {
            // Defaults to the first fare, then takes the first fare whose currency id equals
            // sCurrencyId. With fares of ids "2" then "1" and sCurrencyId "1", the second fare is
            // used.
            selectedFare = fares.get(0);
            for (Fare fare : fares) {
                if (fare.getsCurrencyId() != null && fare.getsCurrencyId().equals(sCurrencyId)) {
                    selectedFare = fare;
                    break;
                }
            }
        }
        // The amount is filled in even when the field is locked. A sub-route without fares leaves
        // it empty, which onSubmit rejects unless the agent may type an amount.
        editTextAmount.setText(selectedFare == null ? "" : selectedFare.getsFare());
    }

    /**
     * Book-Cargo-V1, with the scanned tag as tkt_id when one is shown.
     */
    private void bookCargo(final String sFrom, final String sTo) {
        final String sTravelDateValue = textViewDate.getText().toString();
        final String sCargoName = editTextItemName.getText().toString().trim();
        String sCargoValue = editTextItemValue.getText().toString().trim();
        final String sCargoWeight = editTextItemWeight.getText().toString().trim();
        String sCargoSize = editTextItemSize.getText().toString().trim();
        String sSenderName = editTextSenderName.getText().toString().trim();
        String sReceiverName = editTextReceiverName.getText().toString().trim();
        // Joins the dial code and the number without a separator: "+255" and "712345678" give
        // "+255712345678".
        String sSenderMobile = getPhoneNumber(spinnerSenderCode, editTextSenderPhoneNumber);
        String sReceiverMobile = getPhoneNumber(spinnerReceiverCode, editTextReceiverPhoneNumber);
        String sEmail = editTextSenderEmailId.getText().toString().trim();
        String sReceiverEmail = editTextReceiverEmailId.getText().toString().trim();
        final String sTotalFare = editTextAmount.getText().toString().trim();
        String sCurId = selectedFare == null ? null : selectedFare.getsCurrencyId();
        // Empty unless checkTag accepted a scanned tag; the choice of request below depends on it.
        String sTicketId = txt_scanid.getText().toString();
        // Company id of the agent's first company, or null when the agent or its company list is
        // missing or empty.
        String sCompanyId = agent != null && agent.getCompanyArrayList() != null && !agent.getCompanyArrayList().isEmpty()
                ? agent.getCompanyArrayList().get(0).getsCompanyId() : null;
        String sPayCode = null;
        // Uses the "wallets" list, not the older "wallet" one, and takes the first active entry.
        if (accessRoles.getWalletArrayList() != null) {
            for (Wallet wallet : accessRoles.getWalletArrayList()) {
                if ("1".equals(wallet.getsIsActive())) {
                    sPayCode = wallet.getsPayCode();
                    break;
                }
            }
        }
        // The stored login password is sent as the transaction password.
        String sTranPassword = AppConstants.Preferences.getStringPreference(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD);
        final AvailableBus bus = (AvailableBus) spinnerRoute.getSelectedItem();
        // Empty when no sub-route is selected or it has no departure time; it is used only for the
        // ticket details screen.
        final String sDeparture = selectedSubRoute == null || selectedSubRoute.getsDepartureTime() == null
                ? "" : selectedSubRoute.getsDepartureTime();

        int auth = AppConstants.getAuthKey();
        String sIMEI = AppConstants.getIMEI(this);
        String sIP = AppConstants.getLocalIpAddress();
        String sLanguage = getLanguageCode();
        String sKey = hash(auth, accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + auth + sFrom + sTo + "BOOK_CARGO_KEY_SALT");
        // The tag id is part of the signature even when empty, and both request variants send this
        // same sign.
        String sSign = hash(auth, AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sFrom + sTo + sTravelDateValue
                + sSenderMobile + sReceiverMobile + sCurId + sTotalFare + sCargoName + sCargoValue + sCargoWeight + sTicketId
                + sIMEI + sLatitude + sLongitude + sIP + auth + AppConstants.Status.FROM + AppConstants.Status.PLATFORM
                + sLanguage + "BOOK_CARGO_SIGN_SALT");

        OtappCargoApiService service = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class);
        Call<CargoTicket> cargoCall;
        // With a tag, the call that carries tkt_id is used; otherwise bookCargoTicketNormal is
        // used, whose argument list lacks sTicketId.
        if (!sTicketId.isEmpty()) {
            cargoCall = service.bookCargoTicket(sKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), String.valueOf(auth),
                    sIMEI, sLatitude, sLongitude, sIP, sSign, AppConstants.Status.APP_VERSION_API, AppConstants.Status.FROM,
                    AppConstants.Status.PLATFORM, sLanguage, sFrom, sTo, sTravelDateValue, sSenderMobile, sReceiverMobile,
                    sCurId, sTotalFare, sCargoName, sCargoValue, sCargoWeight, sTranPassword, sSenderName, sReceiverName,
                    sEmail, sReceiverEmail, sCargoSize, sCompanyId, sTicketId, sPayCode, null);
        } else {
            cargoCall = service.bookCargoTicketNormal(sKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), String.valueOf(auth),
                    sIMEI, sLatitude, sLongitude, sIP, sSign, AppConstants.Status.APP_VERSION_API, AppConstants.Status.FROM,
                    AppConstants.Status.PLATFORM, sLanguage, sFrom, sTo, sTravelDateValue, sSenderMobile, sReceiverMobile,
                    sCurId, sTotalFare, sCargoName, sCargoValue, sCargoWeight, sTranPassword, sSenderName, sReceiverName,
                    sEmail, sReceiverEmail, sCargoSize, sCompanyId, sPayCode, null);
        }

        // Avoids stacking a second dialog when one is already open.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
        cargoCall.enqueue(new Callback<CargoTicket>() {
            @Override
            public void onResponse(Call<CargoTicket> call, Response<CargoTicket> response) {
                AppConstants.closeProgressDialog();
                CargoTicket cargoTicket = response.body();
                if (cargoTicket == null) {
                    // A missing body, as with an HTTP error status, only shows a generic toast and
                    // leaves the form filled.
                    Toast.makeText(CargoActivity.this, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cargoTicket.getStatus() == AppConstants.Status.SUCCESS) {
                    Toast.makeText(CargoActivity.this, TicketBookedSuccessfully, Toast.LENGTH_SHORT).show();
                    // The form is cleared before the details screen opens; the local copies
                    // captured above still hold the booked values.
                    clearForm();
                    // The cargo count is fixed at "1" because the form books a single item, and
                    // the bus name falls back to empty.
                    TicketDetails ticketDetails = new TicketDetails(bus == null ? "" : bus.getsLbName(), sFrom, sTo,
                            cargoTicket.getsTicketNo(), sTravelDateValue, sDeparture, sCargoName, "1", sCargoWeight, sTotalFare);
                    Intent intent = new Intent(CargoActivity.this, CargoTicketDetailsActivity.class);
                    intent.putExtra("TICKET_DETAILS", ticketDetails);
                    startActivity(intent);
                } else if (cargoTicket.getStatus() == 405) {
                    endSession(cargoTicket.getsMessage());
                } else {
                    Toast.makeText(CargoActivity.this, "" + cargoTicket.getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CargoTicket> call, Throwable t) {
                AppConstants.closeProgressDialog();
                Toast.makeText(CargoActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Check-QR-Tag for a scanned pre-printed tag; an accepted tag is shown in txt_scanid.
     */
    private void checkTag(final String sTag) {
        if (!AppConstants.isConnected(this)) {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        int auth = AppConstants.getAuthKey();
        String sIMEI = AppConstants.getIMEI(this);
        String sIP = AppConstants.getLocalIpAddress();
        String sLanguage = getLanguageCode();
        // Same hashing scheme as the other requests, with the tag in place of route data.
        String sKey = hash(auth, accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + auth + sTag + "CHECK_TAG_KEY_SALT");
        String sSign = hash(auth, AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sTag + sIMEI + sLatitude + sLongitude
                + sIP + auth + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + sLanguage + "CHECK_TAG_SIGN_SALT");

        Call<Response_CheckTicketId> tagCall = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class)
                .checkTicketId(sKey, accessRoles.getsAgentId(), sIMEI, sLatitude, sLongitude, sIP, AppConstants.Status.OWNER_ID,
                        String.valueOf(auth), sSign, AppConstants.Status.APP_VERSION_API, AppConstants.Status.FROM,
                        AppConstants.Status.PLATFORM, sLanguage, sTag);
        tagCall.enqueue(new Callback<Response_CheckTicketId>() {
            @Override
            public void onResponse(Call<Response_CheckTicketId> call, Response<Response_CheckTicketId> response) {
                Response_CheckTicketId body = response.body();
                if (body == null) {
                    Toast.makeText(CargoActivity.this, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (body.getStatus() == AppConstants.Status.SUCCESS) {
                    // The tag is shown, and so sent with the next booking, only after the server
                    // accepts it.
                    txt_scanid.setText(sTag);
                    linearLayoutCargoTicket.setVisibility(View.VISIBLE);
                } else if (body.getStatus() == 405) {
                    endSession(body.getsMessage());
                } else {
                    Toast.makeText(CargoActivity.this, "" + body.getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Response_CheckTicketId> call, Throwable t) {
                // A network failure leaves any tag accepted earlier in place.
                Toast.makeText(CargoActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that do not come from the scanner, and
        // getContents is null when the scan is cancelled.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && scanResult.getContents() != null) {
            // The tag must be exactly 25 characters, each a digit or an uppercase letter;
            // lowercase letters or a length of 24 are rejected before any request.
            if (scanResult.getContents().matches("[0-9A-Z]{25}")) {
                checkTag(scanResult.getContents());
            } else {
                Toast.makeText(this, getString(R.string.cargo_invalid_tag), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void clearScannedTag() {
        // Clearing the tag also switches the next booking back to the request without tkt_id.
        txt_scanid.setText("");
        linearLayoutCargoTicket.setVisibility(View.GONE);
    }

    private void clearForm() {
        editTextItemName.setText("");
        editTextItemValue.setText("");
        editTextItemWeight.setText("");
        editTextItemSize.setText("");
        editTextSenderName.setText("");
        editTextSenderEmailId.setText("");
        editTextSenderPhoneNumber.setText("");
        editTextReceiverName.setText("");
        editTextReceiverEmailId.setText("");
        editTextReceiverPhoneNumber.setText("");
        clearScannedTag();
        if (routes != null) {
            // Refills the stations and fare for the selected sub-route, or for the first one when
            // nothing is selected (position -1).
            onSubRouteSelected(spinnerSubRoute.getSelectedItemPosition() < 0 ? 0 : spinnerSubRoute.getSelectedItemPosition());
        }
    }

    private String getPhoneNumber(Spinner spinnerCode, EditText editTextNumber) {
        Object code = spinnerCode.getSelectedItem();
        // Uses CountryCode.toString, which yields the dial code.
        return (code == null ? "" : code.toString()) + editTextNumber.getText().toString().trim();
    }

    private String getLanguageCode() {
        // A stored "en" maps to "0"; every other language maps to "1".
        return AppConstants.Preferences.getStringPreference(getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE)
                .equals("en") ? "0" : "1";
    }

    private String hash(int auth, String text) {
        try {
            // The text is hashed with SHA-512, that digest is hashed with MD5, and the result goes
            // with auth to calculateHash. A missing algorithm or encoding yields null, which is
            // then sent as the key or sign.
            return AppConstants.SHA.calculateHash(auth, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(text)));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Status 405: the server ended the session.
     */
    private void endSession(String sMessage) {
        // The server message is shown before AppConstants.endSession runs.
        Toast.makeText(this, "" + sMessage, Toast.LENGTH_SHORT).show();
        AppConstants.endSession(this, dbHelper);
    }
}
