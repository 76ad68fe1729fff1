/*
 * Looks up a booking by the id the user types and, when the server confirms it, passes its booking
 * id and time to BTWrapperActivity. onCreate loads the agent's access roles from the local
 * database, along with the device IMEI, local IP and auth key. The submit handler checks for input
 * and then calls onGetTicketDetails, which builds two hash keys and sends an asynchronous Retrofit
 * request. The callback then opens BTWrapperActivity, logs the user out on status 405, or shows
 * the server's message, and it closes the progress dialog on each of these paths.
 */
package com.midavel.otappcargo.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.DuplicateTicketDetails;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.service.repository.OtappCargoApiService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPrintTicketQR extends AppCompatActivity {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.editTextTP)
    EditText editTextTP;

    private DBHelper dbHelper;
    private AccessRoles accessRoles;

    /**
     * Mixed into both hashes and also sent as a plain string; it is read again on every submit.
     */
    private int AuthKey;
    /**
     * Latitude and longitude stay "0.0" because nothing in this class sets them, yet both go into
     * the API key source and into the request.
     */
    private String sBookingType, sTicketNo, sIMEI, sIP, sApiKey, sLatitude = "0.0", sLongitude = "0.0",
            sAppVersion = AppConstants.Status.APP_VERSION_API;


    /**
     * Set only when the server answers with the SUCCESS status.
     */
    private DuplicateTicketDetails duplicateTicketDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_printticket_qr);
        ButterKnife.bind(this);

        imageViewBack.setVisibility(View.VISIBLE);

        dbHelper = new DBHelper(this);
        // Supplies the agent id that goes into both hashes and the request; onGetTicketDetails
        // dereferences accessRoles without a null check.
        accessRoles = dbHelper.getAllAccessRoles();

        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    @OnClick(R.id.textViewSubmit)
    void textViewSubmit() {
        // Only an exactly empty string is rejected, so input made only of spaces is sent as the
        // booking id.
        if (editTextTP.getText().toString().equals("")) {
            editTextTP.setError("Enter Booking Id");
        } else {
            onGetTicketDetails();
        }
    }

    private void onGetTicketDetails() {
        if (AppConstants.isConnected(this)) {

            // These are read again so that the hashes and the request use the values current at
            // submit time, not the ones captured in onCreate.
            sIMEI = AppConstants.getIMEI(this);
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();

            // Shown before the request is sent; each branch of the callback closes it again.
            showProgress();

            sTicketNo = editTextTP.getText().toString();

            String sTKey = null, sLanguageCode,
                    sLanguage = AppConstants.Preferences.getStringPreference(getApplicationContext(),
                            AppConstants.Keys.SELECTED_LANGUAGE);

            // Only the exact value "en" gives language code "0"; any other stored language gives
            // "1".
            if (sLanguage.equals("en")) {
                sLanguageCode = "0";
            } else {
                sLanguageCode = "1";
            }
            // The ticket key is calculateHash(AuthKey, MD5(SHA512(agentId + OWNER_ID + AuthKey +
            // ticketNo + salt))); if either exception is thrown, the stack trace is printed and
            // sTKey stays null and is sent as is.
            try {
                sTKey = AppConstants.SHA.calculateHash(AuthKey,
                        AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + sTicketNo + "YOUR_TICKET_KEY_SALT")));

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // The parts are joined in a fixed order, so reordering or dropping any one produces a
            // different hash.
            String sApiKeySource = AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sTicketNo +
                    sIMEI + sLatitude + sLongitude + sIP +
                    AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + sLanguageCode + "YOUR_API_KEY_SALT";
            try {
                // If hashing throws here, sApiKey keeps its value from the previous submit, which
                // is null on the first one.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sApiKeySource)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Arguments are positional, so their order must match the parameter order of
            // getDuplicateTickets.
            Call<DuplicateTicketDetails> duplicateTicketDetailsCall = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class).getDuplicateTickets(sTKey,
                    sIMEI, accessRoles.getsAgentId(), sTicketNo, sLatitude, sLongitude, sIP, AppConstants.Status.OWNER_ID, String.valueOf(AuthKey),
                    sApiKey, sAppVersion, AppConstants.Status.FROM, AppConstants.Status.PLATFORM,
                    sLanguageCode);

            Log.d("Log", "Duplicate Ticket URL : " + duplicateTicketDetailsCall.request().url());

            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log", "Ticket No : " + sTicketNo);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "OWNER ID : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);

            // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main
            // thread, so the Toasts and activity starts below touch the UI directly.
            duplicateTicketDetailsCall.enqueue(new Callback<DuplicateTicketDetails>() {
                @Override
                public void onResponse(Call<DuplicateTicketDetails> call, Response<DuplicateTicketDetails> response) {

                    // Retrofit leaves body() null for non-2xx responses, so HTTP errors end here
                    // with a generic message.
                    if (response.body() == null) {
                        hideProgress();
                        Toast.makeText(ActivityPrintTicketQR.this, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try {
                        // The body is re-serialized only for the log; a JSONException shows its
                        // message but does not stop the status handling below.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);

                    } catch (JSONException e) {
                        Toast.makeText(ActivityPrintTicketQR.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    if (response.body().getsStatus() == AppConstants.Status.SUCCESS) {

                        duplicateTicketDetails = response.body();
                        sBookingType = duplicateTicketDetails.getsBookingType();

                        // Both conditions must hold, ticket status "1" and booking type "2";
                        // otherwise only the server message is shown.
                        if (duplicateTicketDetails.getsTicketStatus().equals("1") && sBookingType.equals("2")) {
                            Intent intentBT = new Intent(getApplicationContext(), BTWrapperActivity.class);
                            intentBT.putExtra("bookingid", duplicateTicketDetails.getsBookingId());
                            intentBT.putExtra("bookingtime", duplicateTicketDetails.getsBookingTime());
                            startActivityForResult(intentBT, 8960);
                        }

                        // Shown whether or not BTWrapperActivity was started.
                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                    } else if (response.body().getsStatus() == 405) {
                        Toast.makeText(ActivityPrintTicketQR.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                        // Status 405 removes stored agents and standing buses and clears the saved
                        // username and password, then opens LoginActivity; this activity is not
                        // finished here.
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(),
                                AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(),
                                AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Closes the dialog after the success, 405 and other-status branches; the
                    // null-body path closed it earlier and returned.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<DuplicateTicketDetails> call, Throwable t) {
                    // Reached on network errors or when the response cannot be converted.
                    hideProgress();
                    Toast.makeText(ActivityPrintTicketQR.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No dialog is shown and nothing is sent when offline.
            Toast.makeText(this, "No internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress() {
        // The check keeps a second dialog from opening if submit is pressed while one is already
        // showing.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    private void hideProgress() {
        // Closes the dialog without checking whether one is showing, unlike showProgress.
        AppConstants.closeProgressDialog();
    }
}
