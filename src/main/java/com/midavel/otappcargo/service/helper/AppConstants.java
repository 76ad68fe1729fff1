/*
 * Static helpers hold no state except one shared progress dialog, so a show and its close may come
 * from different screens or callbacks. Preference helpers all read and write one private file. The
 * hash helpers turn digests into lowercase hex strings, and calculateHash is meant to be driven by
 * getAuthKey's number. endSession uses Preferences and DBHelper to wipe the signed-in state before
 * it reopens login.
 */
package com.midavel.otappcargo.service.helper;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.view.Activity.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Random;

/**
 * Constants and small helpers shared by every screen: request constants, preference keys,
 * preferences, hashing, device details and the shared progress dialog.
 */
public class AppConstants {

    /**
     * Only one dialog is tracked at a time. Each showProgressDialog replaces this reference, so
     * every show should be paired with closeProgressDialog.
     */
    private static ProgressDialog progressDialog;

    /**
     * Request constants. The codes are compared with the "status" of every reply.
     */
    public static class Status {
        /**
         * A reply is checked against these three codes; any other value matches none of them.
         */
        public static final int SUCCESS = 200;
        public static final int FAILED = 400;
        public static final int SESSION_OUT = 403;

        public static final String OWNER_ID = "1";
        public static final String FROM = "2";
        public static final String PLATFORM = "1";
        // The server's language code: "0" English, "1" Swahili.
        public static final String LANGUAGE = "0";
        public static final String APP_VERSION_API = "0.5";
    }

    /**
     * Preference keys.
     */
    public static class Keys {
        public static final String LOGIN_USERNAME = "login_username";
        public static final String LOGIN_PASSWORD = "login_password";
        public static final String LOGIN_HISTORY = "login_history";
        public static final String USERS_EMAIL = "users_email";
        public static final String LOGIN_STATUS = "login_status";
        public static final String IS_GRANTED_FOR_STOCK_PRINT = "is_granted_for_stock_print";
        public static final String IS_GRANTED_FOR_STOCK_IN = "is_granted_for_stock_in";
        public static final String IS_GRANTED_FOR_STOCK_OUT = "is_granted_for_stock_out";
        public static final String IS_GRANTED_FOR_ADD_INCOME = "is_granted_for_add_income";
        public static final String IS_GRANTED_FOR_ADD_EXPENSES = "is_granted_for_add_expenses";
        // Boolean: a language was chosen.
        public static final String LANGUAGE = "language";
        // String: "en" or "sw".
        public static final String SELECTED_LANGUAGE = "selected_language";
        public static final String SELECTED_TAB = "selected_tab";
    }

    public static class Formats {
        /**
         * Patterns for SimpleDateFormat: a four-digit year followed by two-digit month and day,
         * and a 24-hour time with seconds.
         */
        public static final String DATE_FORMAT = "yyyy-MM-dd";
        public static final String TIME_FORMAT_24 = "HH:mm:ss";
    }

    public static class IntentKeys {
        public static final String AGENT = "agent";
    }

    /**
     * All values live in one named preferences file, so every context sees the same data.
     */
    public static class Preferences {
        private static final String PREFERENCES_NAME = "cargo_preferences";

        private static SharedPreferences getPreferences(Context context) {
            // MODE_PRIVATE keeps the file readable by this app only.
            return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }

        /**
         * Returns "" when the key is unset.
         */
        public static String getStringPreference(Context context, String key) {
            // Because the default is "", a caller cannot tell an unset key from a stored empty
            // string.
            return getPreferences(context).getString(key, "");
        }

        /**
         * A null value removes the key.
         */
        public static void setStringPreferences(Context context, String key, String value) {
            // endSession relies on this null branch to clear the stored username and password.
            if (value == null) {
                getPreferences(context).edit().remove(key).apply();
            } else {
                // apply updates the in-memory values at once and writes to disk in the background,
                // so a read right after sees the new value.
                getPreferences(context).edit().putString(key, value).apply();
            }
        }

        public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
            return getPreferences(context).getBoolean(key, defaultValue);
        }

        public static void setBooleanPreferences(Context context, String key, boolean value) {
            getPreferences(context).edit().putBoolean(key, value).apply();
        }

        /**
         * Stored under the same file as the other types. Reading a key back with a different
         * type's getter throws ClassCastException.
         */
        public static void setIntPreferences(Context context, String key, int value) {
            getPreferences(context).edit().putInt(key, value).apply();
        }
    }

    /**
     * Digests as lowercase hex of the UTF-8 bytes.
     */
    public static class SHA {

        /**
         * getBytes with a charset name declares UnsupportedEncodingException, which is why both
         * MD5 and SHA512 pass it on. MD5 gives 32 hex characters and SHA-512 gives 128.
         */
        public static String MD5(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
            return digest("MD5", text.getBytes("UTF-8"));
        }

        public static String SHA512(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
            return digest("SHA-512", text.getBytes("UTF-8"));
        }

        /**
         * SHA-256 applied n times (n is 1 or more, e.g. the auth number of a request).
         */
        public static String calculateHash(int n, String text) {
            try {
                // Each round hashes the 64-character hex text of the previous round, not its raw
                // bytes. For n = 2 the result is SHA-256 of the hex of SHA-256(text). For n = 0
                // the text comes back unchanged.
                String hash = text;
                for (int i = 0; i < n; i++) {
                    hash = digest("SHA-256", hash.getBytes(StandardCharsets.UTF_8));
                }
                return hash;
            } catch (NoSuchAlgorithmException e) {
                // SHA-256 must exist on every Java platform, so this checked exception is rethrown
                // unchecked instead of being declared.
                throw new IllegalStateException(e);
            }
        }

        private static String digest(String algorithm, byte[] bytes) throws NoSuchAlgorithmException {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // The value is formatted as a Byte, so negative bytes print unsigned: -1 becomes
                // "ff" and 10 becomes "0a", always two digits per byte.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
    }

    /**
     * A random auth number from 1 to 9.
     */
    public static int getAuthKey() {
        // nextInt(9) yields 0 to 8, and adding 1 gives 1 to 9. The result is therefore never 0,
        // which keeps calculateHash doing at least one round.
        return 1 + new Random().nextInt(9);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active. That case gives false
        // instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The IMEI where it can be read, else ANDROID_ID, else "0".
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI(Context context) {
        String id = null;
        // Checked first because reading the device ID without READ_PHONE_STATE throws. The
        // SecurityException is still caught, since the call can refuse even with the permission
        // granted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                id = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                id = null;
            }
        }
        // Each fallback runs only when the step before it produced null, so the result is never
        // null.
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (id == null) {
            id = "0";
        }
        return id;
    }

    /**
     * The first non-loopback IPv4 address, else "0.0.0.0".
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, hence the
            // null check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Returns the first match in the platform's enumeration order. Loopback and
                    // every IPv6 address are passed over.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    public static String getDeviceName(Context context) {
        // Only the manufacturer string is returned; the context is not read.
        return Build.MANUFACTURER;
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Status 405: the server ended the session. Clears the stored agent, buses, roles and
     * sign-in, then opens the login screen in a new task.
     */
    public static void endSession(Activity activity, DBHelper dbHelper) {
        // Local data is cleared before the login screen starts, so the new screen finds no stored
        // agent.
        dbHelper.deleteAllAgents();
        dbHelper.deleteAllStandingBuses();
        dbHelper.deleteAllAccessRoles();
        // Passing null removes both keys (see setStringPreferences).
        Preferences.setStringPreferences(activity.getApplicationContext(), Keys.LOGIN_USERNAME, null);
        Preferences.setStringPreferences(activity.getApplicationContext(), Keys.LOGIN_PASSWORD, null);
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK discards the whole back stack, so Back from login cannot return
        // to a signed-in screen. NEW_TASK is also needed because the intent is started with the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.Loading));
        // The user cannot close the dialog with Back; only closeProgressDialog removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Dismisses the shared dialog. Its window may already be gone (it is called from onPause and
     * from late callbacks), so that exception is swallowed.
     */
    public static void closeProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so isProgressDialogShowing reports false and the old
        // dialog is no longer held in a static field.
        progressDialog = null;
    }

    public static void PrintLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
