/*
 * Declares the HTTP calls the cargo agent app makes to its backend: sign-in, role and sub-info
 * lookup, station search, cargo booking, QR pre-printing, tracking, QR tag checking, ticket
 * reprint and password change. Retrofit builds the implementation from these declarations. Each
 * method only returns an unexecuted Call, which the caller must execute or enqueue, and a Call can
 * run only once. Every request repeats the same device and session context: owner, auth key,
 * device id, location, IP, app version, origin, platform and language. The type parameter of each
 * Call names the model the response body is converted to.
 */
package com.midavel.otappcargo.service.repository;

import com.midavel.otappcargo.model.Response_CheckTicketId;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.service.model.AgentRolesResponse;
import com.midavel.otappcargo.service.model.CargoTicket;
import com.midavel.otappcargo.service.model.ChangePasswordResponse;
import com.midavel.otappcargo.service.model.DuplicateTicketDetails;
import com.midavel.otappcargo.service.model.Response_GetQrCode;
import com.midavel.otappcargo.service.model.Response_TrackCargo;
import com.midavel.otappcargo.service.model.Routes;
import com.midavel.otappcargo.service.model.StationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint definitions. Every call is a form-encoded POST to a path relative to the base
 * URL. Two hashes go out under the name "key": the request key as the "key" query parameter and
 * the request signature as the "key" form field. The wire name is the annotation value, not the
 * Java parameter name, so platform is sent as "pltfm". A null argument leaves that field out of the body instead of sending it
 * empty. All parameters are Strings passed by position, so reordering or inserting one still
 * compiles but shifts every later value into the wrong field.
 */
public interface OtappCargoApiService {

    /**
     * Sign-in sends the login credentials as "username" and "pswd", together with owner_id and
     * auth_key. Like getStations, it sends no agent_id. The Java names agent_account,
     * agent_password and agent_longi differ from their wire names, so searching the server side
     * for them will not match. The result is an Agent model.
     */
    @FormUrlEncoded
    @POST("Sign-In")
    Call<Agent> checkLogin(@Query("key") String api_key,
            @Field("username") String agent_account,
            @Field("pswd") String agent_password,
            @Field("owner_id") String owner_id,
            @Field("auth_key") String auth_key,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String agent_longi,
            @Field("ip") String ip,
            @Field("key") String key,
            @Field("app_ver") String app_version,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang);


    /**
     * Sends only the common context plus agent_id. Here owner_id comes before agent_id, whereas
     * getCargoQr and the tracking and QR-tag calls put agent_id first and owner_id seventh.
     * Argument lists therefore cannot be copied between these methods unchanged without silently
     * swapping fields.
     */
    @FormUrlEncoded
    @POST("Get-Roles")
    Call<AgentRolesResponse> getAgentRoles(
            @Query("key") String api_key,
            @Field("owner_id") String owner_id,
            @Field("agent_id") String agent_id,
            @Field("auth_key") String auth_key,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String agent_longi,
            @Field("ip") String ip,
            @Field("key") String key,
            @Field("app_ver") String main_version,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang);

    /**
     * Same common fields as getAgentRoles plus "lb_id".
     */
    @FormUrlEncoded
    @POST("Get-Sub-Info")
    Call<Routes> getConductorRoutes(
            @Query("key") String api_key,
            @Field("owner_id") String owner_id,
            @Field("agent_id") String agent_id,
            @Field("auth_key") String auth_key,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String agent_longi,
            @Field("ip") String ip,
            @Field("key") String key,
            @Field("app_ver") String main_version,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang,
            @Field("lb_id") String lb_id);


    /**
     * Sends no agent_id and no search term, only the common context. Any filtering of the returned
     * stations can depend only on those fields.
     */
    @FormUrlEncoded
    @POST("Search-Stations")
    Call<StationResponse> getStations(
            @Query("key") String api_key,
            @Field("owner_id") String owner_id,
            @Field("auth_key") String auth_key,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("ip") String ip,
            @Field("key") String key,
            @Field("app_ver") String app_version,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang);

    /**
     * Books a cargo shipment with the common context plus route names, travel date, sender and
     * receiver contacts, currency, fare, cargo details, a transaction password, a company id and
     * payment code and phone. Fare, value and weight travel as Strings, so their formatting is up
     * to the caller. It posts to the same path as bookCargoTicketNormal. The only difference is
     * "tkt_id", placed between comp_id and pay_code, so the last two arguments sit one position
     * later here.
     */
    @FormUrlEncoded
    @POST("Book-Cargo-V1")
    Call<CargoTicket> bookCargoTicket(@Query("key") String api_key,
                                      @Field("owner_id") String owner_id,
                                      @Field("agent_id") String agent_id,
                                      @Field("auth_key") String auth_key,
                                      @Field("imei") String imei,
                                      @Field("lat") String lat,
                                      @Field("long") String lng,
                                      @Field("ip") String ip,
                                      @Field("key") String key,
                                      @Field("app_ver") String app_version,
                                      @Field("is_from") String is_from,
                                      @Field("pltfm") String platform,
                                      @Field("lang") String lang,
                                      @Field("frm_name") String frm_name,
                                      @Field("to_name") String to_name,
                                      @Field("travel_date") String travel_date,
                                      @Field("sender_mob") String sender_mobile_no,
                                      @Field("receiver_mob") String recvr_mobile_no,
                                      @Field("cur_id") String cur_id,
                                      @Field("total_fare") String total_fare,
                                      @Field("cargo_name") String cargo_name,
                                      @Field("cargo_value") String cargo_value,
                                      @Field("cargo_weight") String cargo_weight,
                                      @Field("tran_pswd") String tran_pswd,
                                      @Field("sender_name") String sender_name,
                                      @Field("receiver_name") String receiver_name,
                                      @Field("email") String email,
                                      @Field("recvr_email") String rcvr_email,
                                      @Field("cargo_size") String cargo_size,
                                      @Field("comp_id") String comp_id,
                                      @Field("tkt_id") String tkt_id,
                                     @Field("pay_code") String pay_code,
                                     @Field("pay_phone") String pay_phone
                                      );

    /**
     * Same request as bookCargoTicket without "tkt_id", so the server receives no ticket id field
     * at all. Calling bookCargoTicket with a null tkt_id produces the same body, because Retrofit
     * drops null fields.
     */
    @FormUrlEncoded
    @POST("Book-Cargo-V1")
    Call<CargoTicket> bookCargoTicketNormal(@Query("key") String api_key,
                                            @Field("owner_id") String owner_id,
                                            @Field("agent_id") String agent_id,
                                            @Field("auth_key") String auth_key,
                                            @Field("imei") String imei,
                                            @Field("lat") String lat,
                                            @Field("long") String lng,
                                            @Field("ip") String ip,
                                            @Field("key") String key,
                                            @Field("app_ver") String app_version,
                                            @Field("is_from") String is_from,
                                            @Field("pltfm") String platform,
                                            @Field("lang") String lang,
                                            @Field("frm_name") String frm_name,
                                            @Field("to_name") String to_name,
                                            @Field("travel_date") String travel_date,
                                            @Field("sender_mob") String sender_mobile_no,
                                            @Field("receiver_mob") String recvr_mobile_no,
                                            @Field("cur_id") String cur_id,
                                            @Field("total_fare") String total_fare,
                                            @Field("cargo_name") String cargo_name,
                                            @Field("cargo_value") String cargo_value,
                                            @Field("cargo_weight") String cargo_weight,
                                            @Field("tran_pswd") String tran_pswd,
                                            @Field("sender_name") String sender_name,
                                            @Field("receiver_name") String receiver_name,
                                            @Field("email") String email,
                                            @Field("recvr_email") String rcvr_email,
                                            @Field("cargo_size") String cargo_size,
                                            @Field("comp_id") String comp_id,
                                            @Field("pay_code") String pay_code,
                                            @Field("pay_phone") String pay_phone
    );

    /**
     * Requests a QR code for pre-printing using only the common context; no booking or ticket id
     * is sent. The last parameter is named language but goes out as "lang" like everywhere else.
     */
    @FormUrlEncoded
    @POST("Pre-Print-Cargo-QR")
    Call<Response_GetQrCode> getCargoQr(
            @Query("key") String apiKey,
            @Field("agent_id") String agent_id,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("ip") String ip,
            @Field("owner_id") String owner_id,
            @Field("auth_key") String auth_key,
            @Field("key") String key,
            @Field("app_ver") String app_ver,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String language);
    /**
     * The query key (api_key) and the form "key" field (api_key2, the request signature) are
     * separate parameters.
     */
    @FormUrlEncoded
    @POST("Track-Cargo")
    Call<Response_TrackCargo> trackCargoTicket(
            @Query("key") String api_key,
            @Field("agent_id") String agent_id,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("ip") String ip,
            @Field("owner_id") String owner_id,
            @Field("auth_key") String auth_key,
            @Field("key") String api_key2,
            @Field("app_ver") String app_ver,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang,
            @Field("booking_id") String bookingId,
            @Field("booking_time") String bookingTime,
            @Field("is_delivered") String isDelivered,
            @Field("remarks") String remarks,
            @Field("tkt_id") String ticketId);

    /**
     * Posts to the same Track-Cargo path as trackCargoTicket with one extra field, "pb_id",
     * inserted before tkt_id. That moves ticketId from the 18th to the 19th argument. Booking
     * time, delivered flag and remarks are sent as whatever strings the caller builds.
     */
    @FormUrlEncoded
    @POST("Track-Cargo")
    Call<Response_TrackCargo> trackCargoTicket_onboard(
            @Query("key") String api_key,
            @Field("agent_id") String agent_id,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("ip") String ip,
            @Field("owner_id") String owner_id,
            @Field("auth_key") String auth_key,
            @Field("key") String api_key2,
            @Field("app_ver") String app_ver,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang,
            @Field("booking_id") String bookingId,
            @Field("booking_time") String bookingTime,
            @Field("is_delivered") String isDelivered,
            @Field("remarks") String remarks,
            @Field("pb_id") String pb_id,
            @Field("tkt_id") String ticketId);

    /**
     * The ticket id read from the tag is the only field beyond the common context. It goes out as
     * "tkt_id", the same wire name the booking and tracking calls use. The response model comes
     * from the model package, not service.model like the others.
     */
    @FormUrlEncoded
    @POST("Check-QR-Tag")
    Call<Response_CheckTicketId> checkTicketId(
            @Query("key") String api_key,
            @Field("agent_id") String agent_id,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("ip") String ip,
            @Field("owner_id") String owner_id,
            @Field("auth_key") String auth_key,
            @Field("key") String api_key2,
            @Field("app_ver") String app_ver,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang,
            @Field("tkt_id") String ticketId);

    /**
     * Fetches a ticket for reprinting by number under "ticket_no", a different wire name from the
     * "tkt_id" used elsewhere. Unlike every other call, imei comes before agent_id, and ticket_no
     * sits among the context fields rather than at the end.
     */
    @FormUrlEncoded
    @POST("Print-Ticket")
    Call<DuplicateTicketDetails> getDuplicateTickets(
            @Query("key") String apiKey,
            @Field("imei") String imei,
            @Field("agent_id") String agent_id,
            @Field("ticket_no") String ticket_no,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("ip") String ip,
            @Field("owner_id") String owner_id,
            @Field("auth_key") String auth_key,
            @Field("key") String key,
            @Field("app_ver") String appVer,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang);


    /**
     * The new password goes as "pswd", the same wire name sign-in uses for the login password, and
     * the old one as "lpswd". Npassword comes first, so swapping the two arguments still compiles
     * but reverses old and new.
     */
    @FormUrlEncoded
    @POST("Change-Password")
    Call<ChangePasswordResponse> changePassword(
            @Query("key") String api_key,
            @Field("owner_id") String owner_id,
            @Field("agent_id") String agent_id,
            @Field("auth_key") String auth_key,
            @Field("pswd") String Npassword,
            @Field("lpswd") String Opassword,
            @Field("imei") String imei,
            @Field("lat") String lat,
            @Field("long") String lng,
            @Field("ip") String ip,
            @Field("key") String key,
            @Field("app_ver") String app_version,
            @Field("is_from") String is_from,
            @Field("pltfm") String platform,
            @Field("lang") String lang);

}
