/*
 * Drives the login screen. Text-change callbacks keep the typed username and password in fields,
 * and onLogin checks them, builds hashed credentials and a signed string, and sends them through
 * OtappCargoApiInstance with this object as the LoginCallback. The server's reply arrives in
 * onSuccess, which stores session details in preferences and opens CargoActivity, or in onError,
 * which shows the message. The same context is used for resources, toasts and starting the next
 * screen. onSuccess casts that context to Activity, so it must be the login activity itself.
 */
package com.midavel.otappcargo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.Callback.LoginCallback;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.AppConstants.Preferences;
import com.midavel.otappcargo.service.helper.AppConstants.SHA;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.view.Activity.CargoActivity;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LoginViewModel extends ViewModel implements LoginCallback {

    private Context context;
    /**
     * Starts true, and a true value means the next tap reveals the text. onVisiblePassword flips
     * it on every call.
     */
    private boolean isPasswordVisible = true;

    private Snackbar snackbar;

    private String sUserName = "";
    private String sPassword = "";
    /**
     * Set by onLogin and read again in onSuccess, where this hash is saved rather than the plain
     * password.
     */
    private String sPasswordHash = "";
    /**
     * Sent both as request parameters and inside the signed string. Nothing in this class changes
     * them from 0.0.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";

    public LoginViewModel(Context context) {
        this.context = context;
    }

    /**
     * Called as the username text changes; onLogin reads this copy, not the EditText.
     */
    public void afterUserNameTextChanged(CharSequence s) {
        this.sUserName = s.toString();
    }

    public void afterPasswordTextChanged(CharSequence s) {
        this.sPassword = s.toString();
    }

    /// Toggles the password field between hidden and visible text
    public void onVisiblePassword(ImageView imageView, EditText passwordView) {

        // When the text is revealed, the hide icon is shown, so the icon always offers the
        // opposite action. setSelection keeps the cursor at the end of the text after the
        // transformation is swapped.
        if (isPasswordVisible) {
            imageView.setImageResource(R.drawable.ic_hide);
            isPasswordVisible = false;
            passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordView.setSelection(passwordView.getText().toString().length());
        } else {
            imageView.setImageResource(R.drawable.ic_view);
            isPasswordVisible = true;
            passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordView.setSelection(passwordView.getText().toString().length());
        }
    }

    /// Method performs the action when login button is pressed
    public void onLogin(View view, EditText tvEtUserName, EditText tvEtPassword) {

        // view may be null; the keyboard is then left alone and the check still runs.
        if (view != null) {
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Length is the only check here: each stored value needs at least 4 characters, and spaces
        // count.
        if ((sUserName.length() >= 4) && (sPassword.length() >= 4)) {
            /// clear error message for both edit texts
            tvEtUserName.setError(null);
            tvEtPassword.setError(null);

            /// check network connection and get response from server
            if (AppConstants.isConnected(context)) {

                // Device id, IP address and auth number are read once and reused in the hash key,
                // the password hash, the signed string and the request, so all of them carry the
                // same values.
                String sDeviceId = AppConstants.getIMEI(context);
                String sIPAddress = AppConstants.getLocalIpAddress();
                int sAuthNumber = AppConstants.getAuthKey();
                String sLanguage = Preferences.getStringPreference(context, AppConstants.Keys.SELECTED_LANGUAGE);

                Log.d("tagssss", "onLogin: laungauge " + sLanguage);

                // map the stored language code to the value expected by the server
                if (sLanguage.equals("en")) {
                    sLanguage = "0";
                } else if (sLanguage.equals("sw")) {
                    sLanguage = "1";
                }
                // This runs after the mapping, so only an empty preference reaches it and becomes
                // 0. Any code other than en or sw, for example fr, is sent unchanged.
                if (TextUtils.isEmpty(sLanguage)) {
                    // if it's empty, default is english
                    sLanguage = "0";
                }
                /// for hash key
                String sHashKeySource = AppConstants.Status.OWNER_ID + sAuthNumber + "l0g!n";
                String sUserStringHashKey = SHA.calculateHash(sAuthNumber, sHashKeySource);

                /// for hash password
                sPasswordHash = SHA.calculateHash(2, sPassword);
                // The password goes through calculateHash three times, with 2, then 4, then this
                // request's auth number. The final value is what is sent and later stored.
                sPasswordHash = SHA.calculateHash(4, sPasswordHash);
                sPasswordHash = SHA.calculateHash(sAuthNumber, sPasswordHash);

                /// string make for sign
                String sUserString = sUserName + sPasswordHash + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + sLanguage + sDeviceId +
                        sLatitude + sLongitude + sIPAddress + AppConstants.Status.OWNER_ID + sAuthNumber + "5mS!0g1n";


                /// for key and sign generate
                try {
                    // The hash key and the sign are each built as SHA512, then MD5 of that result,
                    // then calculateHash with the auth number.
                    sUserStringHashKey = AppConstants.SHA.calculateHash(sAuthNumber, AppConstants.SHA.MD5(SHA.SHA512(sHashKeySource)));
                    sUserString = AppConstants.SHA.calculateHash(sAuthNumber, AppConstants.SHA.MD5(SHA.SHA512(sUserString)));
                } catch (NoSuchAlgorithmException e) {
                    // On either exception the sign becomes an empty string, and the request below
                    // is still sent with it.
                    sUserString = "";
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    sUserString = "";
                    e.printStackTrace();
                }

                /// server interface call
                OtappCargoApiInstance.getInstance().onLogin(sUserStringHashKey, sUserName, sPasswordHash, AppConstants.Status.OWNER_ID,
                        String.valueOf(sAuthNumber), sDeviceId, sLatitude, sLongitude, sIPAddress, sUserString, AppConstants.Status.APP_VERSION_API
                        , sLanguage, AppConstants.Status.FROM, this, context);
            } else {
                // With no connection nothing is hashed or sent; only a toast is shown.
                AppConstants.showToastMessage(context, context.getString(R.string.no_internet_connection));

            }
        } else {
            // Each field gets its own error only when it is too short. For example, username abc
            // with password abcd marks just the username. Errors set here are cleared on the next
            // attempt where both fields pass.
            if (sPassword.length() < 4) {
                tvEtPassword.setError(context.getString(R.string.enter_password));
            }
            if (sUserName.length() < 4) {
                tvEtUserName.setError(context.getString(R.string.enter_username));
            }

            AppConstants.showToastMessage(context, context.getString(R.string.enter_valid_details));
        }
    }

    /// Method performs the action when forget password button is pressed
    public void onForgotPassword(RelativeLayout layRlMain) {

        // Dismissing the previous snackbar first stops repeated taps from stacking notices.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        // LENGTH_INDEFINITE keeps the notice on screen until the OK action dismisses it or a new
        // call replaces it.
        snackbar = Snackbar.make(layRlMain, R.string.Please_contact_to_your_supervisor, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.button_oK, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });

        snackbar.setActionTextColor(Color.RED);
        /*Change the message text color*/
        View sbView = snackbar.getView();
        // The message view is found by the material library's snackbar_text id so that its colour
        // can be changed.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onSuccess(Agent agent) {

        // Any exception while saving, for example an agent with no access roles, is only shown as
        // a toast. The greeting and navigation below still run.
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
            String strCurrentDate = format.format(calendar.getTime());

            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, sUserName);
            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, sPasswordHash);
            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_HISTORY, strCurrentDate);
            // The email key is filled with the upper-cased username, not a value taken from agent.
            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.USERS_EMAIL, sUserName.toUpperCase());
            Preferences.setBooleanPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_STATUS, true);
            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_STOCK_PRINT, agent.getAccessRoles().getsIsGrantedStockPrint());
            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_STOCK_IN, agent.getAccessRoles().getsIsGrantedStockIn());
            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_STOCK_OUT, agent.getAccessRoles().getsIsGrantedStockOut());
            // The income and expense grants are stored as 1 whatever roles the agent has.
            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_ADD_INCOME, "1");
            Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_ADD_EXPENSES, "1");

        } catch (Exception e) {
            Toast.makeText(context, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        Toast.makeText(context, "Hello " + agent.getsMessage(), Toast.LENGTH_SHORT).show();

        // The agent travels to CargoActivity as an Intent extra. Finishing afterwards removes the
        // login screen from the back stack.
        Intent intent = new Intent(context, CargoActivity.class);
        intent.putExtra(AppConstants.IntentKeys.AGENT, agent);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public void onError(String errorResponse) {

        // The server's text is shown as it is. No fields are reset, so the user can simply try
        // again.
        AppConstants.showToastMessage(context, errorResponse);
    }
}
