/*
 * Runs the splash start-up sequence: permission check, station request, access-roles request, then
 * a move to the language, login or main screen. The constructor calls checkPermission. When all
 * permissions are granted, that goes on to checkTime, which loads dbHelper and agent and then
 * calls getStations. The station callback usually goes on to getAgentRoles, and that method and
 * its callback lead to onSuccess, which picks the next screen from stored preferences and the
 * stored agent. Either callback may instead show the update dialog, whose Later button resumes at
 * onSuccess, or, on status 405, clear stored agents and credentials and open the login screen.
 */
package com.midavel.otappcargo.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.Callback.AccessRolesCallback;
import com.midavel.otappcargo.service.Callback.GetLocationResponse;
import com.midavel.otappcargo.service.Callback.StationCallback;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.AppLocationManager;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.service.model.AgentRolesResponse;
import com.midavel.otappcargo.service.model.StationResponse;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.LoginActivity;
import com.midavel.otappcargo.view.Activity.SelectLanguageActivity;
import com.midavel.otappcargo.view.Activity.SplashActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as the listener for GPS updates, for the location helper, and for both network callbacks,
 * so every result comes back into this one object's fields.
 */
public class SplashViewModel extends ViewModel implements LocationListener,
        GetLocationResponse,
        StationCallback, AccessRolesCallback {

    /**
     * Cast to Activity throughout, and to SplashActivity in UpdateTask, so it must be the splash
     * activity or those casts throw ClassCastException.
     */
    private Context context;
    private boolean isLoggedIn = false;
    /**
     * Set to false just before the station request and to true just before the roles request,
     * marking which phase of start-up is running.
     */
    private boolean isAgentRoles = false;
    /**
     * Kept as strings because they are concatenated straight into the hash keys; a request sent
     * before any fix carries "0.0" for both.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    /**
     * Overwritten from the station or roles response and compared numerically against the app's
     * own version constant.
     */
    private String sAppVersionFromServer = AppConstants.Status.APP_VERSION_API;
    /**
     * A value of "1" makes the update dialog mandatory; any other value, including this empty
     * default, leaves the Later button available.
     */
    private String sIsForceUpdate = "";
    private String sUpdateLink = "";
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    private LocationManager locationManager;
    /**
     * Identifies this permission batch in the activity's permission result.
     */
    private static final int PERMISSION_REQUEST_CODE = 1111;
    /**
     * Created only in checkTime; onSuccess and both success callbacks call it, so checkTime must
     * run before any of them.
     */
    private DBHelper dbHelper;
    /**
     * Loaded in checkTime and reloaded in onSuccess and onAccessRolesSuccess; null sends the user
     * to the login or language screen without a roles request.
     */
    private Agent agent;

    /**
     * Starts the sequence at once, so the Activity passed in must already be able to show
     * permission dialogs.
     */
    public SplashViewModel(Context context) {
        this.context = context;

        checkPermission();
    }


    /**
     * Reads the state of five permissions: storage read and write, phone state, and coarse and
     * fine location. On API 23 and above it requests all five if any one is missing, otherwise it
     * continues to checkTime. Below API 23 the request branch is always taken, so checkTime is not
     * reached from this method on those versions.
     */
    public void checkPermission() {

        int readStorage = ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        int writeStorage = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int readPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE);

        int networkLoc = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        int gpsLoc = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // A single missing permission triggers a request for the whole set of five, not only
            // the missing one.
            if (readStorage != PackageManager.PERMISSION_GRANTED ||
                    writeStorage != PackageManager.PERMISSION_GRANTED ||
                    readPermission != PackageManager.PERMISSION_GRANTED ||
                    networkLoc != PackageManager.PERMISSION_GRANTED ||
                    gpsLoc != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions((Activity) context, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE);
            } else {

                // Only reached when all five permissions are already granted.
                checkTime();
            }

        } else {

            ActivityCompat.requestPermissions((Activity) context, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Online, this sends the station request with two SHA-based keys and waits for
     * onStationSuccess or onStationError. Offline, it shows a toast and goes straight to
     * getAgentRoles, which also skips its own request when offline and falls through to onSuccess.
     */
    public void getStations() {
        Log.d("tagsss", "getStations: ");
        isAgentRoles = false;
        boolean isConnected = AppConstants.isConnected(context);
        if (isConnected) {
            String sDeviceIMEI = AppConstants.getIMEI(context);
            String sDeviceIPAddress = AppConstants.getLocalIpAddress();
            AppConstants.getAuthKey();
            // The station request is made without an agent, so the literal "0" stands in as the
            // agent id inside the key below.
            String sAgentId = "0";
            String sEncryptedAuthKey = null;
            // The auth key hashes only the owner id and salt, so it is the same on every device
            // for a given owner.
            sEncryptedAuthKey = AppConstants.SHA.calculateHash(1,
                    AppConstants.Status.OWNER_ID + "STATION_SALT_PLACEHOLDER");
            String sEncryptedKey = null;
            // Fields are joined with no separator in the order owner, from, platform, agent id,
            // IMEI, latitude, longitude, IP and salt. Reordering them or changing their text form,
            // for example "0.0" versus "0", yields a different hash.
            sEncryptedKey = AppConstants.SHA.calculateHash(1,
                    AppConstants.Status.OWNER_ID + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + sAgentId
                            + sDeviceIMEI + sLatitude + sLongitude +
                            sDeviceIPAddress + "STATION_SALT_PLACEHOLDER");
            // Passing this routes the reply to onStationSuccess or onStationError.
            OtappCargoApiInstance.getInstance().onStation(sEncryptedAuthKey,
                    AppConstants.Status.OWNER_ID, String.valueOf(1),
                    sDeviceIMEI, sLatitude, sLongitude, sDeviceIPAddress,
                    sEncryptedKey, AppConstants.Status.APP_VERSION_API,
                    AppConstants.Status.LANGUAGE, AppConstants.Status.FROM, this, context);
        } else {
            // Skips the toast once the activity is finishing, but start-up still continues below.
            if (context != null && !((Activity) context).isFinishing()) {
                Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
            getAgentRoles();
        }
    }

    /**
     * Registers for GPS updates every 5000 ms or 5 m. If GPS is off it opens the system location
     * settings; otherwise it starts AppLocationManager, which reports back through
     * setLocationResponse. A SecurityException from a missing location permission is caught and
     * only printed.
     */
    private void checkLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 5000, 5, this);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            } else {
                LatLng latLng = new LatLng(0, 0);
                AppLocationManager appLocationManager = new AppLocationManager(context, latLng, this);
                appLocationManager.startLocationManager();
                appLocationManager.onConnected(new Bundle());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the double's default string form, for example -6.8 becomes "-6.8", and that exact
        // text is later hashed into the request keys.
        sLatitude = "" + location.getLatitude();
        sLongitude = "" + location.getLongitude();
    }

    /**
     * Re-registers for GPS updates when the provider status changes, but returns early when
     * neither fine nor coarse location is granted, because requestLocationUpdates would throw a
     * SecurityException.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Same string conversion as onLocationChanged, for fixes delivered by AppLocationManager.
     */
    @Override
    public void setLocationResponse(LatLng latLng) {
        sLatitude = "" + latLng.latitude;
        sLongitude = "" + latLng.longitude;
    }

    /**
     * Handles status 401 by checking the version, and 405 by logging out. Any other status goes
     * straight to the roles request.
     */
    @Override
    public void onStationSuccess(StationResponse data) {

        // A 401 here still carries version and update fields. Start-up continues to the roles call
        // unless the update dialog is shown; its "Later" handler continues instead.
        if (data.getStatus() == 401) {
            boolean isConnected = AppConstants.isConnected(context);
            if (isConnected) {
                // The update fields are taken only when online; offline, the defaults remain and
                // no version check runs.
                sAppVersionFromServer = data.getsAppVersion();
                sIsForceUpdate = data.getsIsForceUpdate();
                sUpdateLink = data.getsUpdateLink();

                if (!sAppVersionFromServer.equals("")) {
                    sAppVersion = AppConstants.Status.APP_VERSION_API;
                    // Versions compare as floats, so "2.1" against "2.0" opens the update dialog,
                    // while "1.10" parses to 1.1 and counts as lower than "1.9". A non-numeric
                    // version string throws NumberFormatException here.
                    float fAppFromServer = Float.parseFloat(sAppVersionFromServer);
                    float fAppVersion = Float.parseFloat(sAppVersion);

                    Log.d("Log", "Server Version : " + fAppFromServer);
                    Log.d("Log", "App Version : " + fAppVersion);

                    if (fAppFromServer > fAppVersion) {
                        onUpdate(sIsForceUpdate, sUpdateLink);
                        // Returns so the roles request is not sent; if the user picks Later,
                        // start-up resumes at onSuccess without fetching roles.
                        return;
                    } else
                        Toast.makeText(context, data.getsMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, data.getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            getAgentRoles();
        } else if (data.getStatus() == 405) {
            // Status 405 shows the server message, deletes stored agents and standing buses,
            // clears the saved username and password, and replaces the splash with the login
            // screen, without a roles request.
            Toast.makeText(context, ""+data.getsMessage(), Toast.LENGTH_SHORT).show();
            dbHelper.deleteAllAgents();
            dbHelper.deleteAllStandingBuses();

            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                    AppConstants.Keys.LOGIN_USERNAME, null);
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                    AppConstants.Keys.LOGIN_PASSWORD, null);
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
        else {
            getAgentRoles();
        }

    }

    /**
     * Only shows the error text; start-up does not advance to the roles request or to any screen
     * from here.
     */
    @Override
    public void onStationError(String data) {
        AppConstants.showToastMessage(context, data);

    }

    /**
     * Must run before getStations: it creates dbHelper and loads the stored agent that the later
     * callbacks and onSuccess read.
     */
    public void checkTime() {
        dbHelper = new DBHelper(context);
        agent = dbHelper.getAgentInfo();
        Log.d("Log","Check Time");
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat24Hours = new SimpleDateFormat(AppConstants.Formats.TIME_FORMAT_24);
        String strActualTime24Hours = simpleDateFormat24Hours.format(c.getTime());
        String sSystemHours = strActualTime24Hours.substring(0, 2);
        int nCompareHours = Integer.parseInt(sSystemHours);
        getStations();
    }

    /**
     * Sends the roles request only when the activity is still running, an agent is stored and the
     * device is online. Each other case calls onSuccess directly, so start-up still reaches a
     * screen offline or with no stored agent.
     */
    private void getAgentRoles() {
        Log.d("tagsssss", "getAgentRoles: get access role api call");
        if (context != null && !((Activity) context).isFinishing()) {
            isAgentRoles = true;
            boolean isConnected = AppConstants.isConnected(context);
            if (agent != null) {
                if (isConnected) {
                    String sDeviceIMEI = AppConstants.getIMEI(context);
                    String sDeviceIPAddress = AppConstants.getLocalIpAddress();
                    AppConstants.getAuthKey();
                    // The agent id sent and hashed comes from the stored access roles row, not
                    // from the agent object checked above.
                    AccessRoles accessRoles = dbHelper.getAllAccessRoles();
                    String sAuthenticationKey = null;
                    String sKey = null;
                    String sAgentKey = null;

                    // The auth key is calculateHash(1, MD5(SHA512(agent id + owner id + salt))).
                    // If either digest step throws, it stays null and is sent as null.
                    sAgentKey = accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + "ROLES_AGENT_SALT_PLACEHOLDER";

                    try {
                        sAuthenticationKey = AppConstants.SHA.calculateHash(1,
                                AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sAgentKey)));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // This key uses a different field order from the station key: owner, agent id,
                    // IMEI, latitude, longitude, IP, from, platform, language and salt. It goes
                    // through the same SHA512, MD5 and calculateHash chain.
                    sKey = AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sDeviceIMEI + sLatitude + sLongitude +
                            sDeviceIPAddress + AppConstants.Status.FROM + AppConstants.Status.PLATFORM
                            + AppConstants.Status.LANGUAGE + "ROLES_SALT_PLACEHOLDER";

                    try {
                        sKey = AppConstants.SHA.calculateHash(1, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sKey)));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                        // A failed hash is sent as null rather than as the unhashed concatenation.
                        sKey = null;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        sKey = null;
                    }


                    // Sends sAppVersion where the station request sends the version constant
                    // directly; both hold the same value unless sAppVersion is reassigned. The
                    // reply arrives in onAccessRolesSuccess or onAccessRolesError.
                    OtappCargoApiInstance.getInstance().onAccessRoles(sAuthenticationKey, AppConstants.Status.OWNER_ID,
                            accessRoles.getsAgentId(), String.valueOf(1), sDeviceIMEI,
                            sLatitude, sLongitude, sDeviceIPAddress, sKey, sAppVersion, AppConstants.Status.FROM,
                            AppConstants.Status.LANGUAGE, this, context);
                }
                else {
                    onSuccess();
                }
            } else {
                onSuccess();
            }
        } else {
            onSuccess();
        }

    }

    /**
     * Both parameters go unused; the dialog reads sIsForceUpdate from the field, so that field
     * must be set before this is called.
     */
    private void onUpdate(String sUpdate, String sUpdateLink) {
        new SplashViewModel.UpdateTask(context).execute((Void)null);
    }

    /**
     * The background step returns an empty string at once, so all the work happens in
     * onPostExecute on the main thread. There it builds a full-screen translucent dialog with
     * Update and Later actions.
     */
    private class UpdateTask extends AsyncTask<Void, Void, String> {

        /**
         * A weak reference keeps the pending task from holding the activity alive; the
         * constructor's cast requires a SplashActivity.
         */
        private final WeakReference<SplashActivity> splashScreenActivityWeakRef;

        public UpdateTask(Context context) {
            splashScreenActivityWeakRef = new WeakReference<>((SplashActivity) context);
        }

        @Override
        protected String doInBackground(Void ... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("onpostexecute", (splashScreenActivityWeakRef.get() != null) + "");
            // When the activity is gone or finishing, no dialog is shown and nothing calls
            // onSuccess, so start-up ends here.
            if (splashScreenActivityWeakRef.get() != null && !splashScreenActivityWeakRef.get().isFinishing()) {
                final Dialog dialog = new Dialog(splashScreenActivityWeakRef.get(), android.R.style.Theme_Translucent);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_update_app);

                dialog.show();

                TextView textViewUpdate = (TextView) dialog.findViewById(R.id.textViewSubmit);
                TextView textViewLater = (TextView) dialog.findViewById(R.id.textViewBack);
                TableRow tabRowButtons = (TableRow) dialog.findViewById(R.id.tabRowButtons);

                // A forced update hides Later and its button row and makes the dialog
                // non-cancelable, so the user cannot continue past it.
                if (sIsForceUpdate.equals("1")) {
                    textViewLater.setVisibility(View.GONE);
                    tabRowButtons.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                }

                textViewLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog and resumes at onSuccess, the same step a version
                        // match reaches.
                        dialog.cancel();
                        onSuccess();
                    }
                });
                textViewUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // The market URI opens a store app; if no app handles it,
                            // ActivityNotFoundException falls back to the web listing. The dialog
                            // stays open either way.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts from 0 to 100 with a 10 ms sleep per step on a new thread, so onLogin runs after
     * about one second, on that background thread.
     */
    public void onProgress() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <= 100; i++) {
                    if (i == 100) {
                        onLogin();
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    public void onLogin() {
        onSuccess();
    }

    /**
     * Picks the next screen. If no language has been chosen, it defers to onLangNotSelected.
     * Otherwise it applies the saved locale, then uses the stored agent and the login date: same
     * day with LOGIN_STATUS true opens CargoActivity, and every other case opens the login screen.
     * A missing or different date first clears the stored agents and credentials.
     */
    private void onSuccess() {
        boolean isLangSelected = AppConstants.Preferences.getBooleanPreference(context.getApplicationContext(),
                AppConstants.Keys.LANGUAGE, false);

        if(!isLangSelected) {
           onLangNotSelected();
        }
        else {
            String sLanguage = AppConstants.Preferences.getStringPreference(context.getApplicationContext(),
                    AppConstants.Keys.SELECTED_LANGUAGE);
            if(sLanguage!= null) {
                // Applied before the next activity starts so that activity loads resources in the
                // chosen language.
                setLocale(sLanguage);
            }
            int n = dbHelper.getStationCount();
            Log.d("Log", "Count : "+n);

            agent = dbHelper.getAgentInfo();
            // The agent is re-read here, so a 405 cleanup that deleted it earlier leads straight
            // to login.
            if(agent != null) {

                Calendar calender = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
                String sToday = dateFormat.format(calender.getTime());
                Log.d("Log", "Date : "+sToday);

                String dateStr = AppConstants.Preferences.getStringPreference(context.getApplicationContext(),
                        AppConstants.Keys.LOGIN_HISTORY);

                if (dateStr != null) {
                    // The dates are compared as formatted strings, so LOGIN_HISTORY must have been
                    // saved with the same DATE_FORMAT pattern for a same-day match.
                    if(sToday.equals(dateStr)) {
                        if (AppConstants.Preferences.getBooleanPreference(context.getApplicationContext(),
                                AppConstants.Keys.LOGIN_STATUS, false)) {
                            Intent intent = new Intent(context, CargoActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }
                        else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }
                    }
                    else {
                        // A login from an earlier day counts as expired: stored agents, standing
                        // buses and credentials are cleared before the login screen opens.
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                                AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                                AppConstants.Keys.LOGIN_PASSWORD, null);

                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                } else {
                    // No recorded login date is treated the same as an expired one.
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();

                    AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                            AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                            AppConstants.Keys.LOGIN_PASSWORD, null);

                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Uses the same date checks as onSuccess, but every branch opens the language selection
     * screen. The stored agents and credentials are still cleared when the login date is missing
     * or from another day.
     */
    private void onLangNotSelected() {
        // A local DBHelper shadows the field, so this method works even if the field has not been
        // created.
        DBHelper dbHelper = new DBHelper(context);
        int n = dbHelper.getStationCount();
        Log.d("Log", "Count : "+n);
        // Reads the agent field as loaded earlier; unlike onSuccess, it does not re-query the
        // database.
        if(agent != null) {

            Calendar calender = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
            String sToday = dateFormat.format(calender.getTime());
            Log.d("Log", "Date : "+sToday);

            String dateStr = AppConstants.Preferences.getStringPreference(context.getApplicationContext(),
                    AppConstants.Keys.LOGIN_HISTORY);

            if (dateStr != null) {
                if(sToday.equals(dateStr)) {
                    if (AppConstants.Preferences.getBooleanPreference(context.getApplicationContext(),
                            AppConstants.Keys.LOGIN_STATUS, false)) {
                        Intent intent = new Intent(context, SelectLanguageActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                    else {
                        Intent intent = new Intent(context, SelectLanguageActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                }
                else {
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();

                    AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                            AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                            AppConstants.Keys.LOGIN_PASSWORD, null);

                    Intent intent = new Intent(context, SelectLanguageActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            } else {
                dbHelper.deleteAllAgents();
                dbHelper.deleteAllStandingBuses();

                AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                        AppConstants.Keys.LOGIN_USERNAME, null);
                AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                        AppConstants.Keys.LOGIN_PASSWORD, null);

                Intent intent = new Intent(context, SelectLanguageActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        } else {
            Intent intent = new Intent(context, SelectLanguageActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }

    /**
     * Replaces the locale in the current resource configuration, so later string lookups through
     * this context resolve in that language, for example "sw" or "en".
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * SUCCESS takes version data from the nested access roles, while 401 takes it from the
     * response itself. Both open the update dialog when the server version is higher and otherwise
     * continue to onSuccess. 405 logs out to the login screen, and SESSION_OUT and any other
     * status only show the message.
     */
    @Override
    public void onAccessRolesSuccess(AgentRolesResponse data) {
        Log.d("tagssss", "onAccessRolesSuccess: ");
        boolean isConnected = AppConstants.isConnected(context);
        // SUCCESS comes from AppConstants.Status, whereas 401 and 405 are compared as literal
        // numbers.
        if (data.getStatus() == AppConstants.Status.SUCCESS) {
            AccessRoles agentRoles = data.getAccessRoles();
            // The agent is re-read so the version check is skipped if it was removed since
            // checkTime.
            agent = dbHelper.getAgentInfo();
            if (agent != null) {
                if (isConnected) {
                    sAppVersionFromServer = agentRoles.getsAppVersion();
                    sIsForceUpdate = agentRoles.getsIsForceUpdate();
                    sUpdateLink = agentRoles.getsUpdateLink();

                    if (!sAppVersionFromServer.equals("")) {
                        sAppVersion = AppConstants.Status.APP_VERSION_API;
                        float fAppFromServer = Float.parseFloat(sAppVersionFromServer);
                        float fAppVersion = Float.parseFloat(sAppVersion);

                        Log.d("tagssss", "Server Version : " + fAppFromServer);
                        Log.d("tagssss", "App Version : " + fAppVersion);

                        if (fAppFromServer > fAppVersion) {
                            onUpdate(sIsForceUpdate, sUpdateLink);
                        }
                        else {
                            onSuccess();
                        }
                    }
                    else {
                        onSuccess();
                    }
                }
                else {
                    onSuccess();
                }
            }
            else {
                onSuccess();
            }
        }
        else if (data.getStatus() == 401) {
            // Unlike the SUCCESS branch, a missing agent or an offline device here still falls
            // through to onSuccess below.
            agent = dbHelper.getAgentInfo();
            if (agent != null) {
                if (isConnected) {
                    sAppVersionFromServer = data.getsAppVersion();
                    sIsForceUpdate = data.getsIsForceUpdate();
                    sUpdateLink = data.getsUpdateLink();

                    if (!sAppVersionFromServer.equals("")) {
                        sAppVersion = AppConstants.Status.APP_VERSION_API;
                        float fAppFromServer = Float.parseFloat(sAppVersionFromServer);
                        float fAppVersion = Float.parseFloat(sAppVersion);

                        Log.d("tagssss", "Server Version : " + fAppFromServer);
                        Log.d("tagssss", "App Version : " + fAppVersion);

                        if (fAppFromServer > fAppVersion) {
                            onUpdate(sIsForceUpdate, sUpdateLink);
                            return;
                        }
                    }
                }
            }
            // Reached whenever the update dialog was not opened, including when the server version
            // string is empty.
            onSuccess();
        }
        else if (data.getStatus() == 405) {
            // Same logout as the station callback's 405 branch: the message is shown, stored
            // agents, buses and credentials are cleared, and the login screen replaces the splash.
            Toast.makeText(context, ""+data.getsMessage(), Toast.LENGTH_SHORT).show();
            dbHelper.deleteAllAgents();
            dbHelper.deleteAllStandingBuses();

            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                    AppConstants.Keys.LOGIN_USERNAME, null);
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),
                    AppConstants.Keys.LOGIN_PASSWORD, null);
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
        else if (data.getStatus() == AppConstants.Status.SESSION_OUT) {
            // A session timeout only shows the message; start-up does not move to any screen from
            // this branch.
            Toast.makeText(context, data.getsMessage(), Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(context, data.getsMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the error text only; no further screen is opened from this callback.
     */
    @Override
    public void onAccessRolesError(String data) {
        AppConstants.showToastMessage(context, data);
    }
}
