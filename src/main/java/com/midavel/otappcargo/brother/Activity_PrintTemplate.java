/*
 * Shows a QR code for one booking, or fetches a list of tag codes from the server, and prints each
 * code as an image on a Bluetooth label printer at a saved MAC address; it also builds a list of
 * template-replacement entries. onCreate reads booking_id and booking_time from the launching
 * intent. booking_time "0" selects tag mode: getAllQrCodeData requests the tags, and on success
 * askForPermissions renders the booking QR and stores the tags. Any other value renders the
 * booking QR at once. On print, tag mode runs printAllTags, in which a worker thread in printImage
 * prints mBitmap, increments tagvalue and calls back on the UI thread for the next tag; booking
 * mode prints mBitmap and sends the entry list to the template printer 10 seconds later. The
 * shared state across these steps is mBitmap, tagvalue, ary_QR_Tag, listItems and currentInput.
 */
package com.midavel.otappcargo.brother;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brother.ptouch.sdk.LabelInfo;
import com.brother.ptouch.sdk.Printer;
import com.brother.ptouch.sdk.PrinterStatus;
import com.brother.sdk.lmprinter.PrinterModel;
import com.brother.sdk.lmprinter.setting.QLPrintSettings;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Response_GetQrCode;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.service.repository.OtappCargoApiService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which declares printButtonOnClick and selectFileButtonOnClick (both
 * overridden here) and supplies the inherited mDialog, mHandle and myPrint fields and the
 * Bluetooth adapter that onCreate sets up.
 */
public class Activity_PrintTemplate extends BaseActivity {

    public static Bitmap imagetoprint;

    /**
     * Resolved by ButterKnife.bind in onCreate, which must run after setContentView so this id
     * exists in the inflated layout.
     */
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    EditText editTextRemark;
    EditText edtTextForReplace;
    ImageView imgView_QrCode;
    /**
     * Holds the latest 400x400 QR bitmap. Each genrateQrCode or genrateQrCodeList call replaces
     * it, and every print in this class prints whatever it holds at that moment.
     */
    Bitmap mBitmap;
    /**
     * Both come from the intent extras. booking_time "0" means tag mode; any other value is part
     * of the single booking QR text.
     */
    String booking_id,booking_time;
    Message msg;
    /**
     * Stays null until the tag request succeeds, and is then replaced by the tags from the
     * response body.
     */
    String[] ary_QR_Tag;
    Printer myPrinter2;
    PrinterStatus printResult2;

    private Spinner mSpinnerEncoding;
    /**
     * Ordered template entries. Each is a map whose "Type" marks a group start (with "key"), a
     * group end, or content (with "Text" and, for index or object-name entries, "Index").
     */
    private final ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();
    /**
     * True while a start marker has been added and its matching end marker has not.
     */
    private boolean currentInput = false;

    Gson gson;
    private DBHelper dbHelper;
    private AccessRoles accessRoles;
    private int AuthKey;
    private String sIP,sIMEI;

    /**
     * Any edit to the template key while a group is open closes that group. For example, typing
     * one character with currentInput true appends an end marker and redraws the list, so later
     * entries need a new start marker.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (currentInput){
                addEndFlg();
                showInputData();
            }
        }
    };

    /**
     * The same Downloads path is appended on every QR generation, so it can hold repeated entries.
     */
    private final ArrayList<String> mFiles = new ArrayList<String>();

    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Index of the next tag to print in tag mode. printImage's worker thread increments it after
     * each attempt, and nothing in this class resets it, so pressing print again resumes from its
     * current value.
     */
    int tagvalue=0;

    /**
     * The "MySpf" store holds "macaddress", written by the configure dialog and read by the print
     * button and by printImage.
     */
    SharedPreferences spf;

    QLPrintSettings qlPrintSettings;

    com.brother.ptouch.sdk.PrinterInfo myPrinterInfo2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_template);
        // Binds imageViewBack and the @OnClick handler for btnConfigure.
        ButterKnife.bind(this);
        Intent intent = getIntent();


        spf = getSharedPreferences("MySpf", MODE_PRIVATE);

         booking_id = intent.getStringExtra("booking_id");
         booking_time = intent.getStringExtra("booking_time");

        dbHelper = new DBHelper(Activity_PrintTemplate.this);
        // Provides the agent id used in both request hashes and in the tag request itself.
        accessRoles = dbHelper.getAllAccessRoles();

        // Built in this order because the handle takes the dialog and the template printer takes
        // both.
        mDialog = new MsgDialog(this);
        mHandle = new MsgHandle(this, mDialog);
        myPrint = new TemplatePrint(this, mHandle, mDialog);

        BluetoothAdapter bluetoothAdapter = super.getBluetoothAdapter();
        myPrint.setBluetoothAdapter(bluetoothAdapter);

        LinearLayout layoutGroup = findViewById(R.id.LinearLayoutIndex);
        LinearLayout layoutObject = findViewById(R.id.LinearLayoutObjectName);
        // Both inputs stay hidden until the radio listener below shows one for radio1 or radio2.
        layoutGroup.setVisibility(View.GONE);
        layoutObject.setVisibility(View.GONE);

        Button btnAdd = findViewById(R.id.addButton);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addOnClick();
            }
        });

        Button btnPrinterSetting =findViewById(R.id.btnPrinterSettings);
        btnPrinterSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                printerSettingsButtonOnClick();
            }
        });

        Button btnPrint = (Button) findViewById(R.id.btnPrint);
        btnPrint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // An empty or never-saved MAC address stops here with a toast; the user must save
                // one through the configure dialog first.
                if (TextUtils.isEmpty(spf.getString("macaddress", ""))) {
                    Toast.makeText(getApplicationContext(), "Please Configure Mac Address.. ", Toast.LENGTH_LONG).show();
                } else {

                    // Disabled before printing so further taps cannot start an overlapping run.
                    findViewById(R.id.btnPrint).setEnabled(false);
                    printButtonOnClick();
                }
            }
        });



        RadioGroup radioGroupForReplaceText = (RadioGroup)findViewById(R.id.radioGroupForReplaceText);
        radioGroupForReplaceText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                LinearLayout layoutGroup = findViewById(R.id.LinearLayoutIndex);
                LinearLayout layoutObject = findViewById(R.id.LinearLayoutObjectName);

                // radio0 hides both inputs, radio1 shows only the index input, and radio2 shows
                // only the object-name input. Any other id leaves visibility unchanged.
                switch (checkedId) {
                    case R.id.radio0:
                        layoutGroup.setVisibility(View.GONE);
                        layoutObject.setVisibility(View.GONE);
                        break;
                    case R.id.radio1:
                        layoutGroup.setVisibility(View.VISIBLE);
                        layoutObject.setVisibility(View.GONE);
                        break;
                    case R.id.radio2:
                        layoutGroup.setVisibility(View.GONE);
                        layoutObject.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        EditText edtTemplateKey = findViewById(R.id.edtTemplateKey);
        edtTemplateKey.addTextChangedListener(watcher);

        mSpinnerEncoding = findViewById(R.id.spinnerEncoding);
        // Position 0, "ENG", is the default. The selected string is passed to
        // TemplatePrint.setEncoding when booking mode prints.
        String[] entries = new String[]{"ENG", "JPN", "CHN"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerEncoding.setAdapter(adapter);
        mSpinnerEncoding.setSelection(0);

        edtTextForReplace=findViewById(R.id.edtTextForReplace);
        imgView_QrCode=findViewById(R.id.img_qrcode);


        imageViewBack.setVisibility(View.VISIBLE);


        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // This is the default preference store, separate from spf, and currentModel reads it. It
        // must be set before currentModel runs.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Selects the mode: "0" fetches the tag list over the network, and anything else renders
        // the booking QR straight away.
        if (booking_time.equals("0")) getAllQrCodeData(); else genrateQrCode();

    }

    public void getAllQrCodeData()
    {
        sIP = AppConstants.getLocalIpAddress();
        sIMEI = AppConstants.getIMEI(this);
        // Any stored language other than "en" gives "1". For example, "en" sends "0" and "fr"
        // sends "1".
        String sLanguage =  (AppConstants.Preferences.getStringPreference(getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE).equals("en")) ? "0" : "1";

        // The same AuthKey is used three ways: inside the hashed text, as the first argument to
        // calculateHash, and sent as a string parameter.
        AuthKey = AppConstants.getAuthKey();

        // If hashing fails, sKey stays null and the request is still sent with it.
        String sKey = null;
        try {
            // Chains SHA512 over agent id, OWNER_ID, AuthKey and a salt, in that order, then MD5,
            // then calculateHash with AuthKey. The server can only match it if the same order is
            // kept.
            sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + "QR_HASH_SALT")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    // This try covers building and enqueuing the call, so only hashing exceptions are caught.
    // postKey hashes OWNER_ID, agent id, IMEI, latitude, longitude, IP, AuthKey, FROM, PLATFORM
    // and sLanguage in that order, before the salt, using the same three-step chain as sKey.
    try {
            // Unlike sKey, a hashing failure here aborts the request through the
            // RuntimeException below. Latitude and longitude stay at their "0.0" defaults in this
            // class.
            String postKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sIMEI + sLatitude + sLongitude
                    + sIP + AuthKey  + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + sLanguage + "PRINT_HASH_SALT")));




    // The arguments must stay in the order the service method declares; sKey and postKey are both
    // sent alongside the raw values they were built from.
    Call<Response_GetQrCode> qrcall = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class)
            .getCargoQr(sKey,
                    accessRoles.getsAgentId(),
                    sIMEI,
                    sLatitude,
                    sLongitude,
                    sIP,
                    AppConstants.Status.OWNER_ID,
                    String.valueOf(AuthKey),
                    postKey,
                    sAppVersion,
                    AppConstants.Status.FROM,
                    AppConstants.Status.PLATFORM,
                    sLanguage);


            Log.d("tagssss", "onResponse: agent id"+accessRoles.getsAgentId());
            Log.d("tagssss", "onResponse: sIMEI"+sIMEI);
            Log.d("tagssss", "onResponse: sLatitude"+sLatitude);
            Log.d("tagssss", "onResponse: sIP"+sIP);
            Log.d("tagssss", "onResponse:OWNER_ID"+AppConstants.Status.OWNER_ID);
            Log.d("tagssss", "onResponse: AuthKey"+String.valueOf(AuthKey));
            Log.d("tagssss", "onResponse: sAppVersion"+sAppVersion);
            Log.d("tagssss", "onResponse: from"+AppConstants.Status.FROM);
            Log.d("tagssss", "onResponse: plat from"+AppConstants.Status.PLATFORM);
            Log.d("tagssss", "onResponse: laungauge"+sLanguage);

            // Retrofit on Android delivers these callbacks on the main thread, so they can update
            // views and show toasts directly.
            qrcall.enqueue(new Callback<Response_GetQrCode>() {
                @Override
                public void onResponse(Call<Response_GetQrCode> call, Response<Response_GetQrCode> response) {

                    // Retrofit leaves the body null for non-2xx responses as well, so HTTP errors
                    // also end here rather than in onFailure.
                    if (response.body() == null) {
                        edtTextForReplace.setText("Error =>  " + getString(R.string.something_went_wrong_try_again));
                        Toast.makeText(getApplicationContext(), R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show();
                    }
                    else if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        edtTextForReplace.setText("All Tag Received...  Please Click on Print Button.");
                        Toast.makeText(getApplicationContext(), "" + response.body().getsMessage(), Toast.LENGTH_LONG).show();
                        askForPermissions();
                        ary_QR_Tag=response.body().getTags();
                    }
                    else
                    {
                        edtTextForReplace.setText("Error =>  " + response.body().getsMessage());
                        Toast.makeText(getApplicationContext(), ""+response.body().getsMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Response_GetQrCode> call, Throwable t) {
                    edtTextForReplace.setText("Error =>  " + t.getMessage());
                    Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Fills the whole bitmap with white, then draws text1 with its top at y 0 and text2 100 pixels
     * further down, both in textColor. Only text1's width sizes the bitmap, plus fixed padding of
     * 500 pixels across and 350 down.
     */
    public Bitmap textAsBitmap(String text1, String text2, float textSize, int textColor) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);

        paint.setTextAlign(Paint.Align.CENTER);
        float ascent = paint.ascent();
        int width = (int) (paint.measureText(text1) + 0.5f); // round
        int height = (int) (ascent + paint.descent() + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(width + 500, height + 350, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0,width + 500, height + 350, paint);
        paint.setColor(textColor);
        canvas.drawText(text1, 0, -ascent, paint);
        canvas.drawText(text2, 0, -ascent + 100, paint);

        return bitmap;
    }



    /**
     * Opens a dialog to enter the printer MAC address. A non-empty trimmed value is saved and the
     * dialog closes; empty input keeps it open with a toast.
     */
    @OnClick(R.id.btnConfigure)
    public void onClick() {

        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_enter_macaddress,viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

         EditText  edtMacAddress=   dialogView.findViewById(R.id.edtMacAddress);
        ImageView  btnclose=   dialogView.findViewById(R.id.btnclose);
        Button  btnsave=   dialogView.findViewById(R.id.btnsave);

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String Macaddress= edtMacAddress.getText().toString().trim();

                if (!TextUtils.isEmpty(Macaddress))
                {
                    SharedPreferences.Editor editor = spf.edit();
                    editor.putString("macaddress",Macaddress);
                    // commit writes synchronously, so the print button's check sees the new
                    // address as soon as the dialog closes.
                    editor.commit();
                    alertDialog.dismiss();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Mac Address..",Toast.LENGTH_LONG).show();
                }




            }
        });

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });

        alertDialog.show();

    }

    private SharedPreferences sharedPreferences;


    private PrinterModel currentModel() {

        // Falls back to the QL_820NWB constant name of the older SDK enum. The stored string must
        // name a PrinterModel constant, or valueOf throws IllegalArgumentException.
        String printerModelStr = sharedPreferences.getString("printerModel", String.valueOf(com.brother.ptouch.sdk.PrinterInfo.Model.QL_820NWB));

        return PrinterModel.valueOf(printerModelStr);
    }

    public void askForPermissions()
    {
        // On API 30 and above without all-files access, this opens the system settings and
        // returns. The QR code is generated only on a later call once access is granted. Below API
        // 30 it is generated at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            if (!Environment.isExternalStorageManager())
            {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
                return;
            }
        }
        genrateQrCode();
    }

    public void genrateQrCode()
    {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // The QR content is the booking id and booking_time joined by "*", as on the tickets,
            // encoded at 400x400.
            BitMatrix bitMatrix = multiFormatWriter.encode(booking_id+"*"+booking_time, BarcodeFormat.QR_CODE,400,400);
            // The full 400x400 bitmap is kept in mBitmap for display and printing. The steps below
            // only write a smaller JPEG copy to storage.
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            mBitmap = barcodeEncoder.createBitmap(bitMatrix);



            imgView_QrCode.setImageBitmap(mBitmap);

            // Scaled to 150x150 without filtering, so module edges stay sharp.
            Bitmap qrCodeBitmap = Bitmap.createScaledBitmap(mBitmap, 150,150,false);

            // Save the QR code as a byte array
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // JPEG at quality 70, held in memory until it is written to the file below.
            qrCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);


            // Save the QR code as a file
            File qrCodeFile = new File(Environment.getExternalStorageDirectory() + "/"+Environment.DIRECTORY_DOWNLOADS+"/dummy.jpg");


            // Writes to dummy.jpg under the external Downloads folder, overwriting it each time. A
            // createNewFile IOException skips to the outer catch, so the path is then not added to
            // mFiles.
            if (!qrCodeFile.exists())
            {
                qrCodeFile.createNewFile();
            }
            // Write failures are only logged, and the path is still added to mFiles afterwards.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(qrCodeFile);
                fileOutputStream.write(outputStream.toByteArray());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                Log.d("tagssss", "genrateQrCode: exception1"+e.getMessage());
                Log.w("TAG", "Error saving image file: " + e.getMessage());
            } catch (IOException e) {
                Log.d("tagssss", "genrateQrCode: exception2"+e.getMessage());
                Log.w("TAG", "Error saving image file: " + e.getMessage());
            }

            // Add the QR code file to the list of files
            mFiles.add(qrCodeFile.getAbsolutePath());




        } catch (WriterException | IOException e) {
            e.printStackTrace();
            Log.d("tagssss", "genrateQrCode: exception3"+e.getMessage());
        }
    }

    /**
     * Works like genrateQrCode, but encodes the given tag string. printAllTags calls it on the UI
     * thread for each tag.
     */
    public void genrateQrCodeList(String qrCodeData)
    {
        Log.d("tagssss", "methos call");

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(qrCodeData, BarcodeFormat.QR_CODE,400,400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            mBitmap = barcodeEncoder.createBitmap(bitMatrix);

            try {
                // Pauses the calling thread for 100 ms before showing the bitmap; an interrupt is
                // rethrown as a RuntimeException.
                Thread.sleep(100);
                imgView_QrCode.setImageBitmap(mBitmap);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            Bitmap qrCodeBitmap = Bitmap.createScaledBitmap(mBitmap, 150,150,false);

            // Save the QR code as a byte array
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            qrCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);


            // Save the QR code as a file
            File qrCodeFile = new File(Environment.getExternalStorageDirectory() + "/"+Environment.DIRECTORY_DOWNLOADS+"/dummy.jpg");


            // Uses the same dummy.jpg path as genrateQrCode, so each tag overwrites the previous
            // one on disk.
            if (!qrCodeFile.exists())
            {
                qrCodeFile.createNewFile();
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(qrCodeFile);
                fileOutputStream.write(outputStream.toByteArray());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                Log.d("tagssss", "genrateQrCode: exception1"+e.getMessage());
                Log.w("TAG", "Error saving image file: " + e.getMessage());
            } catch (IOException e) {
                Log.d("tagssss", "genrateQrCode: exception2"+e.getMessage());
                Log.w("TAG", "Error saving image file: " + e.getMessage());
            }

            // Add the QR code file to the list of files
            mFiles.add(qrCodeFile.getAbsolutePath());




        } catch (WriterException | IOException e) {
            e.printStackTrace();
            Log.d("tagssss", "genrateQrCode: exception3"+e.getMessage());
        }
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void selectFileButtonOnClick() {

    }

    /**
     * Process when addButton is clicked
     */
    private void addOnClick() {
        // A true result means the input failed validation, and checkNewInputData has already shown
        // the warning.
        if (checkNewInputData()) {
            return;
        }

        if (!currentInput){
            // If the template key is empty, addStartFlg adds nothing, yet the content entry below
            // is still appended without a start marker.
            addStartFlg();
        }
        setNewInputData();

        showInputData();
    }


    /**
     * Process when deleteButton is clicked
     */

    private void deleteOnClick() {
        // size is the index of the last entry. For an empty list it is -1 and for a single entry
        // it is 0; in both cases nothing is removed and the list is only redrawn.
        int size = listItems.size() -1;
        // With exactly two entries, such as a start marker plus one text entry, the whole list is
        // cleared and the group is treated as closed.
        if (size == 1) {
            listItems.clear();
            currentInput = false;
        } else if (size > 1) {
            // Removing an end marker reopens its group, and removing a start marker closes it.
            Map<String, Object> map = listItems.get(size);
            // 10021 marks the end of a template group, 10020 its start
            if (Integer.parseInt(map.get("Type").toString()) == 10021){
                currentInput = true;
            } else if (Integer.parseInt(map.get("Type").toString()) == 10020){
                currentInput = false;
            }
            listItems.remove(size);

            // Also drops a start marker left with nothing after it. For example, in [start, text,
            // end, start, text2], removing text2 exposes the second start marker at index 3, which
            // is removed too.
            if (Integer.parseInt(listItems.get(size-1).get("Type").toString()) == 10020){
                currentInput = false;
                listItems.remove(size-1);
            }
        }
        showInputData();
    }

    /**
     * Process when printButton is clicked for nextTemplatePrint
     */
    private void nextTemplatePrintOnClick() {

        // Closes an open group so the entry list ends with balanced markers.
        if (currentInput){
            addEndFlg();
            showInputData();
        }

    }


         /**
          * Drives the tag run one label at a time. The worker thread in printImage bumps tagvalue
          * after each print attempt and calls back here. The run ends with the completion toast at
          * tagvalue 20, or once the last tag is printed. A null tag array or an exception ends it
          * with the error toast.
          */
         public void printAllTags(int index)
         {
             // The catch also covers a null ary_QR_Tag, which happens when print is pressed before
             // the tag request has succeeded.
             try {
                 // For example, with 5 tags, calls with tagvalue 0 through 4 each print one label,
                 // and the call at 5 shows the completion toast.
                 if (ary_QR_Tag.length>tagvalue) {

                     // Caps a run at 20 labels. For example, with 30 tags, indices 0 to 19 print,
                     // and the call at 20 stops with the completion toast.
                     if (tagvalue<20) {
                         // Every caller here passes tagvalue as index. This call replaces mBitmap,
                         // and printImage then prints that new bitmap.
                         genrateQrCodeList(ary_QR_Tag[index]);
                         printImage(mBitmap);
                     }
                     else
                     {
                         Toast.makeText(getApplicationContext(), "Print All Tag SuccessFully..", Toast.LENGTH_LONG).show();
                     }
                 }
                 else
                 {
                     Toast.makeText(getApplicationContext(), "Print All Tag SuccessFully..", Toast.LENGTH_LONG).show();
                 }
             }
             catch (Exception e)
             {
                 Toast.makeText(getApplicationContext(), R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show();
             }

         }



    /**
     * Process when printButton is clicked
     */
    @Override
    public void printButtonOnClick() {
        // Unlike addOnClick, failed validation does not stop printing; valid input is added as one
        // more entry first.
        if (!checkNewInputData()) {
            if (!currentInput){
                addStartFlg();
            }
            setNewInputData();

            showInputData();
        }

        // checkUSB comes from the base class; a false result ends the print here.
        if (!checkUSB()) {
            return;
        }

        // Closes any open group so the template printer receives balanced start and end markers.
        if (currentInput){
            addEndFlg();
            showInputData();
        }


       if (booking_time.equals("0"))
       {
          // Starts the tag run with the current tagvalue. The worker thread in printImage drives
          // each following step.
          printAllTags(tagvalue);
       }
       else {
           // The Handler is bound to the main looper, so the template print runs on the UI thread
           // 10 seconds from now, and only if entries exist.
           final Handler handler = new Handler();
           handler.postDelayed(new Runnable() {
               @Override
               public void run() {

                   if (listItems.size() > 0) {
                       TemplatePrint lmyPrint = (TemplatePrint) myPrint;


                       lmyPrint.setEncoding((String) mSpinnerEncoding.getSelectedItem());
                       lmyPrint.setPrintData(listItems);
                       myPrint.print(getApplicationContext());
                   }

               }
           }, 10000);


           // Runs immediately, so the booking QR image prints before the delayed template print.
           // printImage's worker thread also increments tagvalue and calls printAllTags afterwards
           // in this mode.
           printImage(mBitmap);
       }
    }

    void printImage(Bitmap bitmap) {
        // A new Printer with fixed settings is built on each call. The model is always QL_820NWB
        // here, whatever currentModel would return.
        Printer printer = new Printer();
        com.brother.ptouch.sdk.PrinterInfo printerInfo = printer.getPrinterInfo();
        // The MAC address is read again here, so an address saved after the print-button check
        // still takes effect.
        printerInfo.macAddress = spf.getString("macaddress","");
        Log.d("tagssss", "printImage: mac address "+spf.getString("macaddress",""));
        printerInfo.workPath = "/data/user/0/com.midavel.otappcargo/files";
        printerInfo.printerModel = com.brother.ptouch.sdk.PrinterInfo.Model.QL_820NWB;
        printerInfo.port = com.brother.ptouch.sdk.PrinterInfo.Port.BLUETOOTH;
        printerInfo.orientation = com.brother.ptouch.sdk.PrinterInfo.Orientation.LANDSCAPE;
        printerInfo.paperSize = com.brother.ptouch.sdk.PrinterInfo.PaperSize.CUSTOM;
        printerInfo.align = com.brother.ptouch.sdk.PrinterInfo.Align.CENTER;
        printerInfo.valign = com.brother.ptouch.sdk.PrinterInfo.VAlign.MIDDLE;
        printerInfo.printMode = com.brother.ptouch.sdk.PrinterInfo.PrintMode.FIT_TO_PAGE;
        printerInfo.numberOfCopies = 1;

// set label size
        printerInfo.labelNameIndex = LabelInfo.QL700.W29H90.ordinal();
        // Selects the W29H90 label from the QL700 label list by its ordinal. The label end is cut,
        // while auto cut and cut-at-end stay off.
        printerInfo.isLabelEndCut = true;
        printerInfo.labelMargin=0;
        printerInfo.isAutoCut = false;
        printerInfo.isCutAtEnd=false;
        printer.setPrinterInfo(printerInfo);


        // The PRINTING message is queued from the UI thread before the worker thread starts.
        msg = mHandle.obtainMessage(MsgHandle.PRINTING);
        mHandle.sendMessage(msg);

        // Connecting and printing block, so they run on a separate thread, not the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the connection fails, the failure is only logged. No PRINTED message is sent
                // and tagvalue is not incremented, so a tag run stops at that tag.
                if (printer.startCommunication()) {
                    Log.e("Tag: ", "Connection made.");
                    PrinterStatus printResult = printer.printImage(bitmap);
                    Log.e("Tag: ", "Printing!");
                    // A print error is logged, but the run still moves on to the next tag.
                    if (printResult.errorCode != com.brother.ptouch.sdk.PrinterInfo.ErrorCode.ERROR_NONE) {
                        Log.d("TAG", "ERROR - " + printResult.errorCode);
                    }
                    printer.endCommunication();

                    msg = mHandle.obtainMessage(MsgHandle.PRINTED);
                    mHandle.sendMessage(msg);
                    // Incremented from the worker thread, then read back on the UI thread through
                    // runOnUiThread.
                    tagvalue++;
                    // Posted to the UI thread because printAllTags updates views and shows toasts.
                    runOnUiThread(() -> printAllTags(tagvalue));

                } else {
                   Log.e("Tag: ", "Cannot make a connection.");
                }
            }
        }).start();
    }

    /**
     * Returns true when input is invalid. Only index mode with an empty index fails; object-name
     * mode accepts an empty name.
     */
    private boolean checkNewInputData(){
        EditText editText;
        boolean res = false;

        RadioGroup radioGroupForReplaceText = (RadioGroup)findViewById(R.id.radioGroupForReplaceText);
        switch(radioGroupForReplaceText.getCheckedRadioButtonId()){
            case R.id.radio1:
                editText = (EditText)findViewById(R.id.edtIndex);
                if (editText.getText().toString().equalsIgnoreCase("")){
                    res = true;
                }
                break;
            case R.id.radio2:
                break;
            case R.id.radio0:
                break;
            default:
                break;
        }
        if (res){
            mDialog.showAlertDialog(getString(R.string.msg_title_warning), getString(R.string.error_input));
        }
        return res;
    }

    /**
     * Index mode stores Type 10023 with Index and Text, object-name mode Type 10024 with the
     * object name as Index and Text, and plain mode stores Type 10022 with Text. Any other
     * selection stores Text only. Text always comes from edtTextForReplace.
     */
    private void setNewInputData(){
        EditText editText;
        RadioGroup radioGroupForReplaceText = (RadioGroup)findViewById(R.id.radioGroupForReplaceText);
        HashMap<String, Object> map = new HashMap<>();
        switch(radioGroupForReplaceText.getCheckedRadioButtonId()){
            case R.id.radio1:
                map.put("Type", 10023);
                editText = (EditText)findViewById(R.id.edtIndex);
                map.put("Index", editText.getText().toString());
                break;
            case R.id.radio2:
                map.put("Type", 10024);
                editText = (EditText)findViewById(R.id.edtObjectName);
                map.put("Index", editText.getText().toString());
                break;
            case R.id.radio0:
                map.put("Type", 10022);
                break;
            default:
                break;
        }
        // Read last, so every entry, whichever mode is selected, carries the replacement text.
        editText = (EditText)findViewById(R.id.edtTextForReplace);
        map.put("Text", editText.getText().toString());
        listItems.add(map);
    }

    /**
     * With an empty key, getTemplateKey has already shown a warning; no marker is added and
     * currentInput stays unchanged.
     */
    private void addStartFlg(){
        String templateKey = getTemplateKey();
        if (templateKey.equalsIgnoreCase("")){
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("Type", 10020);
        map.put("key",templateKey);

        listItems.add(map);
        currentInput = true;
    }
    /**
     * Appends an end marker on every call; each caller checks currentInput first so that groups
     * stay balanced.
     */
    private void addEndFlg(){

        HashMap<String, Object> map = new HashMap<>();
        map.put("Type", 10021);

        listItems.add(map);
        currentInput = false;
    }
    private String getTemplateKey(){
        EditText editText;
        String  templateKey;

        editText = (EditText)findViewById(R.id.edtTemplateKey);

        templateKey = editText.getText().toString();
        // Only a completely empty field triggers the warning; the text is not trimmed, so a key
        // made of spaces is accepted.
        if (templateKey.equalsIgnoreCase("")){
            mDialog.showAlertDialog(getString(R.string.msg_title_warning), getString(R.string.error_input));
        }
        return templateKey;
    }


    /**
     * Rebuilds the whole summary on every call. For example, [start "A", index "1" text "x", end]
     * shows "Start template key:A", "Index:1 Text:x" and "End" on separate lines.
     */
    private void showInputData(){

        int size = listItems.size();
        String inputDataInfo = "";
        for (int ii = 0; ii<size;ii++){

            Map<String, Object> map =  listItems.get(ii);
            switch (Integer.parseInt(map.get("Type").toString())){
                case 10020:
                    inputDataInfo += "Start template key:" + map.get("key").toString() + "\n";
                    break;
                case 10021:
                    inputDataInfo += "End \n";
                    break;
                case 10022:
                    inputDataInfo += "Text:" + map.get("Text").toString() + "\n";
                    break;
                case 10023:
                    inputDataInfo += "Index:" + map.get("Index").toString() + " Text:" + map.get("Text").toString() + "\n";
                    break;
                case 10024:
                    inputDataInfo += "ObjectName:" + map.get("Index").toString() + " Text:" + map.get("Text").toString() + "\n";
                    break;
            }
        }
        TextView textInputData = (TextView)findViewById(R.id.tvInputData);
        textInputData.setText(inputDataInfo);
    }


}
