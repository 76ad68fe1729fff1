/*
 * Looks up a duplicate ticket for the number the agent types and prints it as a seated ticket, a
 * standing ticket or a cargo receipt. onCreate binds the printer services and registers the
 * printer-status and battery receivers; onDestroy releases them under the same device test. A
 * submit click runs checkPaper and then onGetTicketDetails. When both status checks pass, its
 * Retrofit callback stores the response in shared fields and calls onSuccess, which hands the data
 * to one layout method for the detected printer. Seated layouts whose booking has a return ticket
 * open printReturn's dialog for that leg, and most layouts that finish call onSuccessPrint to
 * clear the input. The getCenterText family pads lines to the printer's width: 32 or 40 columns
 * for normal text, 16 or 20 for large text.
 */
package com.midavel.otappcargo.view.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.mobiwire.CSAndroidGoLib.AndroidGoCSApi;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import com.sagereal.api.Printer;
import com.sagereal.printer.PrinterInterface;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.iposprinter.HandlerUtils;
import com.midavel.otappcargo.iposprinter.IPosPrinterCallback;
import com.midavel.otappcargo.iposprinter.IPosPrinterService;
import com.midavel.otappcargo.service.Callback.GetLocationResponse;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.AppLocationManager;
import com.midavel.otappcargo.service.helper.CurrentPrinterStatusEnum;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.helper.sunmi.printerhelper.threadhelp.ThreadPoolManager;
import com.midavel.otappcargo.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.service.model.DuplicateTicket;
import com.midavel.otappcargo.service.model.DuplicateTicketDetails;
import com.midavel.otappcargo.service.model.PrintDetails;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.service.repository.OtappCargoApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Screen where an agent enters a ticket number, fetches the duplicate ticket from the server and
 * prints it. The device name and model pick one of four printer back ends: Printer, CsPrinter,
 * SunmiPrintHelper, or the IPos service through IPosCargoPrintTask. Every print method reads
 * duplicateTicketDetails and sBookingType, which a successful lookup stores, so a print path must
 * not run before that lookup finishes.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    // Log tag for the IPos callbacks and for IPosPrinterStatusListener. Most other log calls in
    // this class pass their own literal tags, such as "Log", so filtering on this tag shows only
    // printer-status traffic.
    private static final String TAG = "StandingPassengerFragme";

    // Alignment values used by SunmiPrintHelper.printText
    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_CENTER = 1;

    // Ticket number input. textViewSubmit refuses an empty value, onGetTicketDetails copies its
    // text into sTicketNo, and onSuccessPrint clears it after a layout finishes.
    @BindView(R.id.editTextTP)
    EditText editTextTP;
    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;

    // Made visible in onCreate; its click handler, onBack, finishes the activity.
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    private boolean isPasswordVisible = false;
    private String sEmail, sPassword;
    // Device identity values read in onCreate and read again in onGetTicketDetails before every
    // request, so a changed IP address is picked up on the next lookup. Both request hashes and
    // the request itself take them.
    private String sIMEI;
    private String sIP;
    // The ticket number exactly as typed for the last lookup, untrimmed. Besides feeding the
    // hashes and the request, the seated SunmiPrintHelper layouts compare its length with 15 to
    // decide the arrival line.
    private String sTicketNo;
    // Integer from AppConstants.getAuthKey. It is the first argument of calculateHash, is
    // concatenated into both hash inputs, and is sent as its decimal string.
    private int AuthKey;
    // Second request hash. It is assigned only when hashing succeeds, so after an exception it
    // keeps its earlier value, which is null before the first lookup.
    private String sApiKey;
    // Version value sent with the lookup request. It is separate from sAppVersionPrint, which is
    // only printed on tickets.
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    // Coordinates start as the string "0.0" and change only when onLocationChanged or
    // setLocationResponse runs. Whatever they hold at request time goes into the API key hash and
    // into the request, so the two always agree.
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    // Replaced in onCreate. Each layout prints it near the end, centered either by getCenterText
    // padding or by the printer's center alignment.
    private String sAppVersionPrint = "";
    // Prefixed to the amounts on the tickets, each time followed by ". ".
    private String sCurrency = "TSH";
    // Copied from the lookup response and compared as a string. "0" selects the seated layout, "1"
    // or "3" the standing layout, and any other value the cargo layout. onSuccess, onPrint and
    // connService all call equals on it, so it must be non-null when they run.
    private String sBookingType;
    String BookingDateTime;
    String BookingID;
    // Set from the response in onGetTicketDetails. IPosCargoPrintTask reads this field directly.
    // The other layout methods take a DuplicateTicket parameter with the same name, which hides
    // this field inside them.
    DuplicateTicket duplicateTicket;

    // Created in onCreate. It supplies the access roles and the agent record. A 405 response
    // deletes its agent and standing-bus data before the app returns to login.
    private DBHelper dbHelper;
    // agent and accessRoles hold the same object, assigned together in onCreate. agent supplies
    // the agent id for the hashes and request, and the agent name or username printed on tickets.
    // accessRoles supplies the company name on the IPos receipt.
    private AccessRoles agent;
    // The whole lookup response. Layouts take booking-level values from it: booking id, final
    // fare, booked-by name, booking time, getsTRAID and the return ticket. Ticket-level values
    // such as stations, seats and sender come from a DuplicateTicket.
    private DuplicateTicketDetails duplicateTicketDetails;
    private ArrayList<PrintDetails> printDetailsArrayList = new ArrayList<>();
    // Holds only the part of the server logo string after its first comma, so "prefix,payload"
    // stores "payload". When null or empty, the cargo layouts fall back to the bundled drawable.
    String app_logo;

    // Ticket labels injected from string resources by ButterKnife.bind in onCreate. They are null
    // until that call, so no layout may run earlier.
    @BindString(R.string.name)
    String name;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.cargo)
    String cargo;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.bus_company)
    String bus_company;
    @BindString(R.string.company_phone)
    String company_phone;
    @BindString(R.string.company_address)
    String company_address;
    @BindString(R.string.company_tin)
    String company_tin;
    @BindString(R.string.cargo_receipt)
    String cargo_receipt;
    @BindString(R.string.cargo_name)
    String cargo_name;
    @BindString(R.string.cargo_weight)
    String cargo_weight;
    @BindString(R.string.cargo_value)
    String cargo_value;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.print_end_message)
    String print_end_message;
    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;
    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;
    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;
    @BindString(R.string.Sender_Phone_No)
    String Sender_Phone_No;
    @BindString(R.string.Receiver_Phone_No)
    String Receiver_Phone_No;
    @BindString(R.string.Sender_name)
    String Sender_name;
    @BindString(R.string.Sender_details)
    String Sender_details;
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.Booking_date)
    String Booking_date;
    @BindString(R.string.Paid_amount)
    String Paid_amount;
    @BindString(R.string.Number_of_cargo)
    String Number_of_cargo;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.boarding_point)
    String boarding_point;
    @BindString(R.string.dropping_point)
    String dropping_point;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.To)
    String to;
    @BindString(R.string.via)
    String sVia;
    @BindString(R.string.bus_amenities)
    String bus_amenities;
    @BindString(R.string.Single_fare)
    String single_fare;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    // bus_no and sCargoBusNo are bound to the same resource, so the seated and cargo layouts print
    // an identical bus-number label.
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.printing)
    String printing;
    @BindString(R.string.arrival_date_time)
    String sArrivalTimeLabel;
    @BindString(R.string.Bus_Name)
    String sBusNameL;
    @BindString(R.string.Bus_No)
    String sBusNoL;
    @BindString(R.string.cargo_bus_name_colon)
    String sCargoBusName;
    @BindString(R.string.cargo_bus_no_colon)
    String sCargoBusNo;
    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;
    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.low_power)
    String sLowPower;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.number_of_cargo_colon)
    String sNumbeOfCargo;
    @BindString(R.string.paid_amount_colon)
    String sPaidAmountLabel;
    @BindString(R.string.Print_Duplicate_Ticket)
    String sPrinDuplicateTicket;
    @BindString(R.string.printing)
    String sPrinting;
    @BindString(R.string.reporting_time)
    String sReportingTime;
    @BindString(R.string._enter_ticket_number)
    String sTicketNoError;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    @BindString(R.string.traveldate)
    String sTravelDate;
    @BindString(R.string.voltage_error)
    String sVoltageError;

    public PrintTicketActivity() {
    }

    // Saved instance state captured in onCreate. getCurrentLocation passes it to
    // AppLocationManager.onConnected.
    private Bundle bundle;

    // Printer singleton. onPrint and the Printer layouts print through it, and checkPaper queries
    // its paper status on every device, whichever back end will print.
    private Printer printer;

    // Created and initialised in onCreate on every device. Only the layouts reached through the
    // first device-name test in onSuccess print through it.
    private SunmiPrintHelper sunmiPrintHelper;

    // Created in getCurrentLocation only when GPS is enabled. setLocationResponse stops it after
    // the first result.
    private AppLocationManager appLocationManager;
    private LocationManager locationManager;
    private ProgressDialog progressDialog;
    private AccessRoles accessRoles;
    private Agent agent_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_ticket);
        // Injects the views and every @BindString label. imageViewBack below and all layout text
        // depend on this having run, since the fields are null before it.
        ButterKnife.bind(this);
        imageViewBack.setVisibility(View.VISIBLE);
        bundle = savedInstanceState;
        // Taken on every device, because checkPaper reads its paper status before each lookup
        // regardless of which printer will print.
        printer = Printer.getInstance();

        // The helper is started on every device, long before any lookup can succeed, so it is
        // ready by the time onSuccess picks a SunmiPrintHelper layout.
        sunmiPrintHelper = new SunmiPrintHelper();
        sunmiPrintHelper.initSunmiPrinterService(this);

        dbHelper = new DBHelper(this);

        // Both fields get the one AccessRoles instance read here. The roles are read once per
        // activity instance, so a stored change appears only after the activity is recreated.
        agent = accessRoles = dbHelper.getAllAccessRoles();

        agent_new = dbHelper.getAgentInfo();

        // Initial reads. onGetTicketDetails repeats them before each request.
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        // Replaces the field's initial value. This is the text every layout prints near its end.
        sAppVersionPrint = "App Version N0.5";

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Only the device name and model tested here set up the CsPrinter library and bind its
        // AIDL service. onDestroy tests the same pair before unbinding, so the two conditions must
        // change together.
        if (manufacturer.toLowerCase().equals("mobiwire") && model.equals("MP3_Plus")) {
            new AndroidGoCSApi(this);
            bindService(getPrintIntent(), serviceConnection, BIND_AUTO_CREATE);
        }

        // handler delivers status messages to iHandlerIntent. It is created before
        // IPosPrinterStatusListener is registered below, because onReceive posts to handler
        // without checking it.
        handler = new HandlerUtils.MyHandler(iHandlerIntent);

        // iPosCallback is created before the IPos service is bound. It is passed to every IPos
        // call, including printerInit and all printing in IPosCargoPrintTask. Its results are only
        // logged.
        iPosCallback = new IPosPrinterCallback.Stub() {

            @Override
            public void onRunResult(boolean isSuccess) throws RemoteException {
                Log.i(TAG, "result:" + isSuccess + "\n");
            }

            @Override
            public void onReturnString(String value) throws RemoteException {
                Log.i(TAG, "result:" + value + "\n");
            }
        };

        // Bind the IPos printer service
        Intent intent = new Intent();
        intent.setPackage("com.iposprinter.iposprinterservice");
        intent.setAction("com.iposprinter.iposprinterservice.IPosPrintService");
        // The bind is attempted on every device. mIPosPrinterService stays null until
        // connectService.onServiceConnected runs, and IPosCargoPrintTask, printerInit and
        // getPrinterStatus all dereference it.
        bindService(intent, connectService, Context.BIND_AUTO_CREATE);

        // Listen for IPos printer status broadcasts
        IntentFilter printerStatusFilter = new IntentFilter();
        printerStatusFilter.addAction(PRINTER_NORMAL_ACTION);
        printerStatusFilter.addAction(PRINTER_PAPERLESS_ACTION);
        printerStatusFilter.addAction(PRINTER_PAPEREXISTS_ACTION);
        printerStatusFilter.addAction(PRINTER_THP_HIGHTEMP_ACTION);
        printerStatusFilter.addAction(PRINTER_THP_NORMALTEMP_ACTION);
        printerStatusFilter.addAction(PRINTER_MOTOR_HIGHTEMP_ACTION);
        printerStatusFilter.addAction(PRINTER_BUSY_ACTION);
        // Registered with the seven status actions added above. onDestroy unregisters this
        // receiver, so a registration here needs the matching call there.
        registerReceiver(IPosPrinterStatusListener, printerStatusFilter);

        handlerTP = new MyHandlerTP();

        // The battery filter feeds printReceive. ACTION_BATTERY_CHANGED is a sticky broadcast, so
        // the receiver gets the last battery state as soon as it is registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction("android.intent.action.BATTERY_CAPACITY_EVENT");
        registerReceiver(printReceive, filter);
    }

    // Releases what onCreate registered and bound.
    @Override
    protected void onDestroy() {
        unregisterReceiver(IPosPrinterStatusListener);
        unregisterReceiver(printReceive);
        unbindService(connectService);
        // Must match the test in onCreate. unbindService throws IllegalArgumentException for a
        // connection that was never bound.
        if (Build.MANUFACTURER.toLowerCase().equals("mobiwire") && Build.MODEL.equals("MP3_Plus")) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    // Builds an explicit intent for the CsPrinter AIDL service from a package and an action.
    // bindService rejects implicit service intents on current Android versions.
    private Intent getPrintIntent() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.START_PRINTER_SERVICE_AIDL");
        intent.setPackage("com.sagereal.CsPrinter");
        return intent;
    }

    // Reads Printer.getPaperStatus. A value of 0 toasts sNoPaper and a value of 2 toasts "Paper
    // Error", except on the first device name tested in onSuccess, which prints through its own
    // helper. Any other value shows nothing. pass starts true and no branch sets it false, so the
    // result is true and textViewSubmit always goes on to validate the field; the paper state is
    // reported only through the toasts.
    @SuppressLint("MissingPermission")
    public boolean checkPaper() {
        boolean pass = true;
        String deviceName = AppConstants.getDeviceName(this);
        int paper = printer.getPaperStatus();
        if (paper != 0) {
            if (paper == 2 && !deviceName.equals("SUNMI")) {
                Toast.makeText(this, "Paper Error", Toast.LENGTH_SHORT).show();
            }
        } else if (!deviceName.equals("SUNMI")) {
            Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
        }

        if (deviceName.toLowerCase().equals("mobiwire")) {
            pass = true;
        }
        return pass;

    }

    // Runs on every return to the foreground, including after the locale settings screen that this
    // method opens is closed.
    @Override
    protected void onResume() {
        super.onResume();

        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());

        // Compares the display name of the default locale with "English". For any other language
        // it sets the default locale to English and opens the system locale settings as a new
        // task.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            // After this call the default locale is English, so later resumes in this process pass
            // the check unless the default is changed again. For example, with a French default,
            // getDisplayLanguage returns "français", which triggers the toast and the settings
            // screen.
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    // Needs fine or coarse location permission and returns without registering anything when
    // neither is granted. It registers this activity for GPS updates at 5000 ms or 5 m. If GPS is
    // on, it also starts AppLocationManager from a 0,0 point, whose result arrives in
    // setLocationResponse; if GPS is off, it opens the location settings screen.
    private void getCurrentLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(PrintTicketActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(PrintTicketActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Requested before the provider check, so updates start arriving through onLocationChanged
        // once GPS is turned on, even though this pass took the settings branch.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Ask the user to enable GPS
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            LatLng sourceLatLng = new LatLng(0.0, 0.0);
            appLocationManager = new AppLocationManager(PrintTicketActivity.this, sourceLatLng, this);
            appLocationManager.startLocationManager();
            appLocationManager.onConnected(bundle);
        }
    }

    // Submit click. checkPaper runs first, then the field is checked with equals(""). An empty
    // field shows sTicketNoError and sends nothing. Whitespace is not trimmed, so a field holding
    // only spaces is sent as the ticket number.
    @OnClick(R.id.textViewSubmit)
    void textViewSubmit() {
        if (checkPaper()) {
            if (editTextTP.getText().toString().equals("")) {
                editTextTP.setError(sTicketNoError);
            } else {
                onGetTicketDetails();
            }
        }
    }

    // Runs only when AppConstants.isConnected reports a connection, otherwise it toasts
    // sNoInternet. It computes two hashes, logs the request values, and enqueues the Retrofit
    // call. Retrofit delivers the callback on the main thread, so the code after a successful
    // lookup, including onSuccess and every layout except the IPos task, runs there.
    private void onGetTicketDetails() {
        if (AppConstants.isConnected(this)) {
            // Read again here so each request carries current values rather than those captured in
            // onCreate.
            sIMEI = AppConstants.getIMEI(this);
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();

            // The dialog opened here is closed by hideProgress in the callback branches below, or
            // by onPause if the activity leaves the foreground first.
            showProgress();

            // Taken verbatim from the field. The same value goes into both hashes and the request,
            // and stays in sTicketNo for the layouts.
            sTicketNo = editTextTP.getText().toString();
            String lang = AppConstants.Preferences.getStringPreference(getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE);
            String currentLang = "";

            // Only the stored value "en" maps to "0". Every other stored value, for any other
            // language, maps to "1".
            if (lang.equals("en")) {
                currentLang = "0";
            } else {
                currentLang = "1";
            }

            String sKey = null;

            // sKey = calculateHash(AuthKey, MD5(SHA512(agentId + OWNER_ID + AuthKey + ticket +
            // salt literal))). Any change to the parts or their order changes the key sent as the
            // first request argument. If hashing throws, sKey stays null and the request is still
            // sent.
            try {
                sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + sTicketNo + "DUPLICATE_TICKET_SALT")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // A fixed 12-part concatenation ending in a salt literal. The coordinates are whatever
            // strings the fields hold now, "0.0" until a location callback has run, and the same
            // strings are sent as separate request fields.
            String apiKey = AppConstants.Status.OWNER_ID + agent.getsAgentId() + sTicketNo + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + currentLang + "API_KEY_SALT";
            try {
                // Same hash chain as sKey, applied to the longer string. The result is kept in the
                // sApiKey field and passed to the request below.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(apiKey)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // getDuplicateTickets takes its arguments by position, so this order must follow its
            // parameter list. AuthKey is converted to its decimal string.
            Call<DuplicateTicketDetails> call = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class).getDuplicateTickets(sKey, sIMEI, agent.getsAgentId(), sTicketNo, sLatitude, sLongitude, sIP, AppConstants.Status.OWNER_ID, String.valueOf(AuthKey), sApiKey, sAppVersion, AppConstants.Status.FROM, AppConstants.Status.PLATFORM, currentLang);


            // call.request() only builds the request object and does not send it, so logging the
            // URL here neither starts nor duplicates the call.
            Log.d("Log", "Duplicate Ticket URL : " + call.request().url());
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "Agent Id : " + agent.getsAgentId());
            Log.d("Log", "Ticket No : " + sTicketNo);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "OWNER ID : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);

            call.enqueue(new retrofit2.Callback<DuplicateTicketDetails>() {
                @Override
                public void onResponse(Call<DuplicateTicketDetails> call, Response<DuplicateTicketDetails> response) {
                    // An HTTP error status carries no body.
                    if (response.body() == null) {
                        hideProgress();
                        Toast.makeText(PrintTicketActivity.this, getString(R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The body is turned back into JSON with Gson only to log it. A JSONException
                    // toasts its message but does not stop the status handling below.
                    try {
                        Gson gson = new Gson();
                        JSONObject jsonObject = new JSONObject(gson.toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);
                    } catch (JSONException e) {
                        Toast.makeText(PrintTicketActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    // The status is compared as a number. SUCCESS continues toward printing, 405
                    // logs the agent out, and any other status only toasts the server message.
                    if (response.body().getsStatus() == AppConstants.Status.SUCCESS) {

                        // These fields are stored before onSuccess because the layout methods read
                        // them, not the response passed to this callback.
                        duplicateTicketDetails = response.body();
                        sBookingType = duplicateTicketDetails.getsBookingType();

                        Log.d("tagsssss", "onResponse: agenbtr name => " + duplicateTicketDetails.getsBookedBy());

                        duplicateTicket = duplicateTicketDetails.getDuplicateTicket();

                        // Keeps the text after the first comma of the logo string. For "a,b,c",
                        // split gives ["a", "b", "c"] and only "b" is kept. A non-empty logo
                        // without a comma makes strings[1] throw ArrayIndexOutOfBoundsException
                        // here, outside any try.
                        if (duplicateTicket.getApp_logo() != null && !TextUtils.isEmpty(duplicateTicket.getApp_logo())) {
                            String[] strings = duplicateTicket.getApp_logo().split(",");
                            app_logo = strings[1];
                        }

                        // Printing starts only when the ticket status is the string "1". Otherwise
                        // nothing prints, but the server message is still toasted below.
                        if (duplicateTicketDetails.getsTicketStatus().equals("1")) {
                            onSuccess();
                        }

                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getsStatus() == 405) {

                        Toast.makeText(PrintTicketActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                        // A 405 status clears the stored agents and standing buses and the saved
                        // username and password, then opens LoginActivity.
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_ACTIVITY_CLEAR_TOP removes this activity only if LoginActivity is
                        // already below it in the task. This activity does not call finish itself.
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Reached after the success, 405 and other-status branches alike, so the
                    // dialog closes in all three.
                    hideProgress();
                }

                // Called for network or conversion failures. The message is prefixed with "" so
                // that a null message is toasted as the text "null".
                @Override
                public void onFailure(Call<DuplicateTicketDetails> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(PrintTicketActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    // Receives the codes posted by IPosPrinterStatusListener and the delayed re-initialisation
    // posted from this switch. MSG_IS_NORMAL refreshes printerStatus over binder, paper-out and
    // motor-heat reset loopPrintFlag, MSG_MOTOR_HIGH_TEMP_INIT_PRINTER re-initialises the printer,
    // and every other code falls to default and is ignored.
    private HandlerUtils.IHandlerIntent iHandlerIntent = new HandlerUtils.IHandlerIntent() {
        @Override
        public void handlerIntent(Message msg) {
            switch (msg.what) {
                case MSG_IS_NORMAL:
                    getPrinterStatus();
                    break;
                case MSG_PAPER_LESS:
                    loopPrintFlag = DEFAULT_LOOP_PRINT;
                    break;
                case MSG_MOTOR_HIGH_TEMP:
                    // Stop printing and re-initialise the printer after it cools down
                    loopPrintFlag = DEFAULT_LOOP_PRINT;

                    // Schedules MSG_MOTOR_HIGH_TEMP_INIT_PRINTER after 180 * 1000 = 180000 ms, or
                    // three minutes. Each motor-heat broadcast schedules another, so repeated
                    // broadcasts queue several re-initialisations.
                    handler.sendEmptyMessageDelayed(MSG_MOTOR_HIGH_TEMP_INIT_PRINTER, 180 * 1000);
                    break;
                case MSG_MOTOR_HIGH_TEMP_INIT_PRINTER:
                    // printerInit hands the binder call to the thread pool, so this handler
                    // returns immediately.
                    printerInit();
                    break;
                default:
                    break;
            }
        }
    };

    private HandlerUtils.MyHandler handler;

    // Sends printerInit with iPosCallback from a ThreadPoolManager task rather than the caller's
    // thread. It relies on mIPosPrinterService having been connected by connectService. A
    // RemoteException is only printed.
    public void printerInit() {
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    mIPosPrinterService.printerInit(iPosCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Makes a synchronous binder call on the calling thread, which is the handler's thread when
    // MSG_IS_NORMAL arrives. The value is cached in printerStatus. After a RemoteException the
    // previous cached value is returned unchanged.
    public int getPrinterStatus() {
        try {
            printerStatus = mIPosPrinterService.getPrinterStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return printerStatus;
    }

    MyHandlerTP handlerTP;

    // handleMessage is empty, so any message sent to handlerTP is dropped.
    @SuppressLint("HandlerLeak")
    private class MyHandlerTP extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }

    // Connection to the IPos printer service
    private ServiceConnection connectService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder for calls. Before this runs, and again after
            // onServiceDisconnected, the field is null and any IPos call would throw
            // NullPointerException.
            mIPosPrinterService = IPosPrinterService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIPosPrinterService = null;
        }
    };

    private IPosPrinterService mIPosPrinterService;
    private IPosPrinterCallback iPosCallback = null;

    // Message codes 1 to 10 are handler messages; all but MSG_MOTOR_HIGH_TEMP_INIT_PRINTER are
    // posted by IPosPrinterStatusListener. They are distinct values, because iHandlerIntent
    // switches on them.
    private final int MSG_TEST = 1;
    private final int MSG_IS_NORMAL = 2;
    private final int MSG_IS_BUSY = 3;
    private final int MSG_PAPER_LESS = 4;
    private final int MSG_PAPER_EXISTS = 5;
    private final int MSG_THP_HIGH_TEMP = 6;
    private final int MSG_THP_TEMP_NORMAL = 7;
    private final int MSG_MOTOR_HIGH_TEMP = 8;
    private final int MSG_MOTOR_HIGH_TEMP_INIT_PRINTER = 9;
    private final int MSG_CURRENT_TASK_PRINT_COMPLETE = 10;

    // These are the values of loopPrintFlag. DEFAULT_LOOP_PRINT is also the field's initial value.
    private final int MULTI_THREAD_LOOP_PRINT = 1;
    private final int INPUT_CONTENT_LOOP_PRINT = 2;
    private final int DEMO_LOOP_PRINT = 3;
    private final int PRINT_DRIVER_ERROR_TEST = 4;
    private final int DEFAULT_LOOP_PRINT = 0;

    // Last value read by getPrinterStatus. It starts at 0, the same value as PRINTER_NORMAL.
    private int printerStatus = 0;
    private final int PRINTER_NORMAL = 0;
    private int loopPrintFlag = DEFAULT_LOOP_PRINT;

    private byte loopContent = 0;
    private int printDriverTestCount = 0;

    // Actions broadcast by the IPos service. The first seven are added to the filter in onCreate.
    // Their strings must match the service exactly, since the receiver compares them with equals.
    private final String PRINTER_NORMAL_ACTION = "com.iposprinter.iposprinterservice.NORMAL_ACTION";
    private final String PRINTER_PAPERLESS_ACTION = "com.iposprinter.iposprinterservice.PAPERLESS_ACTION";
    private final String PRINTER_PAPEREXISTS_ACTION = "com.iposprinter.iposprinterservice.PAPEREXISTS_ACTION";
    private final String PRINTER_THP_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_HIGHTEMP_ACTION";
    private final String PRINTER_THP_NORMALTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_NORMALTEMP_ACTION";
    private final String PRINTER_MOTOR_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.MOTOR_HIGHTEMP_ACTION";
    private final String PRINTER_BUSY_ACTION = "com.iposprinter.iposprinterservice.BUSY_ACTION";
    private final String PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION = "com.iposprinter.iposprinterservice.CURRENT_TASK_PRINT_COMPLETE_ACTION";
    // Maps each known action to its MSG_ code and posts it with zero delay, so the work runs after
    // onReceive returns rather than inside it. An unrecognised action posts MSG_TEST, which
    // iHandlerIntent drops through its default case.
    private BroadcastReceiver IPosPrinterStatusListener = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is logged and dropped before any equals call could
            // throw.
            if (action == null) {
                Log.d(TAG, "IPosPrinterStatusListener onReceive action = null");
                return;
            }
            Log.d(TAG, "IPosPrinterStatusListener action = " + action);

            if (action.equals(PRINTER_NORMAL_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_IS_NORMAL, 0);
            } else if (action.equals(PRINTER_PAPERLESS_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_PAPER_LESS, 0);
            } else if (action.equals(PRINTER_BUSY_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_IS_BUSY, 0);
            } else if (action.equals(PRINTER_PAPEREXISTS_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_PAPER_EXISTS, 0);
            } else if (action.equals(PRINTER_THP_HIGHTEMP_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_THP_HIGH_TEMP, 0);
            } else if (action.equals(PRINTER_THP_NORMALTEMP_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_THP_TEMP_NORMAL, 0);
            } else if (action.equals(PRINTER_MOTOR_HIGHTEMP_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_MOTOR_HIGH_TEMP, 0);
            } else if (action.equals(PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_CURRENT_TASK_PRINT_COMPLETE, 0);
            } else {
                handler.sendEmptyMessageDelayed(MSG_TEST, 0);
            }
        }

    };
    private boolean LowBattery = false;


    // Battery broadcasts
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private final BroadcastReceiver printReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a String throws NullPointerException for a null action. The filter
            // registered in onCreate delivers only the two actions handled here.
            switch (action) {
                case Intent.ACTION_BATTERY_CHANGED:
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                    break;
                case "android.intent.action.BATTERY_CAPACITY_EVENT":
                    int actions = intent.getIntExtra("action", 0);
                    int levels = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    // LowBattery becomes true only when the "action" extra is 0 and the level
                    // extra is below 1. For example, action 0 with level 0 sets true, while action
                    // 0 with level 5, or any non-zero action, sets false. Missing extras default
                    // to 0, so an event carrying neither extra sets it true.
                    if (actions == 0) {
                        if (levels < 1) {
                            LowBattery = true;
                        } else {
                            LowBattery = false;
                        }
                    } else {
                        LowBattery = false;
                    }
                    break;

            }

        }
    };

    // Static, so one value is shared by all instances of this activity and outlives any single
    // one. serviceConnection sets it on connect and clears it on disconnect.
    public static PrinterInterface printInterfaceService;

    /**
     * Connection to the built-in printer AIDL service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        // Android calls this when the service's process is lost, not on unbindService, so the
        // toast appears only for an unexpected loss.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("TestApp ", "aidl connect fail");
            Toast.makeText(PrintTicketActivity.this,"Failed",Toast.LENGTH_SHORT).show();
            printInterfaceService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("TestApp", "aidl connect success");
            printInterfaceService = PrinterInterface.Stub.asInterface(service);
        }
    };

    // Connection for the IWoyouService bound by connectPrinter. On connect it stores the binder
    // and prints at once from sBookingType and duplicateTicketDetails, so it may only be bound
    // after a successful lookup. On disconnect it binds again through connectPrinter, which prints
    // again when the new connection arrives.
    ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
            Toast.makeText(PrintTicketActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();
            // Same dispatch as the first branch of onSuccess, including the requirement that
            // sBookingType be non-null.
            if (sBookingType.equals("0")) {
                onPrintSunmiNormalTicket(duplicateTicketDetails.getDuplicateTicket());
            } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                onPrintSunmiStandingTicket(duplicateTicketDetails.getDuplicateTicket());
            } else {
                onPrintSunmiCargoTicket(duplicateTicketDetails.getDuplicateTicket());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(PrintTicketActivity.this, "Printer Disconnected", Toast.LENGTH_SHORT).show();
            connectPrinter();
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }

        @Override
        public void onNullBinding(ComponentName name) {

        }
    };

    private IWoyouService woyouService = null;

    /**
     * callback for printing images and text
     */
    ICallback callback = new ICallback.Stub() {

        @Override
        public void onRunResult(final boolean isSuccess) throws RemoteException {
            Toast.makeText(PrintTicketActivity.this, "Success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReturnString(final String result) throws RemoteException {
            Toast.makeText(PrintTicketActivity.this, "Error While Printing : " + result, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
        }

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    // Called from the Retrofit callback on the main thread, after the response fields are set. The
    // device name is read once, and at most one layout or task is started.
    private void onSuccess() {
        Log.d("tagssss", "onSuccess: bookingtype=> " + sBookingType);
        String deviceName = AppConstants.getDeviceName(PrintTicketActivity.this);

        // The first device-name check routes to the SunmiPrintHelper methods. The second name with
        // the model tested below routes to CsPrinter. Other models under that second name go to
        // onPrint and Printer. A third name routes to the IPos service through onPrintQ1Q2. A device
        // name that matches none of these prints nothing, although the lookup succeeded and its
        // message is still shown.
        if (deviceName.equals("SUNMI")) {
            if (sBookingType.equals("0")) {
                onPrintSunmiNormalTicket(duplicateTicketDetails.getDuplicateTicket());
            } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                onPrintSunmiStandingTicket(duplicateTicketDetails.getDuplicateTicket());
            } else {
                onPrintSunmiCargoTicket(duplicateTicketDetails.getDuplicateTicket());
            }

        } else if (deviceName.toLowerCase().equals("mobiwire")) {

            // Only the exact model string tested here uses CsPrinter, matching onCreate, which
            // sets up CsPrinter and binds its service only for this model.
            String model = Build.MODEL;

            if (model.equals("MP3_Plus")) {
                if (sBookingType.equals("0")) {
                    onMobiPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                    onMobiPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                } else {
                    onMobiPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                }
            } else {

                // Default Print

                onPrint();

            }
        } else if (deviceName.toLowerCase().equals("alps")) {
            // This path does not look at sBookingType. IPosCargoPrintTask always prints the cargo
            // receipt layout, and it never calls printReturn or onSuccessPrint, so the ticket
            // field keeps its text.
            onPrintQ1Q2(duplicateTicketDetails.getDuplicateTicket());
        }
    }

    // Runs the IPos binder calls on AsyncTask's background thread and reads duplicateTicket,
    // duplicateTicketDetails, app_logo, accessRoles and the bound labels from the activity. Every
    // text call uses font "ST" at size 24 with iPosCallback, whose results are only logged.
    private class IPosCargoPrintTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                String dateTime = simpleDateFormat.format(calendar.getTime());

                // The header is decoded from Base64 to UTF-8 and each line of its getCenterText
                // result is sent at size 24. A decoding or charset failure is printed to the stack
                // trace and the receipt continues.
                byte[] headerBytes = Base64.decode("", Base64.DEFAULT);
                try {
                    String header = new String(headerBytes, "UTF-8");
                    getCenterText(header);
                    List<String> headerLines = getCenterText(header);
                    for (int i = 0; i < headerLines.size(); i++) {
                        mIPosPrinterService.printSpecifiedTypeText(headerLines.get(i), "ST", 24, iPosCallback);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                List<String> messages = new ArrayList<>();

                // Chooses the logo by the same rule as onPrintSunmiCargoTicket, and a newline
                // follows whichever bitmap is printed.
                if (TextUtils.isEmpty(app_logo)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
                    mIPosPrinterService.printBitmap(1, 12, bitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                } else {
                    // Base64 encoded logo
                    byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
                    // Scales the decoded logo to 330 by 75 pixels without filtering. A payload
                    // that BitmapFactory cannot decode gives null, which createScaledBitmap
                    // rejects with an exception that the RemoteException handler does not catch.
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length), 330, 75, false);
                    mIPosPrinterService.printBitmap(1, 12, bitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                }
                // The slogan is printed only when non-empty, as one or more centered lines.
                if (!TextUtils.isEmpty(duplicateTicket.getSlogan())) {
                    List<String> slogans = getCenterText(duplicateTicket.getSlogan());
                    for (int i = 0; i < slogans.size(); i++) {
                        mIPosPrinterService.printSpecifiedTypeText(slogans.get(i), "ST", 24, iPosCallback);
                    }
                }

                mIPosPrinterService.printSpecifiedTypeText("Cargo Receipt", "ST", 24, iPosCallback);

                // Each line starts with "\n", so labels and dashed separators each begin a new
                // line of output.
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTicketNoL + " : " + duplicateTicket.getsTicketId() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sCargoBusName + " " + duplicateTicket.getsBusName() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sJourneyRoute + " " + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTravelDate + " " + duplicateTicket.getsTravelDateTime(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\nAmount : " + duplicateTicketDetails.getsFinalFare() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Sender_details + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Sender_name + " :" + duplicateTicket.getsSenderName() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Sender_Phone_No + ":" + duplicateTicket.getsSenderMob() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\nReciver Name:" + duplicateTicket.getsReceiverName() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Receiver_Phone_No + ":" + duplicateTicket.getsReceiverMob() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + cargo_name + ":" + duplicateTicket.getsCargoName() + "", "ST", 24, iPosCallback);
                DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                mIPosPrinterService.printSpecifiedTypeText("\n" + cargo_weight + ":" + duplicateTicket.getsCargoWeight() + "Kg", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + cargo_value + ":" + duplicateTicket.getsCargoValue() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n------------------------", "ST", 24, iPosCallback);
                // The label is read from resources here rather than from the bound agent_name
                // field, but both come from the same resource. The value is the booked-by name
                // from the response, not the local agent.
                mIPosPrinterService.printSpecifiedTypeText("\n" + getResources().getString(R.string.agent_name) + ":" + duplicateTicketDetails.getsBookedBy() + "", "ST", 24, iPosCallback);
                // The company name comes from the locally stored access roles, while the phone on
                // the next line comes from the ticket.
                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_company + ":" + accessRoles.getsCompanyName() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + company_phone + ":" + duplicateTicket.getsBusCompanyPhone() + "", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n------------------------", "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);

                // QR payload is the ticket id, "*", then the booking time. This is the same shape
                // as onPrintSunmiCargoTicket, but that layout starts with the booking id instead
                // of the ticket id.
                String data = duplicateTicket.getsTicketId() + "*" + duplicateTicketDetails.getsBookingTime();
                mIPosPrinterService.printSpecifiedTypeText("\n------------------------", "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);

                mIPosPrinterService.printQRCode(data, 10, 1, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n------------------------", "ST", 24, iPosCallback);

                // A non-empty web URL from the ticket replaces the built-in address. Either is
                // followed by "|" and the booking time; onPrintSunmiCargoTicket appends the travel
                // date-time there instead.
                if (!TextUtils.isEmpty(duplicateTicket.getWeb_url())) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getWeb_url() + "" + "|" + duplicateTicketDetails.getsBookingTime(), "ST", 24, iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "http://www.transitco.example" + "|" + duplicateTicketDetails.getsBookingTime(), "ST", 24, iPosCallback);
                }


                List<String> versionList = getCenterText(sAppVersionPrint);
                for (int i = 0; i < versionList.size(); i++) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + versionList.get(i), "ST", 24, iPosCallback);
                }

                // The footer is decoded and printed like the header, except that each line is
                // prefixed with "\n".
                byte[] footerBytes = Base64.decode("", Base64.DEFAULT);
                try {
                    String footer = new String(footerBytes, "UTF-8");
                    List<String> footerLines = getCenterText(footer);
                    Log.d("Log", "Footer : " + footer);
                    for (int i = 0; i < footerLines.size(); i++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + footerLines.get(i), "ST", 24, iPosCallback);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", 24, iPosCallback);
                // Start printing the buffered content
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);

            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Returned even after a caught RemoteException, and onPostExecute ignores the result,
            // so a failure shows no message.
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


        }
    }

    /// Q1, Q2

    private void onPrintQ1Q2(DuplicateTicket duplicateTicket) {
        // Starts a new task on every call, since an AsyncTask instance can run execute only once.
        // The parameter is not passed in; the task reads the duplicateTicket field.
        new IPosCargoPrintTask().execute("Printing");
    }

    // Maps Printer.getCurrentPrinterStatus through CurrentPrinterStatusEnum.fromCode and acts on
    // the result. OK prints only when no operation is running and voltageCheck passes. Low power
    // toasts a warning and still prints. No paper, no reaction and read failure only toast. Any
    // other status does nothing.
    private void onPrint() {
        CurrentPrinterStatusEnum printerStatusEnum = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());
        switch (printerStatusEnum) {
            case PRINTER_STATUS_OK:
                // While another print is in progress this toasts sIsPrinterOperation and prints
                // nothing; the agent has to submit again.
                if (printer.isPrinterOperation()) {
                    Toast.makeText(this, sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                } else {
                    if (printer.voltageCheck()) {
                        if (sBookingType.equals("0")) {
                            onPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                        } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                            onPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                        } else {
                            onPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                        }
                    } else {
                        Toast.makeText(this, sVoltageError, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(this, sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(this, sGetFail, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(this, sLowPower, Toast.LENGTH_SHORT).show();
                if (sBookingType.equals("0")) {
                    onPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                    onPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                } else {
                    onPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                }
                break;
            default:
                break;
        }
    }

    // Seated layout on Printer: logo, banner, booking and bus lines, route, times, fares,
    // passengers, an optional getsTRAID block, agents, a QR of the ticket id, then centered footer
    // lines. The second printText argument is 1 for ordinary lines and 2 for the banner, times and
    // seat lines.
    private void onPrintNormalTicket(DuplicateTicket duplicateTicket) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(bitmap, 2);
            printer.printText("");

            List<String> data = new ArrayList<>();

            // A banner of 16 or more characters is printed as is. A shorter one is centered by
            // getCenterTextLarge at 16 columns, so a 10-character banner gets (16 - 10) / 2 = 3
            // leading spaces. An empty banner yields an empty list, text.get(0) throws, and the
            // catch at the end stops the print.
            if (Duplicate_Copy.length() >= 16) {
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                List<String> text = getCenterTextLarge(Duplicate_Copy);
                printer.printText(text.get(0), 2, false);
            }
            printer.printText("");

            List<String> busName = getCenterText("TRANSITCO BUS");
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + duplicateTicket.getsTicketId(), 1, false);
            printer.printText(sBusNameL + " " + duplicateTicket.getsBusName(), 1, false);
            printer.printText(bus_no + " " + duplicateTicket.getsPlateNo(), 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText(from + " " + duplicateTicket.getsFromStation(), 1, false);
            printer.printText(to + " " + duplicateTicket.getsToStation(), 1, false);
            // The via line appears only when the value is non-empty. A null value would throw on
            // equals and end the print through the catch.
            if (!duplicateTicket.getsVia().equals("")) {
                printer.printText(sVia + " : " + duplicateTicket.getsVia(), 1, false);
            }
            printer.printText(boarding_point + " : " + duplicateTicket.getsBoardingPoint(), 1, false);
            printer.printText(dropping_point + " : " + duplicateTicket.getsDropping(), 1, false);
            printer.printText(sTravelDate, 1, false);
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);
            printer.printText(sReportingTime, 1, false);
            // Keeps everything after the first 11 characters of the reporting time. For example, a
            // 16-character value prints its last 5. A value shorter than 11 characters throws
            // StringIndexOutOfBoundsException and ends the print.
            printer.printText(duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 2, false);
            printer.printText(sArrivalTimeLabel, 1, false);
            // Arrival prints "NA" when the travel date-time is exactly 10 characters long, and the
            // arrival value from the ticket otherwise.
            if (duplicateTicket.getsTravelDateTime().length() == 10) {
                printer.printText("NA", 2, false);
            } else {
                printer.printText(duplicateTicket.getsArrivalDateTime(), 2, false);
            }

            printer.printText("--------------------------------", 1, false);

            // This local list hides the field of the same name. Its size is the passenger count
            // printed on the next line.
            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            printer.printText(Number_of_passengers + " : " + printDetailsArrayList.size(), 1, false);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());

            // Single fare prints the ticket's total fare and total fare prints the booking's final
            // fare, so a booking of several tickets shows different amounts on the two lines.
            printer.printText(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 1, false);

            printer.printText(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);

            printer.printText("--------------------------------", 1, false);

            printer.printText(Passenger_Details, 1, false);
            printer.printText(Phone_No + " +" + duplicateTicket.getsSenderMob(), 1, false);
            printer.printText(Seat_Numbers + "-" + name + ": ", 1, false);

            // A blank or whitespace-only name prints as "STANDING PASSENGER". A seat id equal to
            // "STND" prints at size 1 and every other seat line at size 2.
            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                if (seatId.equals("STND")) {
                    printer.printText(seatId + " - " + name, 1, false);
                } else {
                    printer.printText(seatId + " - " + name, 2, false);
                }
            }
            // The getsTRAID separator and line print only for a non-empty value.
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                printer.printText("--------------------------------", 1, false);
                printer.printText(tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 1, false);
            }

            printer.printText("--------------------------------", 1, false);
            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            // The issuing agent is shown by username from the local roles here. The
            // SunmiPrintHelper and standing layouts print getsAgentName instead.
            printer.printText(agent_name + " : " + agent.getsAgentUsername(), 1, false);

            printer.printText(print_end_message, 1, false);

            printer.printText("--------------------------------", 1, false);
            printer.printText("");
            Bitmap mBitmap = null;
            String inputValue = duplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            // ZXing encodes the ticket id as a 384 by 384 QR matrix. On WriterException, mBitmap
            // stays null and is still passed to print32Bitmap.
            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(inputValue, BarcodeFormat.QR_CODE, 384, 384);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                mBitmap = barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            printer.print32Bitmap(mBitmap);

            printer.printText("");
            printer.printText("");

            List<String> poweredByList = getCenterText("Powered By Transitco");
            for (int i = 0; i < poweredByList.size(); i++) {
                printer.printText(poweredByList.get(i), 1, false);
            }
            List<String> dateTimeList = getCenterText(dateTime);
            for (int i = 0; i < dateTimeList.size(); i++) {
                printer.printText(dateTimeList.get(i), 1, false);
            }

            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                printer.printText(versionList.get(i), 1, false);
            }
            // Without READ_PHONE_STATE the method returns here. The serial, the final feeds,
            // printEndLine and the return-leg step are all skipped, and the ticket field is not
            // cleared.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Build.getSerial is used from API level O (26) upward, where it requires
            // READ_PHONE_STATE. Older levels read the Build.SERIAL field.
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            List<String> serialList = getCenterText(serial);
            for (int i = 0; i < serialList.size(); i++) {
                printer.printText(serialList.get(i), 1, false);
            }

            printer.printText("");
            printer.printText("");

            printer.printEndLine();
            // getReturnDuplicateTicket must return an object here. A ticket id on it opens
            // printReturn's dialog; otherwise the field is cleared. While the dialog is open,
            // onSuccessPrint has not yet run for this first copy.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }

        } catch (Exception e) {
            // Any exception stops the layout where it occurred and is only printed to the stack
            // trace. Lines already sent are not taken back and no toast appears.
            e.printStackTrace();
        }
    }

    // Seated ticket on CsPrinter. It has the fields of onPrintNormalTicket except the boarding and
    // dropping points, with separators of 40 dashes for the wider line. The bus name uses the bold parameter set. The bundled logo
    // follows "Powered By" near the end instead of heading the ticket.
    private void onMobiPrintNormalTicket(DuplicateTicket duplicateTicket) {

        try {


            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            // Ordinary lines all pass the same six trailing values (0, 0, 1, 0, false, false).
            // Only the bus-name line differs.
            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            List<String> data = new ArrayList<>();

            // Same banner rule as onPrintNormalTicket, but getCenterTextLarge uses 20 columns on
            // this model, so a 10-character banner gets (20 - 10) / 2 = 5 spaces. The cutoff stays
            // at 16, so a banner of 16 to 19 characters is printed without padding.
            if (Duplicate_Copy.length() >= 16) {
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            } else {
                List<String> text = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm("" + text.get(0), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            List<String> busName = getCenterText("TRANSITCO BUS");
            // The bus name is printed alone, without the sBusNameL label.
            CsPrinter.printText_FullParm("" + duplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);
            CsPrinter.printText_FullParm("" + bus_no + " " + duplicateTicket.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + sTicketNoL + " " + duplicateTicket.getsTicketId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("" + from + " " + duplicateTicket.getsFromStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + to + " " + duplicateTicket.getsToStation(), 0, 0, 1, 0, false, false);
            if (!duplicateTicket.getsVia().equals("")) {
                CsPrinter.printText_FullParm("" + sVia + " : " + duplicateTicket.getsVia(), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("" + sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + duplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + sReportingTime, 0, 0, 1, 0, false, false);
            // Same rule as the Printer layouts: the first 11 characters are dropped, and a shorter
            // value ends the print through the catch.
            CsPrinter.printText_FullParm("" + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + sArrivalTimeLabel, 0, 0, 1, 0, false, false);
            if (duplicateTicket.getsTravelDateTime().length() == 10) {
                CsPrinter.printText_FullParm("" + "NA", 0, 0, 1, 0, false, false);
            } else {
                CsPrinter.printText_FullParm("" + duplicateTicket.getsArrivalDateTime(), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            CsPrinter.printText_FullParm(Number_of_passengers + " : " + printDetailsArrayList.size(), 0, 0, 1, 0, false, false);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());


            CsPrinter.printText_FullParm(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(Passenger_Details, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Phone_No + " +" + duplicateTicket.getsSenderMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + Seat_Numbers + "-" + name + ": ", 0, 0, 1, 0, false, false);

            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                // Both branches print identically here, so "STND" seats look the same as numbered
                // seats on this printer.
                if (seatId.equals("STND")) {
                    CsPrinter.printText_FullParm("" + seatId + " - " + name, 0, 0, 1, 0, false, false);

                } else {
                    CsPrinter.printText_FullParm("" + seatId + " - " + name, 0, 0, 1, 0, false, false);
                }
            }
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
                CsPrinter.printText_FullParm("" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + agent_name + " : " + agent.getsAgentUsername(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            Bitmap mBitmap = null;
            String inputValue = duplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(inputValue, BarcodeFormat.QR_CODE, 384, 384);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                mBitmap = barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // CsPrinter.printBitmap takes the activity as context. The QR bitmap is null if
            // encoding failed above.
            CsPrinter.printBitmap(this, mBitmap);

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // getCenterText uses 40 columns on this model, so "Powered By" (10 characters) gets
            // (40 - 10) / 2 = 15 leading spaces.
            List<String> poweredByList = getCenterText("Powered By");
            for (int i = 0; i < poweredByList.size(); i++) {
                CsPrinter.printText_FullParm(poweredByList.get(i), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            CsPrinter.printBitmap(this, bitmap);

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            List<String> dateTimeList = getCenterText(dateTime);
            for (int i = 0; i < dateTimeList.size(); i++) {
                CsPrinter.printText_FullParm(dateTimeList.get(i), 0, 0, 1, 0, false, false);
            }

            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                CsPrinter.printText_FullParm(versionList.get(i), 0, 0, 1, 0, false, false);
            }
            // Missing READ_PHONE_STATE ends the layout here, before the serial, the return-leg
            // check and onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            List<String> serialList = getCenterText(serial);
            for (int i = 0; i < serialList.size(); i++) {
                CsPrinter.printText_FullParm(serialList.get(i), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // No printEndLine equivalent is sent on this printer; the two "\n" lines above end the
            // ticket before the return-leg check.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return-leg copy on Printer with the fields of onPrintNormalTicket, but the bus name leads at
    // size 2 without its label and the bundled logo follows "Powered By" near the end. It ends with
    // onSuccessPrint only, so printing a return leg never opens another return dialog.
    private void onPrintReturnNormalTicket(DuplicateTicket duplicateTicket) {
        // Reached from printReturn's submit button on the Printer back end, with the return
        // DuplicateTicket as the parameter.
        try {


            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            printer.printText("");

            List<String> data = new ArrayList<>();


            if (Duplicate_Copy.length() >= 16) {
                printer.printText("" + Duplicate_Copy, 2,false);
            } else {
                List<String> text = getCenterTextLarge(Duplicate_Copy);
                printer.printText("" + text.get(0), 2,false);
            }
            printer.printText("");

            List<String> busName = getCenterText("TRANSITCO BUS");
            printer.printText("" + duplicateTicket.getsBusName(), 2,false);
            printer.printText("" + bus_no + " " + duplicateTicket.getsPlateNo(), 1,false);
            // The booking id comes from duplicateTicketDetails, shared with the first leg, while
            // the ticket id on the next line comes from the return ticket.
            printer.printText("" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1,false);
            printer.printText("" + sTicketNoL + " " + duplicateTicket.getsTicketId(), 1,false);
            printer.printText("--------------------------------", 1,false);
            printer.printText("" + from + " " + duplicateTicket.getsFromStation(), 1,false);
            printer.printText("" + to + " " + duplicateTicket.getsToStation(), 1,false);
            if (!duplicateTicket.getsVia().equals("")) {
                printer.printText("" + sVia + " : " + duplicateTicket.getsVia(), 1,false);
            }
            printer.printText("" + boarding_point + " : " + duplicateTicket.getsBoardingPoint(), 1,false);
            printer.printText("" + dropping_point + " : " + duplicateTicket.getsDropping(), 1,false);
            printer.printText("" + sTravelDate, 1,false);
            printer.printText("" + duplicateTicket.getsTravelDateTime(), 2,false);
            printer.printText("" + sReportingTime, 1,false);
            printer.printText("" + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 2,false);
            printer.printText("" + sArrivalTimeLabel, 1,false);
            if (duplicateTicket.getsTravelDateTime().length() == 10) {
                printer.printText("" + "NA", 2,false);
            } else {
                printer.printText("" + duplicateTicket.getsArrivalDateTime(), 2,false);
            }

            printer.printText("--------------------------------", 1,false);


            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            printer.printText(Number_of_passengers + " : " + printDetailsArrayList.size(), 1,false);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());


            printer.printText(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 1,false);

            // The final fare is the booking's, so this copy prints the same total as the first
            // leg's ticket.
            printer.printText(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1,false);

            printer.printText("--------------------------------", 1,false);
            printer.printText(Passenger_Details, 1,false);
            printer.printText(Phone_No + " +" + duplicateTicket.getsSenderMob(), 1,false);
            printer.printText(Seat_Numbers + "-" + name + ": ", 1,false);

            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                if (seatId.equals("STND")) {
                    printer.printText("" + seatId + " - " + name, 1,false);

                } else {
                    printer.printText("" + seatId + " - " + name, 2,false);
                }
            }
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                printer.printText("--------------------------------", 1,false);
                printer.printText("" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 1,false);
            }

            printer.printText("--------------------------------", 1,false);
            printer.printText("" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1,false);
            printer.printText("" + agent_name + " : " + agent.getsAgentUsername(), 1,false);

            printer.printText(print_end_message, 1,false);

            printer.printText("--------------------------------", 1,false);
            printer.printText("");
            Bitmap mBitmap = null;
            // The QR encodes the return ticket's own id, not the first leg's.
            String inputValue = duplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(inputValue, BarcodeFormat.QR_CODE, 384, 384);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                mBitmap = barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            printer.print32Bitmap(mBitmap);

            printer.printText("");


            List<String> poweredByList = getCenterText("Powered By");
            for (int i = 0; i < poweredByList.size(); i++) {
                printer.printText(poweredByList.get(i), 1,false);
            }
            printer.printText("");

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            // The bundled logo is printed here, after "Powered By", with the same second argument
            // 2 as the logo on the first leg.
            printer.printBitmap(bitmap, 2);
            printer.printText("");

            List<String> dateTimeList = getCenterText(dateTime);
            for (int i = 0; i < dateTimeList.size(); i++) {
                printer.printText(dateTimeList.get(i), 1,false);
            }

            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                printer.printText(versionList.get(i), 1,false);
            }
            // Without READ_PHONE_STATE the layout ends here, before printEndLine and
            // onSuccessPrint, so the ticket field keeps its text.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            List<String> serialList = getCenterText(serial);
            for (int i = 0; i < serialList.size(); i++) {
                printer.printText(serialList.get(i), 1,false);
            }
            printer.printText("");
            printer.printText("");

            printer.printEndLine();
            onSuccessPrint();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return-leg copy on CsPrinter. It repeats onMobiPrintNormalTicket line for line, using the
    // return ticket's values, and ends with onSuccessPrint instead of another return-leg check, so
    // the dialog is not reopened.
    private void onMobiPrintReturnNormalTicket(DuplicateTicket duplicateTicket) {
        try {


            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            List<String> data = new ArrayList<>();


            if (Duplicate_Copy.length() >= 16) {
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            } else {
                List<String> text = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm("" + text.get(0), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            List<String> busName = getCenterText("TRANSITCO BUS");
            CsPrinter.printText_FullParm("" + duplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);
            CsPrinter.printText_FullParm("" + bus_no + " " + duplicateTicket.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + sTicketNoL + " " + duplicateTicket.getsTicketId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + from + " " + duplicateTicket.getsFromStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + to + " " + duplicateTicket.getsToStation(), 0, 0, 1, 0, false, false);
            if (!duplicateTicket.getsVia().equals("")) {
                CsPrinter.printText_FullParm("" + sVia + " : " + duplicateTicket.getsVia(), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("" + sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + duplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + sReportingTime, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + sArrivalTimeLabel, 0, 0, 1, 0, false, false);
            if (duplicateTicket.getsTravelDateTime().length() == 10) {
                CsPrinter.printText_FullParm("" + "NA", 0, 0, 1, 0, false, false);
            } else {
                CsPrinter.printText_FullParm("" + duplicateTicket.getsArrivalDateTime(), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);


            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            CsPrinter.printText_FullParm(Number_of_passengers + " : " + printDetailsArrayList.size(), 0, 0, 1, 0, false, false);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());


            CsPrinter.printText_FullParm(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Passenger_Details, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Phone_No + " +" + duplicateTicket.getsSenderMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + Seat_Numbers + "-" + name + ": ", 0, 0, 1, 0, false, false);

            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                if (seatId.equals("STND")) {
                    CsPrinter.printText_FullParm("" + seatId + " - " + name, 0, 0, 1, 0, false, false);

                } else {
                    CsPrinter.printText_FullParm("" + seatId + " - " + name, 0, 0, 1, 0, false, false);
                }
            }
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
                CsPrinter.printText_FullParm("" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("" + agent_name + " : " + agent.getsAgentUsername(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            Bitmap mBitmap = null;
            String inputValue = duplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(inputValue, BarcodeFormat.QR_CODE, 384, 384);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                mBitmap = barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            CsPrinter.printBitmap(this, mBitmap);

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);


            List<String> poweredByList = getCenterText("Powered By");
            for (int i = 0; i < poweredByList.size(); i++) {
                CsPrinter.printText_FullParm(poweredByList.get(i), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            CsPrinter.printBitmap(this, bitmap);

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            List<String> dateTimeList = getCenterText(dateTime);
            for (int i = 0; i < dateTimeList.size(); i++) {
                CsPrinter.printText_FullParm(dateTimeList.get(i), 0, 0, 1, 0, false, false);
            }

            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                CsPrinter.printText_FullParm(versionList.get(i), 0, 0, 1, 0, false, false);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            List<String> serialList = getCenterText(serial);
            for (int i = 0; i < serialList.size(); i++) {
                CsPrinter.printText_FullParm(serialList.get(i), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // Clears the ticket field only after the whole return copy has been sent.
            onSuccessPrint();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Binds IWoyouService with an explicit package and action. connService prints as soon as it
    // connects and calls this method again when the service disconnects.
    private void connectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    // Seated layout through SunmiPrintHelper. Every line carries its own leading "\n" and passes a
    // size, two flags and an alignment. The size is 24 for ordinary lines, 30 for the banner and
    // bus name, and 35 for times and seats, and the first flag is true on those larger lines.
    // Unlike the Printer layouts it adds amenities and company name, phone, address and TIN, and
    // it has no single-fare line.
    private void onPrintSunmiNormalTicket(DuplicateTicket duplicateTicket) {
        try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);

            List<String> data = new ArrayList<>();


            // The banner is upper-cased with the default locale and centered by the printer's
            // alignment rather than by padding.
            sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);

            List<String> busName = getCenterText("Transitco Bus");

            sunmiPrintHelper.printText("\n" + duplicateTicket.getsBusName(), 30, true, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sTicketNoL + " " + duplicateTicket.getsTicketId(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + from + " " + duplicateTicket.getsFromStation(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + to + " " + duplicateTicket.getsToStation(), 24, false, false, ALIGN_LEFT);
            if (!duplicateTicket.getsVia().equals("")) {
                sunmiPrintHelper.printText("\n" + sVia + " : " + duplicateTicket.getsVia(), 24, false, false, ALIGN_LEFT);
            }
            sunmiPrintHelper.printText("\n" + boarding_point + " : " + duplicateTicket.getsBoardingPoint(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + dropping_point + " : " + duplicateTicket.getsDropping(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sTravelDate, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + duplicateTicket.getsTravelDateTime(), 35, true, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sReportingTime, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 35, true, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sArrivalTimeLabel, 24, false, false, ALIGN_LEFT);
            // Arrival prints "NA" when the ticket number typed into the field has 15 characters.
            // The Printer and CsPrinter seated layouts decide the same line by the travel
            // date-time length instead.
            if (sTicketNo.length() == 15) {
                sunmiPrintHelper.printText("\n" + "NA", 35, true, false, ALIGN_LEFT);
            } else {
                sunmiPrintHelper.printText("\n" + duplicateTicket.getsArrivalDateTime(), 35, true, false, ALIGN_LEFT);
            }

            // Builds a comma-separated list from the six flags equal to "1", in the order AC,
            // Sleeper, Wifi, USB Charging, TV, Camera. Camera is appended without a comma, so only
            // lists that stop before it need the trailing comma trimmed below. For example, AC and
            // TV give "AC,TV," which becomes "AC,TV".
            String amenities = "";
            if (duplicateTicket.getsIsAc().equals("1")) {
                amenities = amenities + "AC,";
            }
            if (duplicateTicket.getsIsSleeper().equals("1")) {
                amenities = amenities + "Sleeper,";
            }
            if (duplicateTicket.getsIsWifi().equals("1")) {
                amenities = amenities + "Wifi,";
            }
            if (duplicateTicket.getsIsUsbCharging().equals("1")) {
                amenities = amenities + "USB Charging,";
            }
            if (duplicateTicket.getsIsTv().equals("1")) {
                amenities = amenities + "TV,";
            }
            if (duplicateTicket.getsIsCamera().equals("1")) {
                amenities = amenities + "Camera";
            }

            // This blank line prints whether or not any amenity is set.
            sunmiPrintHelper.printText("\n", 24, true, false, ALIGN_LEFT);
            if (!amenities.equals("")) {
                if (amenities.endsWith(",")) {
                    amenities = amenities.substring(0, amenities.length() - 1);
                }
                sunmiPrintHelper.printText("\n" + bus_amenities + " : " + amenities, 24, false, false, ALIGN_LEFT);
                sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
            }

            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            sunmiPrintHelper.printText("\n" + Number_of_passengers + " : " + printDetailsArrayList.size(), 24, false, false, ALIGN_LEFT);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());

            sunmiPrintHelper.printText("\n" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + Passenger_Details, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Seat_Numbers + "-" + name + ": ", 24, false, false, ALIGN_LEFT);

            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                if (seatId.equals("STND")) {
                    sunmiPrintHelper.printText("\n" + seatId + " - " + name, 35, true, false, ALIGN_LEFT);

                } else {
                    sunmiPrintHelper.printText("\n" + seatId + " - " + name, 35, true, false, ALIGN_LEFT);
                }
            }
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
                sunmiPrintHelper.printText("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 24, false, false, ALIGN_LEFT);
            }

            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 24, false, false, ALIGN_LEFT);
            // The issuing agent appears by getsAgentName, unlike the Printer and CsPrinter seated
            // layouts, which print the username.
            sunmiPrintHelper.printText("\n" + agent_name + " : " + agent.getsAgentName(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + print_end_message, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + bus_company + " : " + duplicateTicket.getsBusCompanyName(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + company_phone + " : " + duplicateTicket.getsBusCompanyPhone(), 24, false, false, ALIGN_LEFT);

            // The owner address arrives Base64 encoded
            String sEncodedAddress = duplicateTicket.getsBusOwnerAddress();
            // Base64.decode throws IllegalArgumentException for malformed input. The inner handler
            // catches only UnsupportedEncodingException, so bad input ends the layout through the
            // outer catch.
            byte[] addressBytes = Base64.decode(sEncodedAddress, Base64.DEFAULT);
            try {
                sEncodedAddress = new String(addressBytes, "UTF-8");
                Log.d("Log", "Address : " + sEncodedAddress);
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            sunmiPrintHelper.printText("\n" + company_address + " : " + sEncodedAddress, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n\n", 24, false, false, ALIGN_LEFT);


            // The QR holds only the ticket id.
            sunmiPrintHelper.printQr(duplicateTicket.getsTicketId(), 8, 4);

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);

            sunmiPrintHelper.printText("\nPowered By", 24, false, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            sunmiPrintHelper.printBitmap(bitmap, 0);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);

            sunmiPrintHelper.printText("\n" + dateTime, 24, false, false, ALIGN_CENTER);

            sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, ALIGN_CENTER);
            // The same permission exit as the other layouts: without it, neither the serial, the
            // feed lines nor the return-leg step run.
            if (ActivityCompat.checkSelfPermission(PrintTicketActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sunmiPrintHelper.printText("\n" + Build.getSerial(), 24, false, false, ALIGN_CENTER);
            } else {
                sunmiPrintHelper.printText("\n" + Build.SERIAL, 24, false, false, ALIGN_CENTER);
            }

            sunmiPrintHelper.printText("\n\n\n\n\n", 24, false, false, ALIGN_CENTER);

            // Same return-leg rule as onPrintNormalTicket. A return ticket id opens printReturn,
            // and the field is cleared only after that copy prints.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shown by the seated layouts when the booking has a return ticket.
    private void printReturn() {
        // Full-screen translucent dialog that cannot be dismissed with back or an outside tap. Its
        // submit button prints the return leg on the same back end as the first copy and then
        // cancels the dialog; its close button cancels it without printing.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // requestWindowFeature must be called before content is set, so it precedes setContentView
        // below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_print);
        // This local textViewSubmit is the dialog's button and hides the activity field of the
        // same name.
        TextView textViewSubmit = (TextView) dialog.findViewById(R.id.textViewSubmit);
        TextView textViewBack = (TextView) dialog.findViewById(R.id.textViewBack);
        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sleeps one second on the main thread before printing, so the screen does not
                    // respond during that time. An interrupt only cuts the wait short.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                String deviceName = AppConstants.getDeviceName(PrintTicketActivity.this);

                // The device-name and model tests repeat those in onSuccess. A name matching
                // neither prints nothing and simply closes the dialog.
                if (deviceName.equals("SUNMI")) {
                    onPrintReturnSunmiNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                } else if (deviceName.toLowerCase().equals("mobiwire")) {
                    String model = Build.MODEL;

                    if (model.equals("MP3_Plus")) {
                        onMobiPrintReturnNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                    } else {
                        onPrintReturnNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                    }
                }
                // Cancelled after the chosen layout method has returned, whether or not that
                // method completed.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    // Return-leg copy through SunmiPrintHelper. It follows onPrintSunmiNormalTicket, except that
    // the bus number comes before the booking id and it always ends with onSuccessPrint. The
    // arrival "NA" test still uses sTicketNo, the number typed for the first leg.
    private void onPrintReturnSunmiNormalTicket(DuplicateTicket duplicateTicket) {
        try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);

            List<String> data = new ArrayList<>();


            sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);


            List<String> busName = getCenterText("Transitco Bus");


            sunmiPrintHelper.printText("\n" + duplicateTicket.getsBusName(), 30, true, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + sTicketNoL + " " + duplicateTicket.getsTicketId(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + from + " " + duplicateTicket.getsFromStation(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + to + " " + duplicateTicket.getsToStation(), 24, false, false, ALIGN_LEFT);
            if (!duplicateTicket.getsVia().equals("")) {
                sunmiPrintHelper.printText("\n" + sVia + " : " + duplicateTicket.getsVia(), 24, false, false, ALIGN_LEFT);
            }
            sunmiPrintHelper.printText("\n" + boarding_point + " : " + duplicateTicket.getsBoardingPoint(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + dropping_point + " : " + duplicateTicket.getsDropping(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sTravelDate, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + duplicateTicket.getsTravelDateTime(), 35, true, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sReportingTime, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 35, true, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sArrivalTimeLabel, 24, false, false, ALIGN_LEFT);
            if (sTicketNo.length() == 15) {
                sunmiPrintHelper.printText("\n" + "NA", 35, true, false, ALIGN_LEFT);
            } else {
                sunmiPrintHelper.printText("\n" + duplicateTicket.getsArrivalDateTime(), 35, true, false, ALIGN_LEFT);
            }

            String amenities = "";
            if (duplicateTicket.getsIsAc().equals("1")) {
                amenities = amenities + "AC,";
            }
            if (duplicateTicket.getsIsSleeper().equals("1")) {
                amenities = amenities + "Sleeper,";
            }
            if (duplicateTicket.getsIsWifi().equals("1")) {
                amenities = amenities + "Wifi,";
            }
            if (duplicateTicket.getsIsUsbCharging().equals("1")) {
                amenities = amenities + "USB Charging,";
            }
            if (duplicateTicket.getsIsTv().equals("1")) {
                amenities = amenities + "TV,";
            }
            if (duplicateTicket.getsIsCamera().equals("1")) {
                amenities = amenities + "Camera";
            }

            // A blank line is printed here whether or not any amenity is set, as in the first-leg
            // layout.
            sunmiPrintHelper.printText("\n", 24, true, false, ALIGN_LEFT);
            if (!amenities.equals("")) {
                if (amenities.endsWith(",")) {
                    amenities = amenities.substring(0, amenities.length() - 1);
                }
                sunmiPrintHelper.printText("\n" + bus_amenities + " : " + amenities, 24, false, false, ALIGN_LEFT);
                sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
            }

            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            sunmiPrintHelper.printText("\n" + Number_of_passengers + " : " + printDetailsArrayList.size(), 24, false, false, ALIGN_LEFT);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());

            sunmiPrintHelper.printText("\n" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + Passenger_Details, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Seat_Numbers + "-" + name + ": ", 24, false, false, ALIGN_LEFT);

            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                if (seatId.equals("STND")) {

                    sunmiPrintHelper.printText("\n" + seatId + " - " + name, 35, true, false, ALIGN_LEFT);

                } else {

                    sunmiPrintHelper.printText("\n" + seatId + " - " + name, 35, true, false, ALIGN_LEFT);

                }
            }
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
                sunmiPrintHelper.printText("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 24, false, false, ALIGN_LEFT);
            }

            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + agent_name + " : " + agent.getsAgentName(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + print_end_message, 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + bus_company + " : " + duplicateTicket.getsBusCompanyName(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + company_phone + " : " + duplicateTicket.getsBusCompanyPhone(), 24, false, false, ALIGN_LEFT);

            // The owner address arrives Base64 encoded
            String sEncodedAddress = duplicateTicket.getsBusOwnerAddress();
            byte[] addressBytes = Base64.decode(sEncodedAddress, Base64.DEFAULT);
            try {
                sEncodedAddress = new String(addressBytes, "UTF-8");
                Log.d("Log", "Address : " + sEncodedAddress);
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            sunmiPrintHelper.printText("\n" + company_address + " : " + sEncodedAddress, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n\n", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printQr(duplicateTicket.getsTicketId(), 8, 4);

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);

            sunmiPrintHelper.printText("\nPowered By", 24, false, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            sunmiPrintHelper.printBitmap(bitmap, 0);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n" + dateTime, 24, false, false, ALIGN_CENTER);

            sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, ALIGN_CENTER);
            if (ActivityCompat.checkSelfPermission(PrintTicketActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sunmiPrintHelper.printText("\n" + Build.getSerial(), 24, false, false, ALIGN_CENTER);
            } else {
                sunmiPrintHelper.printText("\n" + Build.SERIAL, 24, false, false, ALIGN_CENTER);
            }
            sunmiPrintHelper.printText("\n\n\n\n\n", 24, false, false, ALIGN_CENTER);

            onSuccessPrint();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Standing layout through SunmiPrintHelper: the route on one line, travel date only, departure
    // always "NA", passenger lines at size 24, and a QR of the booking id. There is no
    // ticket-number line. The fare lines carry no currency prefix, unlike the Printer and
    // CsPrinter standing layouts.
    private void onPrintSunmiStandingTicket(DuplicateTicket duplicateTicket) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);

            List<String> data = new ArrayList<>();


            sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);

            sunmiPrintHelper.printText("\n" + duplicateTicket.getsBusName(), 30, true, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sJourneyRoute + " " + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sTravelDate, 24, false, false, ALIGN_LEFT);
            // substring(0, 10) keeps the first 10 characters of the travel date-time. A shorter
            // value throws and ends the print through the catch.
            sunmiPrintHelper.printText("\n" + duplicateTicket.getsTravelDateTime().substring(0, 10), 35, true, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);
            // Printed without a leading "\n"; the newline just before it already starts the line.
            sunmiPrintHelper.printText("" + sDepartureTimeLabel, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + "NA", 35, true, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);

            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            sunmiPrintHelper.printText("\n" + Number_of_passengers + " : " + printDetailsArrayList.size(), 24, false, false, ALIGN_LEFT);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());


            // Single fare prints the ticket's total fare and total fare prints the booking's final
            // fare, both without the currency prefix.
            sunmiPrintHelper.printText("\n" + single_fare + " " + duplicateTicket.getsTotalFare(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + total_fare + " " + duplicateTicketDetails.getsFinalFare(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + Passenger_Details, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Seat_Numbers + "-" + name + ": ", 24, false, false, ALIGN_LEFT);

            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                // Both branches print at size 24, so "STND" seats look the same as numbered ones
                // here.
                if (seatId.equals("STND")) {

                    sunmiPrintHelper.printText("\n" + seatId + " - " + name, 24, false, false, ALIGN_LEFT);

                } else {

                    sunmiPrintHelper.printText("\n" + seatId + " - " + name, 24, false, false, ALIGN_LEFT);

                }
            }
            // A null getsTRAID is skipped before equals is called, as in the other standing
            // layouts.
            if (duplicateTicketDetails.getsTRAID() != null) {
                if (!duplicateTicketDetails.getsTRAID().equals("")) {
                    sunmiPrintHelper.printText("" + "\n--------------------------------", 24, false, false, ALIGN_LEFT);
                    sunmiPrintHelper.printText("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 24, false, false, ALIGN_LEFT);

                }
            }

            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + agent_name + " : " + agent.getsAgentName(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + print_end_message, 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + bus_company + " : " + duplicateTicket.getsBusCompanyName(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + company_phone + " : " + duplicateTicket.getsBusCompanyPhone(), 24, false, false, ALIGN_LEFT);

            // The owner address arrives Base64 encoded
            String sEncodedAddress = duplicateTicket.getsBusOwnerAddress();
            byte[] addressBytes = Base64.decode(sEncodedAddress, Base64.DEFAULT);
            try {
                sEncodedAddress = new String(addressBytes, "UTF-8");
                Log.d("Log", "Address : " + sEncodedAddress);
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            sunmiPrintHelper.printText("\n" + company_address + " : " + sEncodedAddress, 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n\n", 24, false, false, ALIGN_LEFT);

            // The QR holds the booking id, as on the other standing layouts.
            sunmiPrintHelper.printQr(duplicateTicketDetails.getsBookingId(), 8, 4);

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);

            sunmiPrintHelper.printText("\nPowered By", 24, false, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            sunmiPrintHelper.printBitmap(bitmap, 0);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n" + dateTime, 24, false, false, ALIGN_CENTER);

            sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, ALIGN_CENTER);
            if (ActivityCompat.checkSelfPermission(PrintTicketActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sunmiPrintHelper.printText("\n" + Build.getSerial(), 24, false, false, ALIGN_CENTER);
            } else {
                sunmiPrintHelper.printText("\n" + Build.SERIAL, 24, false, false, ALIGN_CENTER);
            }
            sunmiPrintHelper.printText("\n\n\n\n\n", 24, false, false, ALIGN_CENTER);

            onSuccessPrint();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cargo receipt through SunmiPrintHelper: logo, optional slogan, receipt title, booking id and
    // brand, route with shipping date, paid amount, sender, receiver and cargo details, agent and
    // company lines, a QR and a web line. It is the only SunmiPrintHelper layout that toasts an
    // exception's message.
    private void onPrintSunmiCargoTicket(DuplicateTicket duplicateTicket) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());


            List<String> data = new ArrayList<>();

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 25, true, false, ALIGN_CENTER);
            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);

            // An empty or null app_logo selects the bundled logo. A server logo is decoded and
            // scaled to 330 by 75 pixels, as in IPosCargoPrintTask.
            if (TextUtils.isEmpty(app_logo)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
                sunmiPrintHelper.printBitmap(bitmap, 0);
            } else {
                // Base64 encoded logo
                byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length), 330, 75, false);
                sunmiPrintHelper.printBitmap(bitmap, 1);
            }

            if (!TextUtils.isEmpty(duplicateTicket.getSlogan())) {
                List<String> slogan = getCenterText(duplicateTicket.getSlogan());
                for (int i = 0; i < slogan.size(); i++) {
                    sunmiPrintHelper.printText("\n" + slogan.get(i), 24, true, false, ALIGN_LEFT);
                }
            }

            // The receipt title is centered by getCenterText padding, while the printer alignment
            // stays left.
            List<String> text = getCenterText(cargo_receipt);
            for (int i = 0; i < text.size(); i++) {
                sunmiPrintHelper.printText("\n" + text.get(i), 24, false, false, ALIGN_LEFT);
            }

            sunmiPrintHelper.printText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + getResources().getString(R.string.Brand_name) + ":" + duplicateTicket.getBrand_name(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + "--------------------------------", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + sJourneyRoute + " " + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + getResources().getString(R.string.shipping_date), 24, false, false, ALIGN_LEFT);
            // The shipping date is the part of the travel date-time before its first space. A
            // value without a space prints whole.
            String[] strings = duplicateTicket.getsTravelDateTime().split(" ");
            sunmiPrintHelper.printText("\n" + strings[0], 35, true, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + "--------------------------------", 24, false, false, ALIGN_LEFT);

            // Paid amount here is the ticket's total fare. The Printer and CsPrinter cargo layouts
            // print the booking's final fare instead.
            sunmiPrintHelper.printText("\n" + getResources().getString(R.string.paid_amount_colon) + duplicateTicket.getsTotalFare(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + "--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + Sender_details + " :", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Sender_name + " :" + duplicateTicket.getsSenderName(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Sender_Phone_No + "+" + duplicateTicket.getsSenderMob(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + "Reciver Name :" + duplicateTicket.getsReceiverName(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + Receiver_Phone_No + " +" + duplicateTicket.getsReceiverMob(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + cargo_name + " : " + duplicateTicket.getsCargoName(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + cargo_weight + " : " + duplicateTicket.getsCargoWeight(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + cargo_value + " : " + duplicateTicket.getsCargoValue(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + "--------------------------------", 24, false, false, ALIGN_LEFT);

            // Prints both the original booking agent and the local agent's name, then the agent
            // phone from the response.
            sunmiPrintHelper.printText("\n" + getResources().getString(R.string.orignal_agent) + " : " + duplicateTicketDetails.getsBookedBy(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + agent_name + " : " + agent.getsAgentName(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + getResources().getString(R.string.agent_phone) + " : +" + duplicateTicketDetails.getAgentPhone(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + bus_company + " : " + duplicateTicket.getsBusCompanyName(), 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n" + company_phone + " : " + duplicateTicket.getsBusCompanyPhone(), 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n" + "--------------------------------", 24, false, false, ALIGN_LEFT);

            sunmiPrintHelper.printText("\n", 24, false, false, ALIGN_LEFT);
            // QR content: booking id and booking time separated by '*'
            String qrCodeData = duplicateTicketDetails.getsBookingId() + "*" + duplicateTicketDetails.getsBookingTime();
            sunmiPrintHelper.printQr(qrCodeData, 8, 4);
            sunmiPrintHelper.printText("\n" + "--------------------------------", 24, false, false, ALIGN_LEFT);

            // A non-empty web URL from the ticket replaces the built-in address. The travel
            // date-time follows the "|", where IPosCargoPrintTask uses the booking time.
            if (!TextUtils.isEmpty(duplicateTicket.getWeb_url())) {
                sunmiPrintHelper.printText("\n" + duplicateTicket.getWeb_url() + "" + "|" + duplicateTicket.getsTravelDateTime(), 20, false, false, ALIGN_LEFT);
            } else {
                sunmiPrintHelper.printText("\n" + "http://www.transitco.example" + "|" + duplicateTicket.getsTravelDateTime(), 20, false, false, ALIGN_LEFT);
            }

            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                sunmiPrintHelper.printText("\n" + versionList.get(i), 24, false, false, ALIGN_LEFT);
            }
            if (ActivityCompat.checkSelfPermission(PrintTicketActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The serial is centered by getCenterText padding on this left-aligned layout. The
            // other SunmiPrintHelper layouts center it with ALIGN_CENTER instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<String> serial = getCenterText(Build.getSerial());
                for (int i = 0; i < serial.size(); i++) {
                    sunmiPrintHelper.printText("\n" + serial.get(i), 24, false, false, ALIGN_LEFT);
                }
            } else {
                List<String> serial = getCenterText(Build.SERIAL);
                for (int i = 0; i < serial.size(); i++) {
                    sunmiPrintHelper.printText("\n" + serial.get(i), 24, false, false, ALIGN_LEFT);
                }
            }

            sunmiPrintHelper.printText("\n\n", 24, false, false, ALIGN_LEFT);
            sunmiPrintHelper.printText("\n\n\n\n\n", 24, false, false, ALIGN_LEFT);

            onSuccessPrint();

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    // Standing layout on Printer: logo, banner, labelled bus and booking lines, route, full travel
    // date-time, departure always "NA", fares with the currency prefix, passengers at size 1, an
    // optional getsTRAID block, agents and a QR.
    private void onPrintStandingTicket(DuplicateTicket duplicateTicket) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(bitmap, 2);
            printer.printText("");

            List<String> data = new ArrayList<>();

            Log.d("Log", "Length - " + Duplicate_Copy.length());
            if (Duplicate_Copy.length() >= 16) {
                Log.d("Log", "Max");
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                Log.d("Log", "Min");
                List<String> text = getCenterTextLarge(Duplicate_Copy);
                printer.printText(text.get(0), 2, false);
            }
            printer.printText("");

            List<String> busName = getCenterText("TRANSITCO BUS");
            // The bus name carries the sBusNameL label here. The CsPrinter standing layout prints
            // it without a label.
            printer.printText(sBusNameL + " " + duplicateTicket.getsBusName(), 1, false);
            printer.printText(bus_no + " " + duplicateTicket.getsPlateNo(), 1, false);
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + duplicateTicket.getsTicketId(), 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText(from + " " + duplicateTicket.getsFromStation(), 1, false);
            printer.printText(to + " " + duplicateTicket.getsToStation(), 1, false);
            printer.printText(sTravelDate, 1, false);
            // The full travel date-time is printed, whereas onPrintSunmiStandingTicket keeps only
            // its first 10 characters.
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);
            printer.printText("");
            printer.printText(sDepartureTimeLabel, 1, false);
            printer.printText("NA", 2, false);
            printer.printText("--------------------------------", 1, false);

            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            printer.printText(Number_of_passengers + " : " + printDetailsArrayList.size(), 1, false);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());

            printer.printText(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 1, false);
            printer.printText(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);
            printer.printText("--------------------------------", 1, false);

            printer.printText(Passenger_Details, 1, false);
            printer.printText(Phone_No + " +" + duplicateTicket.getsSenderMob(), 1, false);
            printer.printText(Seat_Numbers + "-" + name + ": ", 1, false);

            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                // Both branches print at size 1, unlike the seated Printer layout, where numbered
                // seats print at size 2.
                if (seatId.equals("STND")) {
                    printer.printText(seatId + " - " + name, 1, false);
                } else {
                    printer.printText(seatId + " - " + name, 1, false);
                }
            }
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                printer.printText("--------------------------------", 1, false);
                printer.printText(tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 1, false);
            }

            printer.printText("--------------------------------", 1, false);
            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            // The issuing agent appears by getsAgentName, unlike onPrintNormalTicket, which prints
            // the username.
            printer.printText(agent_name + " : " + agent.getsAgentName(), 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText("");
            printer.printText("");

            Bitmap mBitmap = null;
            // The standing QR carries the booking id, matching onPrintSunmiStandingTicket.
            String inputValue = duplicateTicketDetails.getsBookingId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(inputValue, BarcodeFormat.QR_CODE, 384, 384);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                mBitmap = barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            printer.print32Bitmap(mBitmap);

            printer.printText("");

            List<String> poweredByList = getCenterText("Powered By Transitco");
            for (int i = 0; i < poweredByList.size(); i++) {
                printer.printText(poweredByList.get(i), 1, false);
            }
            List<String> dateTimeList = getCenterText(dateTime);
            for (int i = 0; i < dateTimeList.size(); i++) {
                printer.printText(dateTimeList.get(i), 1, false);
            }
            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                printer.printText(versionList.get(i), 1, false);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            List<String> serialList = getCenterText(serial);
            for (int i = 0; i < serialList.size(); i++) {
                printer.printText(serialList.get(i), 1, false);
            }
            printer.printText("");
            printer.printText("");

            printer.printEndLine();
            onSuccessPrint();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Standing ticket on CsPrinter, with the fields and QR content of onPrintStandingTicket except
    // the ticket-number line, and 40-dash separators.
    private void onMobiPrintStandingTicket(DuplicateTicket duplicateTicket) {
        // Follows onPrintStandingTicket, but the bundled logo comes after "Powered By" instead of
        // at the top.
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            List<String> data = new ArrayList<>();

            Log.d("Log", "Length - " + Duplicate_Copy.length());
            if (Duplicate_Copy.length() >= 16) {
                Log.d("Log", "Max");
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            } else {
                Log.d("Log", "Min");
                List<String> text = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm(text.get(0), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            List<String> busName = getCenterText("TRANSITCO BUS");
            // The bus name is printed alone, without a label, and is the one line using the
            // alternate parameter set.
            CsPrinter.printText_FullParm(duplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);
            CsPrinter.printText_FullParm(bus_no + " " + duplicateTicket.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(from + " " + duplicateTicket.getsFromStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(to + " " + duplicateTicket.getsToStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            // The full travel date-time is printed on this printer, as on the Printer standing
            // layout.
            CsPrinter.printText_FullParm(duplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sDepartureTimeLabel, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("NA", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            ArrayList<PrintDetails> printDetailsArrayList = duplicateTicket.getPassengersArrayList();

            CsPrinter.printText_FullParm(Number_of_passengers + " : " + printDetailsArrayList.size(), 0, 0, 1, 0, false, false);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            Double.parseDouble("" + printDetailsArrayList.size());

            CsPrinter.printText_FullParm(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(Passenger_Details, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Phone_No + " +" + duplicateTicket.getsSenderMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Seat_Numbers + "-" + name + ": ", 0, 0, 1, 0, false, false);

            for (int i = 0; i < printDetailsArrayList.size(); i++) {
                PrintDetails printDetails = printDetailsArrayList.get(i);
                String seatId = printDetails.getsSeatId();
                String name = printDetails.getsName();
                if (name.trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                if (seatId.equals("STND")) {
                    CsPrinter.printText_FullParm(seatId + " - " + name, 0, 0, 1, 0, false, false);
                } else {
                    CsPrinter.printText_FullParm(seatId + " - " + name, 0, 0, 1, 0, false, false);
                }
            }
            // A null getsTRAID is skipped before equals is called.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
                CsPrinter.printText_FullParm(tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(agent_name + " : " + agent.getsAgentName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            Bitmap mBitmap = null;
            String inputValue = duplicateTicketDetails.getsBookingId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(inputValue, BarcodeFormat.QR_CODE, 384, 384);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                mBitmap = barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            CsPrinter.printBitmap(this, mBitmap);

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            List<String> poweredByList = getCenterText("Powered By");
            for (int i = 0; i < poweredByList.size(); i++) {
                CsPrinter.printText_FullParm(poweredByList.get(i), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            CsPrinter.printBitmap(this, bitmap);

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            List<String> dateTimeList = getCenterText(dateTime);
            for (int i = 0; i < dateTimeList.size(); i++) {
                CsPrinter.printText_FullParm(dateTimeList.get(i), 0, 0, 1, 0, false, false);
            }

            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                CsPrinter.printText_FullParm(versionList.get(i), 0, 0, 1, 0, false, false);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            List<String> serialList = getCenterText(serial);
            for (int i = 0; i < serialList.size(); i++) {
                CsPrinter.printText_FullParm(serialList.get(i), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            onSuccessPrint();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cargo receipt on Printer: logo, banner, the centered cargo_receipt title, bus, booking and
    // ticket lines, route, travel date-time, departure "NA", cargo value and paid amount with the
    // currency prefix, sender, receiver and cargo details, agents, and a QR of the ticket id.
    // Exceptions are toasted as well as printed.
    private void onPrintCargoTicket(DuplicateTicket duplicateTicket) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());

            List<String> data = new ArrayList<>();

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(bitmap, 2);
            printer.printText("");

            if (Duplicate_Copy.length() >= 16) {
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                List<String> text = getCenterTextLarge(Duplicate_Copy);
                printer.printText(text.get(0), 2, false);
            }
            printer.printText("");

            List<String> busName = getCenterText("TRANSITCO BUS");
            // Each chunk of the centered receipt title is printed on its own line at size 1.
            List<String> text = getCenterText(cargo_receipt);
            for (int i = 0; i < text.size(); i++) {
                printer.printText(text.get(i), 1, false);
            }
            printer.printText(sCargoBusName + " " + duplicateTicket.getsBusName(), 1, false);
            printer.printText(sCargoBusNo + " " + duplicateTicket.getsPlateNo(), 1, false);
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + duplicateTicket.getsTicketId(), 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText(sJourneyRoute + " " + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation(), 1, false);
            printer.printText(sTravelDate, 1, false);
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);
            printer.printText("");
            printer.printText(sDepartureTimeLabel, 1, false);
            printer.printText("NA", 2, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText("");
            // The cargo value comes from the ticket and the paid amount from the booking's final
            // fare, both with the currency prefix.
            printer.printText(cargo_value + " : " + sCurrency + ". " + duplicateTicket.getsCargoValue(), 1, false);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            printer.printText(sPaidAmountLabel + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);
            printer.printText("--------------------------------", 1, false);

            // These two heading lines use the one-argument printText overload, unlike the rest of
            // the layout.
            printer.printText(Sender_details + " :");
            printer.printText(Sender_name + " :");
            // The sender's name is printed at size 2, after the cargo label, under the two
            // headings above.
            printer.printText(cargo + " - " + duplicateTicket.getsSenderName(), 2, false);
            printer.printText("");
            printer.printText(Sender_Phone_No + " +" + duplicateTicket.getsSenderMob(), 1, false);
            // The receiver label is a literal here, not a bound string resource.
            printer.printText("Receiver Name : " + duplicateTicket.getsReceiverName(), 1, false);
            printer.printText(Receiver_Phone_No + " +" + duplicateTicket.getsReceiverMob(), 1, false);
            printer.printText(cargo_name + " : " + duplicateTicket.getsCargoName(), 1, false);
            printer.printText(cargo_weight + " : " + duplicateTicket.getsCargoWeight(), 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            printer.printText(agent_name + " : " + agent.getsAgentName(), 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText("");
            printer.printText("");

            Bitmap mBitmap = null;
            String inputValue = duplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(inputValue, BarcodeFormat.QR_CODE, 384, 384);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                mBitmap = barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            printer.print32Bitmap(mBitmap);

            printer.printText("");

            List<String> poweredByList = getCenterText("Powered By Transitco");
            for (int i = 0; i < poweredByList.size(); i++) {
                printer.printText(poweredByList.get(i), 1, false);
            }
            List<String> dateTimeList = getCenterText(dateTime);
            for (int i = 0; i < dateTimeList.size(); i++) {
                printer.printText(dateTimeList.get(i), 1, false);
            }
            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                printer.printText(versionList.get(i), 1, false);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            List<String> serialList = getCenterText(serial);
            for (int i = 0; i < serialList.size(); i++) {
                printer.printText(serialList.get(i), 1, false);
            }
            printer.printText("");
            printer.printText("");

            printer.printEndLine();
            onSuccessPrint();

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();


        }
    }

    // Cargo receipt on CsPrinter. It follows onPrintCargoTicket with 40-dash separators; the bus
    // name is printed without its label in the alternate parameter set, and the bundled logo comes
    // after "Powered By" rather than at the top.
    private void onMobiPrintCargoTicket(DuplicateTicket duplicateTicket) {

        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(calendar.getTime());


            List<String> data = new ArrayList<>();

            // Starts with a newline in place of the top logo that the Printer cargo layout prints.
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);


            if (Duplicate_Copy.length() >= 16) {
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            } else {
                List<String> text = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm("" + text.get(0), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            List<String> busName = getCenterText("TRANSITCO BUS");

            List<String> text = getCenterText(cargo_receipt);
            for (int i = 0; i < text.size(); i++) {
                CsPrinter.printText_FullParm(text.get(i), 0, 0, 1, 0, false, false);
            }

            // The bus name is printed alone, without the sCargoBusName label.
            CsPrinter.printText_FullParm("" + duplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);

            CsPrinter.printText_FullParm("" + sCargoBusNo + " " + duplicateTicket.getsPlateNo(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("" + sTicketNoL + " " + duplicateTicket.getsTicketId(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(sJourneyRoute + " " + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(duplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sDepartureTimeLabel, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("NA", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // Cargo value and paid amount keep the currency prefix, as on the Printer cargo
            // layout.
            CsPrinter.printText_FullParm(cargo_value + " : " + sCurrency + ". " + duplicateTicket.getsCargoValue(), 0, 0, 1, 0, false, false);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            CsPrinter.printText_FullParm(sPaidAmountLabel + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(Sender_details + " :", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Sender_name + " :", 0, 0, 1, 0, false, false);
            // The sender's name follows the cargo label at the ordinary parameters; this printer
            // has no size 2 line here.
            CsPrinter.printText_FullParm("" + cargo + " - " + duplicateTicket.getsSenderName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Sender_Phone_No + " +" + duplicateTicket.getsSenderMob(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("Receiver Name : " + duplicateTicket.getsReceiverName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Receiver_Phone_No + " +" + duplicateTicket.getsReceiverMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(cargo_name + " : " + duplicateTicket.getsCargoName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(cargo_weight + " : " + duplicateTicket.getsCargoWeight(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(agent_name + " : " + agent.getsAgentName(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);


            Bitmap mBitmap = null;
            String inputValue = duplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(inputValue, BarcodeFormat.QR_CODE, 384, 384);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                mBitmap = barcodeEncoder.createBitmap(bitMatrix);
            } catch (WriterException e) {

                e.printStackTrace();
            }

            CsPrinter.printBitmap(this, mBitmap);


            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            List<String> poweredByList = getCenterText("Powered By");
            for (int i = 0; i < poweredByList.size(); i++) {
                CsPrinter.printText_FullParm(poweredByList.get(i), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            CsPrinter.printBitmap(this, bitmap);

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            List<String> dateTimeList = getCenterText(dateTime);
            for (int i = 0; i < dateTimeList.size(); i++) {
                CsPrinter.printText_FullParm(dateTimeList.get(i), 0, 0, 1, 0, false, false);
            }

            List<String> versionList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < versionList.size(); i++) {
                CsPrinter.printText_FullParm(versionList.get(i), 0, 0, 1, 0, false, false);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            List<String> serialList = getCenterText(serial);
            for (int i = 0; i < serialList.size(); i++) {
                CsPrinter.printText_FullParm(serialList.get(i), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            onSuccessPrint();


        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();


        }
    }

    // Splits the text into printer-width chunks and prefixes the shorter ones with centering spaces
    private List<String> getCenterText(String text) {

        List<String> data = new ArrayList<>();
        // 32 columns by default, or 40 when the device name and model are the pair that prints
        // through CsPrinter.
        int maxLength = 32;
        String deviceName = AppConstants.getDeviceName(this);
        if (deviceName.toLowerCase().equals("mobiwire")) {
            String model = Build.MODEL;
            if (model.equals("MP3_Plus")) {
                maxLength = 40;
            }
        }
        // The text is walked in steps of maxLength and every chunk is added. Only a chunk shorter
        // than the line is prefixed, with the centering spaces computed for the whole text. Text
        // shorter than the line width yields exactly one centered line. An empty string skips the
        // loop and yields an empty list, so callers that index the result need non-empty input.
        for (int i = 0; i < text.length(); i += maxLength) {
            // For example, 70 characters at 32 columns give chunks of 32, 32 and 6. Only the
            // 6-character chunk is padded, by (32 - 70 % 32) / 2 = (32 - 6) / 2 = 13 spaces.
            String message = text.substring(i, Math.min(i + maxLength, text.length()));
            if (message.length() < maxLength) {
                message = getEmptySpacesForCenterText(text) + message;
            }
            data.add(message);
        }
        return data;
    }

    // Returns half of the unused width as spaces, rounded down by integer division.
    private String getEmptySpacesForCenterText(String text) {
        int maxLength = 32;
        int length = text.length();
        String deviceName = AppConstants.getDeviceName(this);
        if (deviceName.toLowerCase().equals("mobiwire")) {
            String model = Build.MODEL;
            if (model.equals("MP3_Plus")) {
                maxLength = 40;
            }
        }
        // Text of at least one full line counts only its last partial chunk. For example, 40
        // characters at 32 columns leave 40 % 32 = 8, so (32 - 8) / 2 = 12 spaces, and 10
        // characters give (32 - 10) / 2 = 11. A length that is an exact multiple gives 32 / 2 =
        // 16, but getCenterText never pads such text, since it has no short chunk.
        int diff = maxLength - (length >= maxLength ? length % maxLength : length);
        diff = diff / 2;
        return createEmptySpaces(diff);
    }

    // Same computation for large text, at 16 columns or 20 on the CsPrinter model. For example, 9
    // characters give (16 - 9) / 2 = 3 spaces.
    private String getEmptySpacesForCenterTextLarge(String text) {
        int maxLength = 16;
        int length = text.length();
        String deviceName = AppConstants.getDeviceName(this);
        if (deviceName.toLowerCase().equals("mobiwire")) {
            String model = Build.MODEL;
            if (model.equals("MP3_Plus")) {
                maxLength = 20;
            }
        }
        int diff = maxLength - (length >= maxLength ? length % maxLength : length);
        diff = diff / 2;
        return createEmptySpaces(diff);
    }

    // Chunks the text like getCenterText at 16 or 20 columns, but adds only chunks shorter than
    // the width; a full-width chunk is logged and not added. For example, a 20-character text at
    // 16 columns returns only its last 4 characters, padded by (16 - 4) / 2 = 6 spaces. Callers
    // use index 0 only for banners under 16 characters, where the list holds the whole centered
    // text.
    private List<String> getCenterTextLarge(String text) {

        List<String> data = new ArrayList<>();
        int maxLength = 16;
        String deviceName = AppConstants.getDeviceName(this);
        if (deviceName.toLowerCase().equals("mobiwire")) {
            String model = Build.MODEL;
            if (model.equals("MP3_Plus")) {
                maxLength = 20;
            }
        }
        for (int i = 0; i < text.length(); i += maxLength) {
            String message = text.substring(i, Math.min(i + maxLength, text.length()));
            // Adding inside this branch is what keeps full-width chunks out of the list.
            if (message.length() < maxLength) {
                message = getEmptySpacesForCenterTextLarge(text) + message;
                data.add(message);
            }
            Log.d("Log", String.format("Message : %s", message));
        }
        return data;
    }

    // Builds diff spaces by repeated concatenation. A diff of zero or less skips the loop and
    // returns a string with no characters.
    private String createEmptySpaces(int diff) {
        String emptySpace = "";
        for (int i = 0; i < diff; i++) {
            emptySpace = emptySpace + " ";
        }
        return emptySpace;
    }

    // Clears only the input field. duplicateTicketDetails, duplicateTicket, sBookingType and
    // app_logo keep the last response until the next successful lookup replaces them.
    private void onSuccessPrint() {
        editTextTP.setText("");
    }

    // Closes the shared progress dialog whenever the activity leaves the foreground, even while a
    // lookup is in flight. That lookup's callback still runs later and calls hideProgress again.
    @Override
    public void onPause() {
        super.onPause();

        AppConstants.closeProgressDialog();

    }

    // Opens the dialog only if AppConstants reports none showing, so a second submit during a
    // lookup does not open another dialog, although it still sends another request.
    private void showProgress() {

        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(PrintTicketActivity.this);
        }
    }


    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    // Stores the fix as strings. The next onGetTicketDetails puts them into the API key hash and
    // the request.
    @Override
    public void onLocationChanged(Location location) {
        sLatitude = String.valueOf(location.getLatitude());
        sLongitude = String.valueOf(location.getLongitude());
    }

    // Re-registers for GPS updates on each status change when a location permission is held.
    // locationManager is assigned in getCurrentLocation, the method that registers this listener
    // in the first place.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    // AppLocationManager's result. The coordinates are stored as strings, and the manager is then
    // stopped, so each start yields one fix.
    @Override
    public void setLocationResponse(LatLng source) {
        sLatitude = String.valueOf(source.latitude);
        sLongitude = String.valueOf(source.longitude);
        if (source != null) {
            appLocationManager.stopLocationManager();
        }
    }

    // Wraps the base context with ViewPump so that its inflation interceptors apply to every view
    // this activity inflates.
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
