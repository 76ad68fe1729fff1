/*
 * Lets an agent pick a physical bus from a plate dropdown and then scan either a booking QR code
 * or a ticket code. It then sends an onboarding request signed with two hashed keys. Choosing a
 * plate in onCreate sets pbId and opens the scanner. onActivityResult parses the scan into either
 * bookingID and bookingTime or Ticket_Id, clearing the other, and calls onBoardingApiCall, which
 * reads all of those fields together with sLatitude and sLongitude. The coordinates start at "0.0"
 * and are overwritten by onLocationChanged once the poll loop, started five seconds after
 * creation, registers for GPS updates. A helper chain can draw a text header above a generated QR
 * code into imgView.
 */
package com.midavel.otappcargo.view.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.model.PhysicalbusesList;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.service.model.Response_TrackCargo;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.service.repository.OtappCargoApiService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_OnBoarding extends AppCompatActivity implements LocationListener{
    /**
     * Null until the first scan; set from a 25-character scanned code, or reset to empty when a
     * booking code is scanned.
     */
    String Ticket_Id;
    private DBHelper dbHelper;
    private Agent agent;
    private AccessRoles accessRoles;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.selectBusPlateNumber)
    AutoCompleteTextView selectBusPlateNumber;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.imgView)
    ImageView imgView;
    /**
     * Fetched again on each API call and used inside both hashes as well as sent as a plain string
     * parameter.
     */
    private int AuthKey;
    /**
     * Set when a plate is chosen in the dropdown; it goes into sApiKey and the request.
     */
    String pbId;
    String pbName;
    Bitmap mBitmap ;
    /**
     * Replaced in onCreate by the agent's physical bus list, which backs the dropdown adapter.
     */
    List<PhysicalbusesList> physicalbusesLists_new =new ArrayList<>();
    private PhysicalbusesList selectPlate = null;
    String bookingID = "";
    String bookingTime = "";
    private String sIMEI;
    /**
     * Delay between the poll loop's getLocation calls.
     */
    private int mInterval = 3000; // 3 seconds
    private Handler mHandler;
    /**
     * The coordinates stay "0.0" until the first GPS fix arrives, so a request made before then is
     * signed and sent with those defaults.
     */
    private String sIP,sLatitude = "0.0",sLongitude = "0.0",sAppVersion = AppConstants.Status.APP_VERSION_API;
    private LocationManager locationManager;
    /**
     * Fixed values sent with every onboarding request and also included in sApiKey.
     */
    String is_Delivered = "2";
    String Remark = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_onboarding);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        imageViewBack.setVisibility(View.VISIBLE);
        dbHelper = new DBHelper(Activity_OnBoarding.this);
        agent = dbHelper.getAgentInfo();
        accessRoles = dbHelper.getAllAccessRoles();
        // Overwrites the initial empty list; ArrayAdapter shows each entry through its toString.
        physicalbusesLists_new = agent.getAccessRoles().getPhysicalBusArrayList();
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, physicalbusesLists_new);
        selectBusPlateNumber.setAdapter(adapter);
        selectBusPlateNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Reads the item from the adapter because position refers to the filtered dropdown
                // list, not to physicalbusesLists_new.
                selectPlate = (PhysicalbusesList) selectBusPlateNumber.getAdapter().getItem(position);
                pbId = selectPlate.getPb_id();
                pbName = selectPlate.getPb_name();
                selectBusPlateNumber.requestFocus();
                selectBusPlateNumber.showDropDown();
                // Each plate choice opens the scanner straight away.
                openScan();
            }
        });
        // The IP is read once here, while the coordinates keep updating afterwards through
        // trackGPS.
        sIP = AppConstants.getLocalIpAddress();
        trackGPS();

    }

    public void multiBitmapImage(){
        // genrateQrCode() must run before getCombinedBitmap(), because it fills mBitmap, which is
        // used as the lower image.
        Bitmap bitmap = textAsBitmap("5689547898","2013/03/28 : 20:20:20",40,getResources().getColor(R.color.black));
        genrateQrCode();
        imgView.setImageBitmap(getCombinedBitmap(bitmap,mBitmap));
    }
    public void genrateQrCode(){
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode("5689547898*2013/03/28 :20:20:20 ", BarcodeFormat.QR_CODE,400,400);
             mBitmap = new BarcodeEncoder().createBitmap(bitMatrix);

        }
        catch (WriterException e) {
            e.printStackTrace();
            Log.d("tagssss", "genrateQrCode: exception3"+e.getMessage());
        }
    }
    /*
     * This method is to convert your text to image.
     */
    public Bitmap textAsBitmap(String text,String time, float textSize, int textColor) {
        // The whole bitmap is first filled white with this paint, and only then does the paint
        // switch to textColor for the two text lines.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        float ascent = paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        // The fixed margins added below set almost all of the size; with text size 40 the measured
        // parts add only tens of pixels to the 500 by 350 margins.
        int height = (int) (ascent + paint.descent() + 0.5f);
        int marginWidth = 500;
        int marginHeight = 350;
        width += marginWidth;
        height += marginHeight;

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawRect(0,0,width,height,paint);
        paint.setColor(textColor);

        // With Align.CENTER, x=200 is the centre of each line, and the baselines sit at y=200 and
        // y=300.
        canvas.drawText(text, 200,200, paint);
        canvas.drawText(time, 200,300, paint);
        return image;
    }
public Bitmap getCombinedBitmap(Bitmap top, Bitmap bottom) {
        Bitmap overlay= null;
        try {
            // Fixed 500x700 canvas: top is placed at (100,10) and bottom at (100,320). Returns null if
            // bitmap creation throws.
            overlay = Bitmap.createBitmap(500, 700, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlay);
            canvas.drawBitmap(top, 100, 10, null);
            canvas.drawBitmap(bottom, 100, 320, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overlay;
    }

    @OnClick(R.id.imageViewBack)
    void onBack(){
        finish();
    }

    public void onBoardingApiCall(){
        // The spinner stays visible until the response or failure callback hides it.
        progressbar.setVisibility(View.VISIBLE);
        sIMEI = AppConstants.getIMEI(this);
        // Language flag is "0" for English and "1" for any other stored language; it goes into
        // sApiKey and into the request.
        String sLangFrom = AppConstants.Preferences.getStringPreference(getApplicationContext(),AppConstants.Keys.SELECTED_LANGUAGE).equals("en")?"0":"1";
        // One AuthKey per call, so both hashes and the string sent to the server agree.
        AuthKey = AppConstants.getAuthKey();
        String sKey, sApiKey;
        try {
            // sKey falls back to null if hashing fails, while sApiKey below rethrows. The
            // concatenation order decides the digest, so every field must be added in exactly this
            // order.
            sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId()+AppConstants.Status.OWNER_ID+AuthKey+bookingID+"TRACK_KEY_SALT")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            sKey = null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sKey = null;
        }
        try {
            // Unlike sKey, this hash covers every request field, including the scan results, pbId,
            // coordinates and IP. It must therefore be computed after those fields hold their
            // final values.
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID+
                    accessRoles.getsAgentId()+bookingID+bookingTime+Ticket_Id+pbId+is_Delivered+Remark+sIMEI+sLatitude+sLongitude+sIP+AuthKey+AppConstants.Status.FROM+AppConstants.Status.PLATFORM+sLangFrom+"API_KEY_SALT")));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }


        Log.d("tagssss", "onResponse: agent id"+accessRoles.getsAgentId());
        Log.d("tagssss", "onResponse: sIMEI"+sIMEI);
        Log.d("tagssss", "onResponse: sLatitude"+sLatitude);
        Log.d("tagssss", "onResponse: sLongitude"+sLongitude);
        Log.d("tagssss", "onResponse: sIP"+sIP);
        Log.d("tagssss", "onResponse: bookgid"+bookingID);
        Log.d("tagssss", "onResponse: bookingtime"+bookingTime);
        Log.d("tagssss", "onResponse: tickeid"+ Ticket_Id);
        Log.d("tagssss", "onResponse: pbid"+pbId);
        Log.d("tagssss", "onResponse: AuthKey"+AuthKey);
        Log.d("tagssss", "onResponse: ownerid"+AppConstants.Status.OWNER_ID);
        Call<Response_TrackCargo> callInfo = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class).
                trackCargoTicket_onboard(sKey,accessRoles.getsAgentId(),sIMEI,sLatitude,sLongitude,sIP,AppConstants.Status.OWNER_ID,
                        String.valueOf(AuthKey),sApiKey,sAppVersion,AppConstants.Status.FROM,AppConstants.Status.PLATFORM,sLangFrom,bookingID,bookingTime,is_Delivered,Remark,pbId, Ticket_Id);

        // Retrofit on Android delivers these callbacks on the main thread, which is why they touch
        // views directly.
        callInfo.enqueue(new Callback<Response_TrackCargo>() {
            @Override
            public void onResponse(Call<Response_TrackCargo> call, Response<Response_TrackCargo> response) {
                // An HTTP error status comes without a body and is shown as a failure.
                if (response.body() == null) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),R.string.something_went_wrong_try_again,Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d("tagssss", "onBoardingApiCall: response message " + response.body().getsMessage());
                Log.d("tagssss", "onBoardingApiCall: response status" + response.body().getStatus());
                progressbar.setVisibility(View.GONE);
                // On success the scanner reopens, so the agent can board the next booking with the
                // same plate.
                if (response.body().getStatus() == AppConstants.Status.SUCCESS){
                    openScan();
                    Toast.makeText(getApplicationContext(),response.body().getsMessage(),Toast.LENGTH_LONG).show();
                }else if (response.body().getStatus() == 404){
                    displayDialog(response.body().getsMessage());
                }else if (response.body().getStatus() == 405){
                    Toast.makeText(getApplicationContext(),""+response.body().getsMessage(),Toast.LENGTH_LONG).show();
                    AppConstants.Preferences.setStringPreferences(getApplicationContext(),AppConstants.Keys.LOGIN_USERNAME,null);
                    AppConstants.Preferences.setStringPreferences(getApplicationContext(),AppConstants.Keys.LOGIN_PASSWORD,null);
                    Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else {
                    Toast.makeText(getApplicationContext(),""+response.body().getsMessage(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Response_TrackCargo> call, Throwable t) {
                // A network or parsing failure hides the spinner and shows a generic error,
                // without reopening the scanner.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),R.string.something_went_wrong_try_again,Toast.LENGTH_LONG).show();
            }
        });

    }

    public void displayDialog(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_OnBoarding.this);
        builder.setMessage(msg);
        builder.setTitle("Message.....");
        // Not cancelable, so the scanner reopens only through the OK button.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", (DialogInterface dialog, int which) -> {
            openScan();
            dialog.dismiss();
        });
        AlertDialog al = builder.create();
        al.show();
    }

    public void openScan(){
        // IntentIntegrator launches the scanner activity, and its result comes back through
        // onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this) ;
        intentIntegrator.setPrompt("Scan a barcode or QR Code");
        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for request codes that are not the scanner's; those are passed to the
        // superclass below.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);

        if (intentResult != null){
            // Null contents means the scan was cancelled, and the scanner is not reopened.
            if (intentResult.getContents() == null){
                Toast.makeText(getBaseContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            }else {
                String ticketId = intentResult.getContents();
                Log.d("tagssssss", "onActivityResult: "+ticketId);
                // booking QR codes carry "<bookingId>*<bookingTime>"
                String[] qrCodeArray = intentResult.getContents().split("\\*");

                // Exactly one '*' yields two parts; for example "A12*10:00" sets bookingID "A12"
                // and bookingTime "10:00". This check runs before the ticket pattern, so any
                // two-part code counts as a booking. A code ending in '*' splits into one part and
                // falls through to the checks below.
                if (qrCodeArray.length ==2){
                    bookingID = qrCodeArray[0];
                    bookingTime = qrCodeArray[1];
                    Ticket_Id = "";
                    onBoardingApiCall();
                }else if (ticketId.matches("[0-9A-Z]{25}")){
                    Ticket_Id = intentResult.getContents();
                    bookingID = "";
                    bookingTime = "";
                    onBoardingApiCall();
                }else {
                    // Any other code shows an error and leaves the scanner closed.
                    displayDialogMessageOnly("Error...",getResources().getString(R.string.error_msg_usecard));
                }
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void displayDialogMessageOnly(String title,String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_OnBoarding.this);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", (DialogInterface dialog, int which) -> {
            dialog.dismiss();
        });
        AlertDialog al = builder.create();
        al.show();
    }

    /*<----------------------TRACK GPS-------------------------->*/


    public void trackGPS() {
        // The loop starts five seconds later, after the permission request below has been issued.
        // If permission is still missing, getLocation catches the SecurityException and the loop
        // carries on.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips starting the loop if the activity was destroyed during the delay, because
                // onDestroy would already have run while mHandler was still null.
                if (isDestroyed()) {
                    return;
                }
                mHandler = new Handler();
                startRepeatingTask();
            }
        }, 5000);
        // Asks only when neither fine nor coarse location is granted; 101 is the request code.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
    }

    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                getLocation();
            } finally {
                // The finally block reschedules the next tick every 3000 ms even if getLocation
                // throws, so the loop runs until stopRepeatingTask removes it.
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    void startRepeatingTask() {
        // Runs the first tick at once on the calling thread; later ticks come from mHandler.
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Each tick re-registers this same listener, for updates at most every 2000 ms or 5 m.
            // The manager replaces the earlier request for the same listener rather than adding
            // another.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 5, this);
        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The poll loop and the GPS listener end with this screen.
        if (mHandler != null) {
            stopRepeatingTask();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {

        // Stored as strings because they are concatenated into sApiKey and sent as string
        // parameters.
        sLatitude = "" + location.getLatitude();
        sLongitude = "" + location.getLongitude();

    }

    /**
     * The remaining LocationListener callbacks have nothing to do here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

}
