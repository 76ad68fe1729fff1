/*
 * Wraps a Retrofit client for the agent API and runs three asynchronous calls: the station list,
 * agent login and an access-role refresh. One Retrofit and one service proxy live in static fields
 * and are shared by every instance; whichever of the constructor or getRetrofitInsance runs first
 * creates them. Each call enqueues a request and, for a non-null body, turns the body back into
 * JSON with Gson. On success it stores the relevant part through DBHelper and then reports to the
 * caller's callback. Login also recomputes a hash over the returned roles and stores them only
 * when it matches the key the server sent.
 */
package com.midavel.otappcargo.service.repository;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.Callback.AccessRolesCallback;
import com.midavel.otappcargo.service.Callback.LoginCallback;
import com.midavel.otappcargo.service.Callback.StationCallback;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.service.model.AgentRolesResponse;
import com.midavel.otappcargo.service.model.StationResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OtappCargoApiInstance {

    /**
     * Log tag passed to AppConstants.PrintLog by this class.
     */
    private static String TAG = "EmmeApiInstance";

    /** The server's base URL; the system property cargo.api.url points the app at another server. */
    private static final String BASE_URL = System.getProperty("cargo.api.url", "https://api.example/api/Agents-V6/");

    /**
     * Lazily created instance handed out by getInstance.
     */
    private static OtappCargoApiInstance otappCargoApiInstance;
    /**
     * Both builders skip creation once this is non-null, so the first builder to run fixes the
     * client settings for the whole process.
     */
    private static Retrofit retrofit;
    /**
     * Instance methods can rely on this being set, because the constructor creates it whenever
     * retrofit is still missing.
     */
    private static OtappCargoApiService otappCargoApiService;


    /**
     * Builds the shared client only when none exists. A network interceptor adds Accept-Language:
     * en to each outgoing request, the connect, write and read timeouts are 120 seconds each, and
     * Gson converts bodies.
     */
    public OtappCargoApiInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(new OkHttpClient.Builder()
                            .addNetworkInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    // OkHttp requests are immutable, so the header goes onto a
                                    // copy built from the original, and that copy is sent on.
                                    Request.Builder builder = chain.request().newBuilder();

                                    builder.addHeader("Accept-Language", "en");
                                    return chain.proceed(builder.build());
                                }
                            })
                            .connectTimeout(120L, TimeUnit.SECONDS)
                            .writeTimeout(120L, TimeUnit.SECONDS)
                            .readTimeout(120L, TimeUnit.SECONDS)
                            .build()
                    )
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // In both builders the service is made from the same Retrofit, so it uses that
            // Retrofit's client and base URL.
            otappCargoApiService = retrofit.create(OtappCargoApiService.class);
        }

    }

    /**
     * Because the method is synchronized, two threads calling at once cannot each create an
     * instance. The inner null check repeats the outer one under the same lock.
     */
    public static synchronized OtappCargoApiInstance getInstance() {
        if (otappCargoApiInstance == null) {
            if (otappCargoApiInstance == null) {
                otappCargoApiInstance = new OtappCargoApiInstance();
            }
        }
        return otappCargoApiInstance;
    }

    /**
     * Returns the shared Retrofit and builds it if missing. This path sets no timeouts, so
     * OkHttp's defaults apply if it runs before the constructor, and a later constructor call
     * keeps that client.
     */
    public static Retrofit getRetrofitInsance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(new OkHttpClient.Builder()
                            .addNetworkInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request.Builder builder = chain.request().newBuilder();

                                    builder.addHeader("Accept-Language", "en");
                                    return chain.proceed(builder.build());
                                }
                            })
                            .build()
                    )
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            otappCargoApiService = retrofit.create(OtappCargoApiService.class);
        }
        return retrofit;
    }

    /**
     * Fetches stations and replaces the local station table on success. The from and language
     * values sent come from AppConstants.Status rather than from the from and language arguments.
     */
    public void onStation(String key, String ownerId, String auth_key, String imei,
                          String lat, String lng, String ip, String apikey, String appVersion,
                          String language, String from, final StationCallback callback, final Context mContext) {
        final MutableLiveData<StationResponse> stationData = new MutableLiveData<>();

        Call<StationResponse> stationResponseCall = otappCargoApiService.getStations(
                key,
                ownerId,
                auth_key,
                imei,
                lat,
                lng,
                ip,
                apikey,
                appVersion,
                AppConstants.Status.FROM,
                AppConstants.Status.PLATFORM,
                AppConstants.Status.LANGUAGE
        );

        // Retrofit on Android delivers these callbacks on the main thread, which
        // MutableLiveData.setValue requires.
        stationResponseCall.enqueue(new Callback<StationResponse>() {
            @Override
            public void onResponse(Call<StationResponse> call, retrofit2.Response<StationResponse> response) {

                JSONObject jsonObject = null;

                // A missing body, for example on a non-2xx HTTP status, ends with a generic
                // localized error, and nothing is stored.
                if (response.body() == null) {
                    callback.onStationError(mContext.getString(R.string.something_went_wrong_try_again));
                    return;
                }

                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    try {
                        Gson gson = new Gson();
                        // Gson writes the field names from the model's SerializedName annotations,
                        // so DBHelper receives JSON shaped like the server response.
                        jsonObject = new JSONObject(gson.toJson(response.body()));
                        AppConstants.PrintLog(TAG, "Station Response - " + jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                stationData.setValue(response.body());

                // Stations are deleted before the new set is added, so the table holds only this
                // response's list.
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    DBHelper dbHelper = new DBHelper(mContext);
                    dbHelper.deleteAllStations();
                    dbHelper.addStationsData(jsonObject);
                    callback.onStationSuccess(stationData.getValue());
                } else if (response.body().getStatus() == 401) {
                    try {
                        Gson gson = new Gson();
                        jsonObject = new JSONObject(gson.toJson(response.body()));
                        AppConstants.PrintLog(TAG, "Station Response - " + jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onStationSuccess(stationData.getValue());
                } else {
                    // Any other status is reported as an error carrying the server's message.
                    callback.onStationError(stationData.getValue().getsMessage());
                }
            }

            @Override
            public void onFailure(Call<StationResponse> call, Throwable t) {
                // Network and conversion failures pass the throwable's message on, and that
                // message can be null.
                callback.onStationError(t.getMessage());
                stationData.setValue(null);
            }
        });

    }

    /**
     * Logs an agent in, checks the returned roles against a key computed by the server, and on a
     * match replaces the stored agent and roles. A progress dialog is shown if none is up and is
     * closed in both onResponse and onFailure.
     */
    public void onLogin(String key,
                        String username,
                        String passwordHash,
                        String ownerId,
                        String sAuthKey,
                        String imei,
                        String lat,
                        String lng,
                        String ip,
                        String apikey,
                        String appVersion,
                        String language,
                        String from,
                        final LoginCallback callback,
                        final Context mContext) {

        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(mContext);

        final MutableLiveData<Agent> loginData = new MutableLiveData<>();

        Call<Agent> agentCall = otappCargoApiService.checkLogin(
                key,
                username,
                passwordHash,
                ownerId,
                sAuthKey,
                imei,
                lat,
                lng,
                ip,
                apikey,
                appVersion,
                from,
                AppConstants.Status.PLATFORM,
                language
        );

        agentCall.enqueue(new Callback<Agent>() {
            @Override
            public void onResponse(Call<Agent> call, retrofit2.Response<Agent> response) {
                // The dialog is closed first, so every response path, including the null-body
                // return, leaves it dismissed.
                AppConstants.closeProgressDialog();
                JSONObject jsonObject = null;
                JSONObject accessRolesObject = null;

                if (response.body() == null) {
                    callback.onError(mContext.getString(R.string.something_went_wrong_try_again));
                    return;
                }

                try {
                    Gson gson = new Gson();
                    jsonObject = new JSONObject(gson.toJson(response.body()));
                    AppConstants.PrintLog(TAG, "Login Response - " + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // FAILED and SUCCESS both show the server's message as a long toast. The
                // empty-string prefix turns a null message into the text null instead of failing.
                if (response.body().getStatus() == AppConstants.Status.FAILED) {
                    Toast.makeText(mContext, "" + response.body().getsMessage(), Toast.LENGTH_LONG).show();
                }

                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    Toast.makeText(mContext, "" + response.body().getsMessage(), Toast.LENGTH_LONG).show();
                    try {
                        Gson gson = new Gson();
                        jsonObject = new JSONObject(gson.toJson(response.body()));
                        // getJSONObject and getJSONArray throw JSONException when access_roles or
                        // avail_buses is missing. The exception is only printed, and
                        // accessRolesObject stays null if access_roles itself is absent.
                        accessRolesObject = jsonObject.getJSONObject("access_roles");
                        JSONArray busArray = accessRolesObject.getJSONArray("avail_buses");
                        AppConstants.PrintLog(TAG, "Login Response - " + jsonObject.toString());
                        AppConstants.PrintLog(TAG, "Login Buses Response - " + busArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                loginData.setValue(response.body());
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    try {
                        AccessRoles accessRolesLocal = loginData.getValue().getAccessRoles();
                        String wallets = "";
                        // Concatenates each wallet's active flag in list order; for example,
                        // wallets flagged 1 then 0 give 10. The order and values must match what
                        // the server hashed.
                        for (int i = 0; i < accessRolesLocal.getWalletArrayListOLD().size(); i++) {
                            wallets = wallets + accessRolesLocal.getWalletArrayListOLD().get(i).getsIsActive();
                        }
                        String is_short_enabled = loginData.getValue().getAccessRoles().getIs_short_enabled();
                        loginData.getValue().getAccessRoles().getMax_short_psgrs();
                        // These two flags are appended near the end of localString, special before
                        // short, just ahead of the trailing constant.
                        String is_special_enabled = loginData.getValue().getAccessRoles().getIs_special_enabled();
                        // Concatenated role data that is hashed and compared against the key sent by the server
                        String localString =
                                accessRolesLocal.getsAgentId() +
                                        AppConstants.Status.OWNER_ID+
                                        accessRolesLocal.getsAgentName() +
                                        accessRolesLocal.getsAgentCurrency() +
                                        accessRolesLocal.getsIsGrantedForTicketSelling() +
                                        accessRolesLocal.getsIsGrantedForStandingTicket() +
                                        accessRolesLocal.getsIsGrantedForCargoTicket() +
                                        accessRolesLocal.getsIsGrantedForStatements() +
                                        accessRolesLocal.getsIsGrantedForAgentSummary() +
                                        accessRolesLocal.getsIsGrantedForAsignConductorBus() +
                                        accessRolesLocal.getsIsGrantedForAsignDriverBus() +
                                        accessRolesLocal.getsIsGrantedForMechanichBus()+
                                        accessRolesLocal.getsIsGrantedForActivateAgent() +
                                        accessRolesLocal.getsIsGrantedForPrintTicket() +
                                        accessRolesLocal.getsIsGrantedForPassengerList() +
                                        accessRolesLocal.getsIsGrantedForCargoList() +
                                        accessRolesLocal.getsAgentFloatBal() +
                                        accessRolesLocal.getsIsGrantedToShowFloat()+
                                        accessRolesLocal.getsAgentUsername() +
                                        accessRolesLocal.getsUserType() +
                                        accessRolesLocal.getsIsGrantedStockPrint() +
                                        accessRolesLocal.getsIsGrantedStockIn() +
                                        accessRolesLocal.getsIsGrantedStockOut() +
                                        accessRolesLocal.getsMaxTravelDays() +
                                        accessRolesLocal.getsIsGrantedForAddExpenses() +
                                        accessRolesLocal.getsIsGrantedForAddIncomes() +
                                        accessRolesLocal.getsAgentPayType() +
                                        accessRolesLocal.getsShowTicketInfo()+
                                        accessRolesLocal.getsIsAllowedChangeCargoDate()+
                                        accessRolesLocal.getsIsAllowedChangeEnRouteDate()+
                                        accessRolesLocal.getsIsCompanyGrantedPassengerSales()+
                                        accessRolesLocal.getsIsCompanyGrantedEnRouteSales()+
                                        accessRolesLocal.getsIsCompanyGrantedCargoSales()+
                                        accessRolesLocal.getsIsCompanyGrantedStockIn()+
                                        accessRolesLocal.getsIsCompanyGrantedStockOut()+
                                        accessRolesLocal.getsDefaultCurrencyId()+
                                        accessRolesLocal.getsDefaultCurrency()+
                                        accessRolesLocal.getsCompanyName()+
                                        accessRolesLocal.getsCompanyPhone()+
                                        accessRolesLocal.getsIsAllowedEditFare() +
                                        wallets +
                                        is_special_enabled +
                                        is_short_enabled +
                                        "<LOGIN_SALT>";
                        Log.d("Log", "Company Name : " + accessRolesLocal.getsCompanyName());
                        Log.d("Log", "Company Phone : " + accessRolesLocal.getsCompanyPhone());
                        AppConstants.PrintLog(TAG, "Walletes : " +wallets);

                        // The key is computed as SHA-512 of localString, then MD5 of that digest,
                        // then AppConstants.SHA.calculateHash with sAuthKey parsed as an int, so
                        // sAuthKey must be numeric or Integer.parseInt throws. Reordering, adding
                        // or dropping any field in localString changes the result and makes every
                        // login end with Invalid Key.
                        if(AppConstants.SHA.calculateHash(Integer.parseInt(sAuthKey), AppConstants.SHA.MD5(AppConstants.SHA.SHA512(localString))).equals(accessRolesLocal.getsKey())) {
                            // Old agents and roles are deleted before inserting, so the tables
                            // hold only this login's data.
                            DBHelper dbHelper = new DBHelper(mContext);
                            dbHelper.deleteAllAgents();
                            dbHelper.deleteAllAccessRoles();
                            dbHelper.addAgentsInfo(jsonObject);
                            dbHelper.addAccessRoles(accessRolesObject);
                            // onSuccess is called after both inserts have returned.
                            callback.onSuccess(loginData.getValue());
                        } else {
                            callback.onError("Invalid Key");
                        }

                    } catch (NoSuchAlgorithmException e) {
                        // If a digest algorithm or encoding is unavailable, the exception is only
                        // printed and neither onSuccess nor onError is called.
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Non-success statuses go to onError with the server's message.
                    callback.onError(loginData.getValue().getsMessage());
                }
            }

            @Override
            public void onFailure(Call<Agent> call, Throwable t) {
                // Failure also closes the dialog before reporting the throwable's message.
                AppConstants.closeProgressDialog();
                callback.onError(t.getMessage());
                loginData.setValue(null);
            }
        });
    }

    /**
     * Refreshes the agent's access roles and replaces the stored roles on success. The owner id,
     * from and platform values sent come from AppConstants.Status, not from the ownerId and from
     * arguments, though those arguments are logged.
     */
    public void onAccessRoles(String key, String ownerId, String agentId, String auth_key, String imei, String latitude, String longitude, String ip, String apikey, String appVersion, String from, String language, final AccessRolesCallback callback, final Context mContext) {

        AppConstants.PrintLog(TAG, "Owner Id : " + ownerId);
        AppConstants.PrintLog(TAG, "Agent Id : " + agentId);
        AppConstants.PrintLog(TAG, "App Version : " + appVersion);
        AppConstants.PrintLog(TAG, "Language : " + language);
        AppConstants.PrintLog(TAG, "IMEI : " + imei);
        AppConstants.PrintLog(TAG, "Latitude : " + latitude);
        AppConstants.PrintLog(TAG, "Longitude : " + longitude);
        AppConstants.PrintLog(TAG, "IP : " + ip);
        AppConstants.PrintLog(TAG, "From : " + from);

        final MutableLiveData<AgentRolesResponse> rolesData = new MutableLiveData<>();

        Call<AgentRolesResponse> rolesCall = otappCargoApiService.getAgentRoles(
                key,
                AppConstants.Status.OWNER_ID,
                agentId,
                auth_key,
                imei,
                latitude,
                longitude,
                ip,
                apikey,
                appVersion,
                AppConstants.Status.FROM,
                AppConstants.Status.PLATFORM,
                language
        );

        rolesCall.enqueue(new Callback<AgentRolesResponse>() {
            @Override
            public void onResponse(Call<AgentRolesResponse> call, retrofit2.Response<AgentRolesResponse> response) {

                JSONObject jsonObject = null;
                JSONObject roles = null;

                // In this method only this null-body path and onFailure close the progress dialog.
                if (response.body() == null) {
                    AppConstants.closeProgressDialog();
                    callback.onAccessRolesError(mContext.getString(R.string.something_went_wrong_try_again));
                    return;
                }

                try {
                    Gson gson = new Gson();
                    jsonObject = new JSONObject(gson.toJson(response.body()));
                    // A missing access_roles key throws here and is only printed, so roles stays
                    // null.
                    roles = jsonObject.getJSONObject("access_roles");
                    AppConstants.PrintLog(TAG, "Response : " + jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                rolesData.setValue(response.body());
                Log.d("tagsssss", "onResponse:access role "+roles);
                // Both branches call onAccessRolesSuccess with the body, so the caller must check
                // the status. Only SUCCESS replaces the stored roles, deleting the old ones before
                // adding the new ones.
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    DBHelper dbHelper = new DBHelper(mContext);
                    dbHelper.deleteAllAccessRoles();
                    dbHelper.addAccessRoles(roles);
                    callback.onAccessRolesSuccess(response.body());
                } else {
                    callback.onAccessRolesSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<AgentRolesResponse> call, Throwable t) {
                Log.d("tagsssss", "onAccessRoles: in api methods  exception "+ t.getMessage());
                AppConstants.closeProgressDialog();
                // The message is prefixed with Error, so a null throwable message yields Error
                // null.
                callback.onAccessRolesError("Error " + t.getMessage());
            }
        });

    }
}
