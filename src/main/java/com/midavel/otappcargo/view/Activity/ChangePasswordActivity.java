/*
 * Checks the old, new and confirm password fields, then sends a signed password-change request and
 * acts on the server's status. onCreate wires the back and submit buttons, and onSubmit does the
 * rest: length checks through isShort, a match check, a connectivity check, then hashing of both
 * passwords plus a key and a signature built from the agent id, device data and one per-request
 * auth number. The Retrofit callback closes the shared progress dialog, shows the server's
 * message, and either finishes the screen or ends the session.
 */
package com.midavel.otappcargo.view.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.ChangePasswordResponse;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.service.repository.OtappCargoApiService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the agent's login password (Change-Password). Opened from the drawer.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    private EditText editTextOldPassword, editTextNewPassword, editTextConfirmPassword;
    private DBHelper dbHelper;
    /**
     * Nothing in this class updates these, so both stay "0.0" in the signature and in the request.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        dbHelper = new DBHelper(this);
        editTextOldPassword = findViewById(R.id.editTextOldPassword);
        editTextNewPassword = findViewById(R.id.editTextNewPassword);
        editTextConfirmPassword = findViewById(R.id.editTextConfirmPassword);

        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.buttonChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
    }

    private void onSubmit() {
        String sOld = editTextOldPassword.getText().toString();
        String sNew = editTextNewPassword.getText().toString();
        String sConfirm = editTextConfirmPassword.getText().toString();
        // The || stops at the first short field, so only that field gets the error and focus;
        // "abc" (3 characters) in the old field leaves the other two unmarked.
        if (isShort(editTextOldPassword, sOld) || isShort(editTextNewPassword, sNew) || isShort(editTextConfirmPassword, sConfirm)) {
            return;
        }
        // Runs only once all three lengths pass; a mismatch marks the confirm field.
        if (!sNew.equals(sConfirm)) {
            editTextConfirmPassword.setError(getString(R.string.change_password_mismatch));
            editTextConfirmPassword.requestFocus();
            return;
        }
        if (!AppConstants.isConnected(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        // One auth value feeds every hash below and is also sent as text, so the old password, key
        // and signature all depend on this single number.
        int auth = AppConstants.getAuthKey();
        String sAgentId = dbHelper.getAllAccessRoles().getsAgentId();
        String sIMEI = AppConstants.getIMEI(this);
        String sIP = AppConstants.getLocalIpAddress();
        // "en" maps to "0"; any other stored language maps to "1".
        String sLanguage = AppConstants.Preferences.getStringPreference(getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE)
                .equals("en") ? "0" : "1";
        // Hashed as at Sign-In: the new password as the server stores it, the old one as a
        // response to this request's auth number.
        String sNewPassword = AppConstants.SHA.calculateHash(4, AppConstants.SHA.calculateHash(2, sNew));
        String sOldPassword = AppConstants.SHA.calculateHash(auth, AppConstants.SHA.calculateHash(4, AppConstants.SHA.calculateHash(2, sOld)));
        // If either hash throws, the stack trace is printed and the value left null goes into the
        // call as it is.
        String sKey = null, sSign = null;
        try {
            sKey = AppConstants.SHA.calculateHash(auth, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(
                    sAgentId + AppConstants.Status.OWNER_ID + auth + "CHANGE_PASSWORD_KEY_SALT")));
            // The signature concatenates its fields in a fixed order; any change in order or
            // content gives a different hash.
            sSign = AppConstants.SHA.calculateHash(auth, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(
                    AppConstants.Status.OWNER_ID + sAgentId + sNewPassword + sOldPassword + sIMEI + sLatitude + sLongitude + sIP
                            + auth + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + sLanguage + "CHANGE_PASSWORD_SIGN_SALT")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Checking first avoids stacking a second dialog when one is already up.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
        Call<ChangePasswordResponse> passwordCall = OtappCargoApiInstance.getRetrofitInsance().create(OtappCargoApiService.class)
                .changePassword(sKey, AppConstants.Status.OWNER_ID, sAgentId, String.valueOf(auth), sNewPassword, sOldPassword,
                        sIMEI, sLatitude, sLongitude, sIP, sSign, AppConstants.Status.APP_VERSION_API, AppConstants.Status.FROM,
                        AppConstants.Status.PLATFORM, sLanguage);
        // Runs asynchronously; both callbacks close the progress dialog before doing anything
        // else.
        passwordCall.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                AppConstants.closeProgressDialog();
                ChangePasswordResponse body = response.body();
                // An HTTP error status carries no body.
                if (body == null) {
                    Toast.makeText(ChangePasswordActivity.this, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(ChangePasswordActivity.this, "" + body.getsMessage(), Toast.LENGTH_SHORT).show();
                if (body.getStatus() == AppConstants.Status.SUCCESS) {
                    finish();
                } else if (body.getStatus() == 405) {
                    AppConstants.endSession(ChangePasswordActivity.this, dbHelper);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                AppConstants.closeProgressDialog();
                // A transport failure leaves the fields as typed so the user can resubmit.
                Toast.makeText(ChangePasswordActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empty or shorter than 4 characters: shows the error on the field.
     */
    private boolean isShort(EditText editText, String sPassword) {
        // Four characters is the minimum: "abcd" passes, "abc" or an empty field returns true
        // after marking the field.
        if (sPassword.length() < 4) {
            editText.setError(getString(R.string.enter_password));
            editText.requestFocus();
            return true;
        }
        return false;
    }
}
