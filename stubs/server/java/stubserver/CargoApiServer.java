/*
 * Stands in for the app's cargo API server: the service that OtappCargoApiService talks to under
 * the path prefix api/Agents-V6/. It runs in-process on a loopback port for tests and local runs.
 * State lives in memory, seeded from stubserver/seed.json (a class-path resource); every reply is
 * computed from the request and that state. Request keys and signatures are not verified: the
 * app's salts are hidden placeholders.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class CargoApiServer {

    private static final String PREFIX = "/api/Agents-V6/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String TAG_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int TAGS_PER_RUN = 5;
    private static final List<String> AGENT_PATHS = Arrays.asList("Get-Roles", "Get-Sub-Info",
            "Book-Cargo-V1", "Pre-Print-Cargo-QR", "Check-QR-Tag", "Track-Cargo", "Print-Ticket",
            "Change-Password");
    /** Booking fields read per leg (leg first, then the booking itself). */
    private static final String[] INFO_KEYS = {"tkt_id", "from_stn_name", "to_stn_name", "via",
            "boarding_point", "dropping", "travel_date_time", "reporting_time", "arrival_date_time",
            "total_fare", "sender_name", "sender_mob", "receiver_name", "receiver_mob", "cargo_name",
            "cargo_weight", "cargo_value"};
    private static final String[] AMENITIES = {"is_ac", "is_sleeper", "is_wifi", "is_usb_charging", "tv", "is_cam"};
    private static final String[] CARGO_REPLY_KEYS = {"booking_id", "booking_time", "cargo_name",
            "cargo_value", "cargo_weight", "frm_name", "pay_mode", "receiver_mob", "receiver_name",
            "sender_mob", "sender_name", "tkt_status", "total_fare", "to_name"};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer http;
    private final JsonObject company;
    private final JsonArray countryCodes;
    private final JsonArray stations;
    private final Map<String, JsonObject> agents = new LinkedHashMap<>();
    private final Map<String, JsonObject> buses = new LinkedHashMap<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    /** Pre-printed tags, in issue order, with the agent they were issued to. */
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final Set<String> endedSessions = new HashSet<>();
    private String appVersion;
    private String forceUpdate;
    private int httpError;
    private final String updateLink;
    private long nextBookingId;

    private CargoApiServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = CargoApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("stubserver/seed.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        appVersion = str(seed, "app_version");
        forceUpdate = str(seed, "is_force_update");
        updateLink = str(seed, "update_link");
        company = seed.getAsJsonObject("company");
        countryCodes = seed.getAsJsonArray("country_codes");
        stations = seed.getAsJsonArray("stations");
        for (JsonElement e : seed.getAsJsonArray("buses")) {
            buses.put(str(e.getAsJsonObject(), "lb_id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            JsonObject agent = e.getAsJsonObject();
            JsonObject roles = agent.getAsJsonObject("access_roles");
            // The server keeps H(4, H(2, password)); Sign-In sends H(auth, that).
            agent.addProperty("password", hash(4, hash(2, str(agent, "password"))));
            roles.addProperty("company_name", str(company, "comp_name"));
            roles.addProperty("company_phone", str(company, "phone"));
            agents.put(str(roles, "agent_id"), agent);
        }
        long maxId = 0;
        for (JsonElement e : seed.getAsJsonArray("bookings")) {
            bookings.add(e.getAsJsonObject());
            maxId = Math.max(maxId, Long.parseLong(str(e.getAsJsonObject(), "booking_id")));
        }
        nextBookingId = maxId + 1;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- API for runs ----

    public static CargoApiServer start() throws IOException {
        return start(0);
    }

    public static CargoApiServer start(int port) throws IOException {
        return new CargoApiServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /** The version that Search-Stations (401) and Get-Roles report, and its force flag. */
    public synchronized void setAppVersion(String version, String forceUpdate) {
        this.appVersion = version;
        this.forceUpdate = forceUpdate;
    }

    /** Later requests for this agent answer 405 until the agent signs in again. */
    public synchronized void endSession(String agentId) {
        endedSessions.add(agentId);
    }

    /**
     * Later requests get this HTTP status and an empty body, as from a server that is down; 0
     * serves them again.
     */
    public synchronized void setHttpError(int status) {
        httpError = status;
    }

    /** A copy of the stored booking whose booking_id or tkt_id is given, or null. */
    public synchronized JsonObject booking(String bookingIdOrTag) {
        JsonObject b = findTicket(bookingIdOrTag);
        return b == null ? null : b.deepCopy();
    }

    /** Every pre-printed tag issued so far, in issue order. */
    public synchronized List<String> issuedTags() {
        return new ArrayList<>(tags.keySet());
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            if (httpError != 0) {
                readAll(exchange.getRequestBody());
                exchange.sendResponseHeaders(httpError, -1);
                exchange.close();
                return;
            }
        }
        JsonObject reply;
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            synchronized (this) {
                reply = route(exchange.getRequestURI().getPath(), form);
            }
        } catch (RuntimeException e) {
            reply = status(500, "Server error: " + e);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, Map<String, String> f) {
        String endpoint = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        if (endpoint.equals("Search-Stations")) {
            return searchStations(f);
        }
        if (endpoint.equals("Sign-In")) {
            return signIn(f);
        }
        if (!AGENT_PATHS.contains(endpoint)) {
            return status(404, "Unknown endpoint " + path);
        }
        String agentId = f.get("agent_id");
        JsonObject agent = agents.get(agentId);
        if (agent == null || endedSessions.contains(agentId)) {
            JsonObject r = status(405, "Your session has ended, please sign in again");
            if (endpoint.equals("Get-Roles")) {
                r.add("access_roles", new JsonObject());
            }
            return r;
        }
        switch (endpoint) {
            case "Get-Roles":
                return getRoles(agent, f);
            case "Get-Sub-Info":
                return subInfo(f);
            case "Book-Cargo-V1":
                return bookCargo(agent, f);
            case "Pre-Print-Cargo-QR":
                return prePrint(agentId);
            case "Check-QR-Tag":
                JsonObject problem = tagProblem(f.get("tkt_id"));
                return problem != null ? problem : status(AppConstants.Status.SUCCESS, "QR tag is valid");
            case "Track-Cargo":
                return track(agent, f);
            case "Print-Ticket":
                return printTicket(f);
            default:
                return changePassword(agent, f);
        }
    }

    // ---- endpoints ----

    private JsonObject searchStations(Map<String, String> f) {
        boolean outdated = outdated(f);
        JsonObject r = status(outdated ? 401 : AppConstants.Status.SUCCESS, outdated
                ? "Version " + appVersion + " of the app is available" : stations.size() + " stations found");
        addVersion(r);
        r.add("stations", stations.deepCopy());
        return r;
    }

    private JsonObject signIn(Map<String, String> f) {
        JsonObject agent = null;
        for (JsonObject a : agents.values()) {
            if (str(a.getAsJsonObject("access_roles"), "agent_username").equalsIgnoreCase(str(f, "username"))) {
                agent = a;
            }
        }
        int auth = parseInt(f.get("auth_key"));
        if (agent == null || auth < 1 || !hash(auth, str(agent, "password")).equals(f.get("pswd"))) {
            return status(AppConstants.Status.FAILED, "Wrong username or password");
        }
        JsonObject roles = roles(agent, auth);
        endedSessions.remove(str(roles, "agent_id"));
        JsonObject r = status(AppConstants.Status.SUCCESS, str(roles, "agent_name"));
        r.add("access_roles", roles);
        r.add("country_codes", countryCodes.deepCopy());
        JsonObject comp = new JsonObject();
        for (String k : new String[]{"comp_id", "comp_name", "brand_name"}) {
            comp.addProperty(k, str(company, k));
        }
        JsonArray companies = new JsonArray();
        companies.add(comp);
        r.add("companies", companies);
        for (String k : new String[]{"psngr_sales", "enroute_sales", "cargo_sales", "stock_in", "stock_out"}) {
            r.addProperty("comp_is_granted_" + k, str(roles, "comp_is_granted_" + k));
        }
        return r;
    }

    private JsonObject getRoles(JsonObject agent, Map<String, String> f) {
        boolean outdated = outdated(f);
        JsonObject r = status(outdated ? 401 : AppConstants.Status.SUCCESS, outdated
                ? "Version " + appVersion + " of the app is available" : "Roles found");
        addVersion(r);
        r.add("access_roles", roles(agent, parseInt(f.get("auth_key"))));
        return r;
    }

    private JsonObject subInfo(Map<String, String> f) {
        JsonObject bus = buses.get(f.get("lb_id"));
        if (bus == null) {
            return status(404, "Bus not found");
        }
        if (bus.getAsJsonArray("define_sub_routes").size() == 0) {
            return status(404, "No routes found");
        }
        JsonObject b = dated(bus).getAsJsonObject();
        JsonObject r = status(AppConstants.Status.SUCCESS, "Routes found");
        for (String k : new String[]{"lb_id", "pbi_id", "plate_no", "coln_point", "max_allowed_per_booking",
                "travel_date", "route_start_date"}) {
            r.addProperty(k, str(b, k));
        }
        r.addProperty("operator_name", str(b, "bus_owner_name"));
        r.addProperty("operator_phone", str(b, "bus_owner_phone"));
        r.addProperty("operator_adrs", str(b, "bus_owner_address"));
        r.addProperty("operator_tin", str(b, "bus_owner_tin"));
        r.add("define_sub_routes", b.get("define_sub_routes"));
        r.add("avail_currency", b.get("avail_currency"));
        return r;
    }

    private JsonObject bookCargo(JsonObject agent, Map<String, String> f) {
        JsonObject roles = agent.getAsJsonObject("access_roles");
        String tag = str(f, "tkt_id");
        if (!tag.isEmpty()) {
            JsonObject problem = tagProblem(tag);
            if (problem != null) {
                return problem;
            }
        } else {
            tag = newTag();
        }
        JsonObject b = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) {
            b.addProperty(e.getKey(), e.getValue());
        }
        b.addProperty("tkt_id", tag);
        b.addProperty("booking_id", String.valueOf(nextBookingId++));
        b.addProperty("booking_time", LocalDateTime.now().format(DATE_TIME));
        b.addProperty("tkt_status", "1");
        b.addProperty("booking_type", "2");
        b.addProperty("final_fare", str(f, "total_fare"));
        b.addProperty("tra_id", "");
        b.addProperty("pay_mode", payMode(roles, str(f, "pay_code")));
        b.addProperty("from_stn_name", str(f, "frm_name"));
        b.addProperty("to_stn_name", str(f, "to_name"));
        b.addProperty("via", "");
        b.addProperty("dropping", str(f, "to_name"));
        // The bus is the first of the agent's buses with a sub-route from frm_name to to_name.
        JsonObject bus = null;
        JsonObject sub = null;
        for (JsonElement id : agent.getAsJsonArray("lb_ids")) {
            JsonObject candidate = buses.get(id.getAsString());
            for (JsonElement s : candidate.getAsJsonArray("define_sub_routes")) {
                JsonObject so = s.getAsJsonObject();
                if (sub == null && str(so, "from_stn").equalsIgnoreCase(str(f, "frm_name"))
                        && str(so, "to_stn").equalsIgnoreCase(str(f, "to_name"))) {
                    bus = candidate;
                    sub = so;
                }
            }
        }
        LocalTime departure = sub != null ? LocalTime.parse(str(sub, "departure_time")) : LocalTime.MIDNIGHT;
        LocalDateTime travel = day(str(f, "travel_date")).atTime(departure);
        b.addProperty("travel_date_time", travel.format(DATE_TIME));
        b.addProperty("reporting_time", travel.minusMinutes(30).format(DATE_TIME));
        b.addProperty("arrival_date_time", "");
        b.addProperty("boarding_point", bus != null ? str(bus, "coln_point") : str(f, "frm_name"));
        if (bus != null) {
            String[] duration = str(sub, "travel_duration").split(":");
            b.addProperty("lb_id", str(bus, "lb_id"));
            b.addProperty("arrival_date_time", travel.plusHours(parseInt(duration[0]))
                    .plusMinutes(duration.length > 1 ? parseInt(duration[1]) : 0).format(DATE_TIME));
        }
        bookings.add(b);

        JsonObject r = status(AppConstants.Status.SUCCESS, "Cargo booked, booking id " + str(b, "booking_id"));
        for (String k : CARGO_REPLY_KEYS) {
            r.addProperty(k, str(b, k));
        }
        r.addProperty("agent_phone", str(agent, "agent_phone"));
        r.addProperty("sBookedBy", str(roles, "agent_name"));
        r.add("access_roles", roles(agent, parseInt(f.get("auth_key"))));
        for (String k : new String[]{"app_logo", "slogan", "web_url"}) {
            r.addProperty(k, str(company, k));
        }
        r.addProperty("bus_company_name", bus != null ? str(bus, "bus_owner_name") : str(company, "comp_name"));
        r.addProperty("bus_company_phone", bus != null ? str(bus, "bus_owner_phone") : str(company, "phone"));
        return r;
    }

    private JsonObject prePrint(String agentId) {
        JsonArray issued = new JsonArray();
        for (int i = 0; i < TAGS_PER_RUN; i++) {
            String tag = newTag();
            tags.put(tag, agentId);
            issued.add(tag);
        }
        JsonObject r = status(AppConstants.Status.SUCCESS, issued.size() + " QR tags issued");
        r.add("tags", issued);
        return r;
    }

    private JsonObject track(JsonObject agent, Map<String, String> f) {
        JsonObject b = null;
        String tag = str(f, "tkt_id");
        for (JsonObject x : bookings) {
            boolean byTag = !tag.isEmpty() && tag.equals(str(x, "tkt_id"));
            boolean byId = tag.isEmpty() && !str(f, "booking_id").isEmpty()
                    && str(x, "booking_id").equals(f.get("booking_id"))
                    && str(x, "booking_time").equals(str(f, "booking_time"));
            if (byTag || byId) {
                b = x;
            }
        }
        if (b == null) {
            return status(404, "No cargo found for this ticket");
        }
        String delivered = str(f, "is_delivered");
        b.addProperty("is_delivered", delivered);
        b.addProperty("remarks", str(f, "remarks"));
        String message;
        if (f.containsKey("pb_id")) {
            b.addProperty("pb_id", f.get("pb_id"));
            message = "Cargo " + str(b, "booking_id") + " is on board bus " + plate(agent, f.get("pb_id"));
        } else if (delivered.equals("1")) {
            message = "Cargo " + str(b, "booking_id") + " is delivered";
        } else {
            message = "Cargo " + str(b, "booking_id") + " is in transit";
        }
        return status(AppConstants.Status.SUCCESS, message);
    }

    private JsonObject printTicket(Map<String, String> f) {
        JsonObject b = findTicket(str(f, "ticket_no"));
        if (b == null) {
            return status(404, "Ticket not found");
        }
        JsonObject agent = agents.get(str(b, "agent_id"));
        JsonObject bus = buses.get(str(b, "lb_id"));
        JsonObject r = status(AppConstants.Status.SUCCESS, "Ticket " + str(b, "booking_id") + " found");
        for (String k : new String[]{"booking_id", "booking_time", "booking_type", "tkt_status",
                "final_fare", "tra_id", "pay_mode"}) {
            r.addProperty(k, str(b, k));
        }
        r.addProperty("booked_by", agent != null ? str(agent.getAsJsonObject("access_roles"), "agent_name") : "");
        r.addProperty("agent_phone", agent != null ? str(agent, "agent_phone") : "");
        r.add("booking_info", info(b, b, bus));
        if (b.has("return_booking_info")) {
            r.add("return_booking_info", info(b.getAsJsonObject("return_booking_info"), b, bus));
        }
        return r;
    }

    private JsonObject changePassword(JsonObject agent, Map<String, String> f) {
        int auth = parseInt(f.get("auth_key"));
        if (auth < 1 || !hash(auth, str(agent, "password")).equals(f.get("lpswd"))) {
            return status(AppConstants.Status.FAILED, "Old password is wrong");
        }
        if (str(f, "pswd").isEmpty()) {
            return status(AppConstants.Status.FAILED, "New password is missing");
        }
        agent.addProperty("password", f.get("pswd"));
        return status(AppConstants.Status.SUCCESS, "Password changed");
    }

    // ---- helpers ----

    /** The agent's access_roles, with the buses it sells for, the version, and the login key. */
    private JsonObject roles(JsonObject agent, int auth) {
        JsonObject roles = agent.getAsJsonObject("access_roles").deepCopy();
        JsonArray availBuses = new JsonArray();
        for (JsonElement id : agent.getAsJsonArray("lb_ids")) {
            JsonObject bus = buses.get(id.getAsString());
            JsonObject ab = new JsonObject();
            for (String k : new String[]{"lb_id", "lb_name", "bus_owner_name", "bus_owner_phone",
                    "bus_owner_address", "bus_owner_tin"}) {
                ab.addProperty(k, str(bus, k));
            }
            availBuses.add(ab);
        }
        roles.add("avail_buses", availBuses);
        addVersion(roles);
        if (auth >= 1) {
            roles.addProperty("key", loginKey(gson.fromJson(roles, AccessRoles.class), auth));
        }
        return roles;
    }

    /** The value OtappCargoApiInstance.onLogin compares with access_roles.key, built in its order. */
    private static String loginKey(AccessRoles a, int auth) {
        String wallets = "";
        for (int i = 0; i < a.getWalletArrayListOLD().size(); i++) {
            wallets = wallets + a.getWalletArrayListOLD().get(i).getsIsActive();
        }
        String s = a.getsAgentId() + AppConstants.Status.OWNER_ID + a.getsAgentName() + a.getsAgentCurrency()
                + a.getsIsGrantedForTicketSelling() + a.getsIsGrantedForStandingTicket()
                + a.getsIsGrantedForCargoTicket() + a.getsIsGrantedForStatements()
                + a.getsIsGrantedForAgentSummary() + a.getsIsGrantedForAsignConductorBus()
                + a.getsIsGrantedForAsignDriverBus() + a.getsIsGrantedForMechanichBus()
                + a.getsIsGrantedForActivateAgent() + a.getsIsGrantedForPrintTicket()
                + a.getsIsGrantedForPassengerList() + a.getsIsGrantedForCargoList()
                + a.getsAgentFloatBal() + a.getsIsGrantedToShowFloat() + a.getsAgentUsername()
                + a.getsUserType() + a.getsIsGrantedStockPrint() + a.getsIsGrantedStockIn()
                + a.getsIsGrantedStockOut() + a.getsMaxTravelDays() + a.getsIsGrantedForAddExpenses()
                + a.getsIsGrantedForAddIncomes() + a.getsAgentPayType() + a.getsShowTicketInfo()
                + a.getsIsAllowedChangeCargoDate() + a.getsIsAllowedChangeEnRouteDate()
                + a.getsIsCompanyGrantedPassengerSales() + a.getsIsCompanyGrantedEnRouteSales()
                + a.getsIsCompanyGrantedCargoSales() + a.getsIsCompanyGrantedStockIn()
                + a.getsIsCompanyGrantedStockOut() + a.getsDefaultCurrencyId() + a.getsDefaultCurrency()
                + a.getsCompanyName() + a.getsCompanyPhone() + a.getsIsAllowedEditFare()
                + wallets + a.getIs_special_enabled() + a.getIs_short_enabled() + "<LOGIN_SALT>";
        try {
            return hash(auth, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(s)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** booking_info (or return_booking_info) of a stored booking, as DuplicateTicket reads it. */
    private JsonObject info(JsonObject leg, JsonObject booking, JsonObject bus) {
        JsonObject i = new JsonObject();
        for (String k : INFO_KEYS) {
            i.addProperty(k, str(leg.has(k) ? leg : booking, k));
        }
        JsonElement passengers = leg.has("passengers") ? leg.get("passengers") : booking.get("passengers");
        i.add("passengers", passengers != null ? passengers.deepCopy() : new JsonArray());
        i.addProperty("bus_name", bus != null ? str(bus, "lb_name") : "");
        i.addProperty("plate_no", bus != null ? str(bus, "plate_no") : "");
        i.addProperty("bus_company_name", bus != null ? str(bus, "bus_owner_name") : str(company, "comp_name"));
        i.addProperty("bus_company_phone", bus != null ? str(bus, "bus_owner_phone") : str(company, "phone"));
        String address = bus != null ? str(bus, "bus_owner_address") : str(company, "address");
        i.addProperty("bus_owner_address", Base64.getEncoder().encodeToString(address.getBytes(StandardCharsets.UTF_8)));
        i.addProperty("bus_owner_tin", bus != null ? str(bus, "bus_owner_tin") : str(company, "tin"));
        for (String k : AMENITIES) {
            i.addProperty(k, bus != null && bus.has(k) ? str(bus, k) : "0");
        }
        for (String k : new String[]{"app_logo", "slogan", "web_url", "brand_name"}) {
            i.addProperty(k, str(company, k));
        }
        return i;
    }

    /** A reply for a tag that cannot be bound, or null when the tag is issued and unused. */
    private JsonObject tagProblem(String tag) {
        for (JsonObject b : bookings) {
            if (str(b, "tkt_id").equals(tag)) {
                return status(AppConstants.Status.FAILED, "QR tag " + tag + " is already used");
            }
        }
        if (tag == null || !tags.containsKey(tag)) {
            return status(404, "QR tag " + tag + " was never issued");
        }
        return null;
    }

    private String newTag() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 25; i++) {
                sb.append(TAG_CHARS.charAt(random.nextInt(TAG_CHARS.length())));
            }
            String tag = sb.toString();
            if (!tags.containsKey(tag) && findTicket(tag) == null) {
                return tag;
            }
        }
    }

    private JsonObject findTicket(String idOrTag) {
        for (JsonObject b : bookings) {
            if (str(b, "booking_id").equals(idOrTag) || str(b, "tkt_id").equals(idOrTag)) {
                return b;
            }
        }
        return null;
    }

    private static String payMode(JsonObject roles, String payCode) {
        for (JsonElement w : roles.getAsJsonArray("wallets")) {
            if (str(w.getAsJsonObject(), "pay_code").equals(payCode)) {
                return str(w.getAsJsonObject(), "wallet_name");
            }
        }
        return payCode;
    }

    private static String plate(JsonObject agent, String pbId) {
        for (JsonElement pb : agent.getAsJsonObject("access_roles").getAsJsonArray("physical_buses")) {
            if (str(pb.getAsJsonObject(), "pb_id").equals(pbId)) {
                return str(pb.getAsJsonObject(), "pb_name");
            }
        }
        return pbId;
    }

    private boolean outdated(Map<String, String> f) {
        return parseVersion(str(f, "app_ver")) < parseVersion(appVersion);
    }

    private void addVersion(JsonObject o) {
        o.addProperty("app_version", appVersion);
        o.addProperty("is_force_update", forceUpdate);
        o.addProperty("update_link", updateLink);
    }

    /** A copy in which "TODAY" or "TODAY+n" strings become dates (yyyy-MM-dd). */
    private static JsonElement dated(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), dated(x.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(dated(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsString().startsWith("TODAY")) {
            String s = e.getAsString();
            return new JsonPrimitive(LocalDate.now().plusDays(s.length() > 6 ? parseInt(s.substring(6)) : 0).toString());
        }
        return e;
    }

    /** The date at the start of s (yyyy-MM-dd, dd-MM-yyyy or dd/MM/yyyy), else today. */
    private static LocalDate day(String s) {
        for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(s.substring(0, Math.min(10, s.length())), DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException e) {
                // try the next pattern
            }
        }
        return LocalDate.now();
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static String hash(int n, String s) {
        return AppConstants.SHA.calculateHash(n, s);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String str(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static float parseVersion(String s) {
        try {
            return Float.parseFloat(s);
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
