/*
 * Scans a QR or bar code for a cargo booking and posts a track update to a web service: in transit
 * or delivered, with a remark, signed with hashes of the request fields. onCreate binds the views,
 * loads the agent's access roles from the local database, schedules a GPS poll and launches the
 * scanner at once. onActivityResult stores either a booking id and time or a ticket id from the
 * scan, and onClick sends them with the latest coordinates. The scan fields, the delivered flag
 * and the coordinates are shared state: callbacks set them, submit reads them, and any reply with
 * a body clears the scan fields. A 405 status logs the user out to the login screen.
 */
package com.midavel.otappcargo.view.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brother.ptouch.sdk.Printer;
import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.AppLocationManager;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Response_TrackCargo;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.service.repository.OtappCargoApiService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrCodeScanActivity extends AppCompatActivity implements LocationListener {
    private DBHelper dbHelper;
    private AccessRoles accessRoles;
    public static Bitmap imagetoprint;
    String selectedTrackOrScan;
    EditText editTextRemark;
    Button btnSubmit;
    CheckBox in_Transist,Deliver;
    /**
     * Filled by onActivityResult and emptied after a reply with a body; with these empty starts
     * and Ticket_Id null, submit refuses until a scan succeeds.
     */
    String bookingID = "";
    String bookingTime = "";
    /**
     * "0" for in transit and "1" for delivered; sent as text and also part of the signature
     * string, and stays "0" until the radio group changes.
     */
    String is_Delivered ="0";
    String Ticket_Id;
    @BindView(R.id.groupradio)
    RadioGroup groupradio;
    /**
     * Fetched again on each submit; the key, the signature and the request all use this one value
     * for a call.
     */
    private int AuthKey;
    private LocationManager locationManager;
    private String sIP, sIMEI;
    /**
     * Kept as text because they are concatenated into the signature; they stay "0.0" until the
     * first GPS fix arrives.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    /**
     * Created only by the delayed task in trackGPS, so it is null for about the first five
     * seconds; onDestroy checks for that.
     */
    private Handler mHandler;
    private int mInterval = 3000; // location poll interval in ms
   private AppLocationManager appLocationManager;
    Printer myPrinter2;
    PrinterInfo myPrinterInfo2;
    PrinterStatus printResult2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_qrcodescan);
        // Must follow setContentView and come before groupradio and imageViewBack are used below,
        // because the binding fills those fields.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        in_Transist=findViewById(R.id.chk_transist);
        Deliver=findViewById(R.id.chk_deliver);
        editTextRemark=findViewById(R.id.edt_remark);
        dbHelper = new DBHelper(this);
        // Supplies the agent id that every submit puts into the key, the signature and the
        // request.
        accessRoles = dbHelper.getAllAccessRoles();
        imageViewBack.setVisibility(View.VISIBLE);
        // The binding class sets no listener on the back image, so this is its only click handler.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Read once per screen; the same IP goes into every submit made from this screen.
        sIP = AppConstants.getLocalIpAddress();
        groupradio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The flag follows the checked button's visible text: "In-Transist" gives "0",
                // "Delivered" gives "1", and any other text keeps the previous value.
                RadioButton g = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                if (g.getText().equals("In-Transist")) {
                    is_Delivered = "0";
                } else if (g.getText().equals("Delivered"))
                {
                    is_Delivered = "1";
                }
            }
        });
        // The location poll is scheduled for five seconds from now, while the scanner opens at
        // once, so fixes can arrive while the scanner screen is showing.
        trackGPS();
        openScan();
    }

    public void trackGPS() {

        // Created on the main thread, so the delayed task and the poll ticks all run there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen closed within the five seconds, onDestroy found no handler, and
                // this check keeps the loop from starting afterwards.
                if (isDestroyed()) {
                    return;
                }
                mHandler = new Handler();
                startRepeatingTask();
            }
        }, 5000);

        // Asks only when neither fine nor coarse access is granted; until location access works,
        // each tick's requestLocationUpdates throws SecurityException, which getLocation catches,
        // so polling goes on without fixes.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            // A grant takes effect at the next poll tick, because each tick registers the listener
            // again.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.ACCESS_COARSE_LOCATION}, 101);

        }


    }

    /**
     * The finally block re-posts the task even when getLocation throws, so one failed tick does
     * not end the loop.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                getLocation();
            } finally {
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    void startRepeatingTask() {
        // The first tick runs at once; each tick then schedules the next one.
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Drops the pending tick; onDestroy runs on the same main thread as the ticks, so no tick
        // is mid-run and able to post again.
        mHandler.removeCallbacks(mStatusChecker);
    }

    void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Registers with a 2000 ms minimum time and a 5 m minimum distance; registering the
            // same listener again replaces its earlier request, so repeated ticks keep a single
            // registration.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The poll loop and the GPS listener end with this screen.
        if (mHandler != null) {
            stopRepeatingTask();
        }
        // locationManager stays null if no tick ever ran, for example when the screen closed
        // within five seconds.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored as text for the signature and request; a latitude of -6.8 becomes "-6.8".
        sLatitude = location.getLatitude() + "";
        sLongitude = location.getLongitude() + "";
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @OnClick(R.id.textViewSubmit)
    public void onClick() {


        String sRemark = editTextRemark.getText().toString();
        if (TextUtils.isEmpty(sRemark)) {
            // An empty remark is replaced by the fixed text "abc", so the request and the
            // signature never carry an empty remark.
            sRemark = "abc";
        }
        sIMEI = AppConstants.getIMEI(this);
        // Refused only when all three scan fields are empty; after a booking scan Ticket_Id is ""
        // but bookingID is set, so the check passes.
        if (TextUtils.isEmpty(bookingID) && TextUtils.isEmpty(bookingTime) &&TextUtils.isEmpty(Ticket_Id))
        {

            Toast.makeText(getApplicationContext(),"Booking Detail Not Found please scan again",Toast.LENGTH_LONG).show();
            return;
        } else {
            String sLangauge = "0";
            // The language flag is "0" when the stored language is "en" and "1" for any other
            // stored value.
            if (!AppConstants.Preferences.getStringPreference(getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE).equals("en")) {
                sLangauge = "1";
            }
            AuthKey = AppConstants.getAuthKey();
//Authentication Key
            String sKey = null;
            try {
                // Key chain: SHA-512 over agent id, owner id, AuthKey, booking id and a constant
                // salt, then MD5 over that result, then calculateHash with AuthKey; the
                // concatenation order is part of the value, so reordering changes the key.
                sKey = AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + bookingID + "TRACK_KEY_SALT_PLACEHOLDER");
                sKey = AppConstants.SHA.MD5(sKey);
                sKey = AppConstants.SHA.calculateHash(AuthKey, sKey);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String postRequest_Signature = null;
            try {
                // Concatenates owner, agent, booking id, booking time, ticket id, delivered flag,
                // remark, IMEI, coordinates, IP, AuthKey, from, platform and language in that
                // order, then a constant salt; the request below sends these same values, so
                // changing one after this point would no longer match the signature.
                String sSignatureSource = AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + bookingID + bookingTime+Ticket_Id + is_Delivered
                        + sRemark + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM
                        + AppConstants.Status.PLATFORM + sLangauge + "TRACK_SIGNATURE_SALT_PLACEHOLDER";

                postRequest_Signature = AppConstants.SHA.SHA512(sSignatureSource);
                postRequest_Signature = AppConstants.SHA.MD5(postRequest_Signature);
                postRequest_Signature = AppConstants.SHA.calculateHash(AuthKey, postRequest_Signature);

            } catch (NoSuchAlgorithmException e) {
                // Unlike the key step, a hash failure here ends the submit with an unchecked
                // exception and sends nothing.
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }

            // Built for each submit from the shared Retrofit instance, with the same values that
            // went into the hashes above.
            Call<Response_TrackCargo> cargoCall = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class)
                    .trackCargoTicket(sKey, accessRoles.getsAgentId(), sIMEI, sLatitude, sLongitude, sIP, AppConstants.Status.OWNER_ID, String.valueOf(AuthKey),
                            postRequest_Signature, sAppVersion, AppConstants.Status.FROM, AppConstants.Status.PLATFORM, sLangauge, bookingID, bookingTime, is_Delivered, sRemark,Ticket_Id);
            Log.d("tagssss", "onResponse: agent id" +accessRoles.getsAgentId());
            Log.d("tagssss", "onResponse: sIMEI" +sIMEI);
            Log.d("tagssss", "onResponse: sLatitude" +sLatitude);
            Log.d("tagssss", "onResponse: sLongitude" +sLongitude);
            Log.d("tagssss", "onResponse: sIP" +sIP);
            Log.d("tagssss", "onResponse:OWNER_ID"+AppConstants.Status.OWNER_ID);
            Log.d("tagssss", "onResponse: AuthKey" +String.valueOf(AuthKey));
            Log.d("tagssss", "onResponse: sAppVersion" +sAppVersion);
            Log.d("tagssss", "onResponse: from" +AppConstants.Status.FROM);
            Log.d("tagssss", "onResponse: plat from" +AppConstants.Status.PLATFORM);
            Log.d("tagssss", "onResponse: laungauge" +sLangauge);
            Log.d("tagssss", "onResponse: book id" +bookingID);
            Log.d("tagssss", "onResponse: book time" +bookingTime);
            Log.d("tagssss", "onResponse: delivered" +is_Delivered);
            Log.d("tagssss", "onResponse: remark" +sRemark);
            // Runs asynchronously; on Android, Retrofit delivers the callbacks on the main thread
            // after onClick has returned.
            cargoCall.enqueue(new Callback<Response_TrackCargo>() {
                @Override
                public void onResponse(Call<Response_TrackCargo> call, Response<Response_TrackCargo> response) {
                    // An HTTP error status comes without a body: nothing was recorded, so the
                    // scanned ids stay for another submit.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The scanned ids are cleared on any reply with a body, so a later submit
                    // shows the "not found" toast until a new scan.
                    bookingID = "";
                    bookingTime = "";
                    Ticket_Id = "";
                    // Success and 404 both reset the remark and the Deliver box and show a modal
                    // dialog; only the title differs.
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        editTextRemark.setText("");
                        Deliver.setChecked(false);
                        displayDialog("Success.. ", response.body().getsMessage());

                    } else if (response.body().getStatus() == 404) {
                        editTextRemark.setText("");
                        Deliver.setChecked(false);
                        displayDialog("Error.. ", response.body().getsMessage());
                    } else if (response.body().getStatus() == 405) {
                        Toast.makeText(getApplicationContext(), "" + response.body().getsMessage(), Toast.LENGTH_LONG).show();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other status only shows the server message; the scan fields were
                        // already cleared above.
                        Toast.makeText(getApplicationContext(), "" + response.body().getsMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Response_TrackCargo> call, Throwable t) {
                    // A network failure leaves the scanned ids in place, so the same submit can be
                    // tried again.
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    public void displayDialog(String sTitle, String sMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeScanActivity.this);


        builder.setMessage(sMessage);
        builder.setTitle(sTitle);
        // Back and outside touches do not close it; only the Ok button does.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Ok",
                (dialog, which) -> {
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    public void openScan(){
        // Opens the ZXing scanner screen; its result comes back through onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("Scan a barcode or QR Code");
        integrator.setOrientationLocked(true);
        integrator.initiateScan();
    }

    // Scan result: either "bookingId*bookingTime" or a 25-character ticket id
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns null for results that did not come from the scanner, and those go to super
        // below.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                // Null contents means the user left the scanner; the stored ids stay as they were.
                Toast.makeText(getBaseContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            } else {
                // Splits on "*": "B123*0930" gives booking id "B123" and time "0930"; split drops
                // trailing empty parts, so "B123*" gives one part and takes the ticket path, as
                // does any text with two or more stars.
                String[] id_time = scanResult.getContents().split("\\*");
                if (id_time.length == 2) {
                    bookingID = id_time[0];
                    bookingTime = id_time[1];
                    Ticket_Id ="";
                }else {
                    Ticket_Id = scanResult.getContents();
                    bookingID = "";
                    bookingTime="";
                    // Keeps only exactly 25 digits or uppercase letters; a 24-character or
                    // lowercase code empties the ticket id and shows a warning, leaving all three
                    // fields empty so submit refuses.
                    if (scanResult.getContents().matches("[0-9A-Z]{25}")) {
                        Ticket_Id = scanResult.getContents();
                    } else {
                        Ticket_Id="";
                        Toast.makeText(getApplicationContext(),"in valid Qrcode Please Try Again",Toast.LENGTH_LONG).show();

                    }
                }
            }
        } else {

            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
