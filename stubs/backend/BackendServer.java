/*
 * Backend replacement: stands in for the fuel-delivery REST service that the customer app reaches
 * through network_operation/RetrofitInterface (base URL utils.Constant.url). That service cannot be
 * had, so this small in-process server does its work: customer accounts, sign-up with OTP and
 * bearer tokens; assets with their tank levels; refuellers (refuellers.json) with distances and
 * ETAs; order pricing, placing, tracking, cancelling and history; notifications; manual and SFD
 * dispensing with their reports; and the dashboard figures. State lives in memory and every reply
 * is computed from it and from the request. The other side of the service (drivers moving an order
 * along, a dispensing unit or tank console reporting) is the public Java methods at the end; an order
 * they deliver or cancel is pushed to the app through the push stand-in, CloudMessaging.
 *
 * Use: BackendServer server = BackendServer.shared(); Constant.url = server.url();
 */
package backend;

import com.google.firebase.messaging.CloudMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** The seeded account (customer "Asha Kulkarni" with three assets). */
    public static final String SEED_USERNAME = "customer1";
    public static final String SEED_PASSWORD = "password1";

    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    private static final long TOKEN_LIFETIME = 12 * HOUR, OTP_LIFETIME = 10 * MINUTE;
    /** Refuellers serve points within this distance; none in range means "not yet in your area". */
    private static final double RADIUS_KM = 60, SPEED_KMH = 30, GST_RATE = 0.18, LOW_LEVEL = 0.2;
    private static final int LOADING_MINUTES = 15, MIN_QTY = 200, MAX_QTY = 6000;
    private static final String SUPPORT_PHONE = "1800 000 0000";
    private static final String SUPPORT_EMAIL = "support@fuel-backend.example";
    private static final boolean VERBOSE = Boolean.getBoolean("backend.verbose");

    private static final Set<Integer> ACTIVE = Set.of(1, 9, 2, 6, 5, 7);
    /** Order statuses in the order they happen; 5 and 7 are both "dispensing". */
    private static final Map<Integer, Integer> RANK = Map.of(1, 0, 9, 1, 2, 2, 6, 3, 5, 4, 7, 4, 3, 5);
    private static final Map<Integer, String> STATUS_TEXT = Map.of(0, "Quoted", 1, "Placed",
            9, "Confirmation Pending", 2, "Confirmed", 6, "Dispatched", 5, "Dispensing", 7, "Dispensing",
            3, "Delivered", 4, "Cancelled");
    private static final String[] SFD_STATUS = {"", "Active", "Completed", "Cancelled"};
    private static final String[] TYPE_NAMES = {"", "Smart Tank", "Smart Container", "Barrel", "Smart Fuel Dispenser"};
    /** payment_mode as the app sends it -> {code in order details, text in order history}. */
    private static final Map<String, String[]> PAYMENT = Map.of("cash", new String[]{"1", "Cash"},
            "cheque", new String[]{"2", "Cheque"}, "internet_banking", new String[]{"3", "Net Banking"});
    /** The SFD products offered at sign-up and in the profile (signup/product_name). */
    private static final String[][] PRODUCTS = {{"1", "SFD-2000", "Smart Fuel Dispenser 2000 L", "2000"},
            {"2", "SFT-4000", "Smart Fuel Tank 4000 L", "4000"}, {"3", "SFC-1000", "Smart Fuel Container 1000 L", "1000"}};

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter NOTICE = DateTimeFormatter.ofPattern("d MMM yyyy h:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    /** Delivery and report dates come as d-M-yyyy (order screens) or yyyy-M-d (report screens). */
    private static final DateTimeFormatter[] DATE_INPUTS = {DateTimeFormatter.ofPattern("d-M-uuuu"),
            DateTimeFormatter.ofPattern("uuuu-M-d")};
    /** The manual entry screen sends "yyyy-M-d H:m". */
    private static final DateTimeFormatter MANUAL_STAMP = DateTimeFormatter.ofPattern("uuuu-M-d H:m");

    private static BackendServer shared;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    /** Writes null members too, so every name an entity reads is present in the reply. */
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final String refuellerData;

    private final Map<Integer, Model.Customer> customers = new LinkedHashMap<>();
    private final Map<Integer, Model.Asset> assets = new LinkedHashMap<>();
    private final Map<Integer, Model.Refueller> refuellers = new LinkedHashMap<>();
    private final Map<Integer, Model.Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Model.SfdOrder> sfdOrders = new LinkedHashMap<>();
    private final List<Model.LevelEvent> levelEvents = new ArrayList<>();
    private final List<Model.ManualEntry> manualEntries = new ArrayList<>();
    private final List<Model.Notice> notices = new ArrayList<>();
    private final Map<String, Model.Token> tokens = new HashMap<>();
    private final Map<String, Model.Signup> signups = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();
    private int nextCustomer, nextAsset, nextTracker, nextOrder, nextSfd, nextEntry, nextTicket;

    // ------------------------------------------------------------------------------------------
    // Lifecycle

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/refuellers.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/refuellers.json is not on the classpath");
            }
            refuellerData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/api/", this::exchange);
        registerRoutes();
        reset();
    }

    /** Starts a new server on 127.0.0.1 at a free port, holding the seed data. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            // HttpServer's dispatcher thread takes its daemon flag from the thread that starts it:
            // starting it from a daemon thread lets a test JVM end without calling stop().
            Thread starter = new Thread(server.http::start, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            log("listening on " + server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * The one server of this JVM, started on first use. Retrofit keeps the base URL of its first
     * build, so a whole test run shares this server; call {@link #reset()} between tests.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    /** Base URL for Retrofit, ending in "/": http://127.0.0.1:PORT/api/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (BackendServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Drops every change and token and goes back to the seed data. */
    public synchronized void reset() {
        customers.clear();
        assets.clear();
        refuellers.clear();
        orders.clear();
        sfdOrders.clear();
        levelEvents.clear();
        manualEntries.clear();
        notices.clear();
        tokens.clear();
        signups.clear();
        outbox.clear();
        nextCustomer = 1;
        nextAsset = 101;
        nextTracker = 501;
        nextOrder = 1;
        nextSfd = 1;
        nextEntry = 1;
        nextTicket = 1;
        loadRefuellers();
        seed();
    }

    // ------------------------------------------------------------------------------------------
    // HTTP plumbing and router

    private interface Handler {
        Reply handle(Req r);
    }

    private static final class Route {
        final String method;
        final boolean auth;
        final Handler handler;

        Route(String method, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** A reply: HTTP code and JSON body. */
    private static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    /** Ends a request with an HTTP code and the app's error object {"code","message"}. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: form fields as RetrofitInterface names them, query (vs, cl, api), token. */
    private static final class Req {
        final Map<String, String> form, query;
        final String token;
        Model.Customer user;

        Req(Map<String, String> form, Map<String, String> query, String token) {
            this.form = form;
            this.query = query;
            this.token = token;
        }

        boolean has(String key) {
            String v = form.get(key);
            return v != null && !v.trim().isEmpty();
        }

        String opt(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        String str(String key) {
            if (!has(key)) {
                throw new Fail(500, "Missing field " + key);
            }
            return form.get(key).trim();
        }

        int integer(String key) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                throw new Fail(500, "Field " + key + " must be a whole number");
            }
        }

        double number(String key) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                throw new Fail(500, "Field " + key + " must be a number");
            }
        }
    }

    private void registerRoutes() {
        route("GET", "signup/product_name", false, this::products);
        post("v4/signup/otp/customer/get", false, r -> requestOtp(r, "mobile"));
        post("v4/signup/otp/resend", false, r -> requestOtp(r, "mobile_no"));
        post("v4/signup/otp/verify", false, this::verifyOtp);
        post("v4/signup/validate/customer", false, this::signUp);
        post("v4/auth/customer", false, this::logIn);
        post("v4/auth/refresh_token", false, this::refreshToken);
        post("v2/customer/forgot_password", false, this::forgotPassword);
        post("v4/logout/user", false, this::logOut);
        post("v4/customer/login", true, r -> ok(customerJson(r.user)));
        post("v4/customer/update_customer", true, this::editProfile);
        post("v4/customer/fcm/store", true, this::storeFcmToken);
        post("v4/customer/test_fcm", true, this::testPush);
        post("v4/customer/report_issue", true, this::reportIssue);
        post("v4/customer/dashboard", true, this::dashboard);
        post("v4/customer/notifications", true, this::notifications);

        post("v4/customer/get_assets", true, this::assetList);
        post("v4/customer/create_asset", true, this::createAsset);
        post("v4/customer/update_asset_details", true, this::updateAsset);
        post("v4/customer/get_refueller_for_customer_assets", true, this::trackers);

        post("v4/order/get_refuellers_for_order", true, this::pumpList);
        post("v4/order/process_order_requirement", true, this::quote);
        post("v4/order/place_order", true, this::placeOrder);
        post("v4/order/get_customer_orders", true, this::activeOrders);
        post("order/get_customer_order_id", true, this::activeOrderId);
        post("v4/order/check_upcoming_order_details", true, r -> ok(upcomingJson(ownOrder(r, "order_id"))));
        post("v4/order/track_driver_location", true, this::driverLocation);
        post("v3/order/get_order_direction", true, this::direction);
        post("v4/order/cancel_order", true, this::cancelOrder);
        post("v4/order/order_history_list", true, this::orderHistory);
        post("v4/order/request_proforma_invoice", true, this::proformaInvoice);
        post("v4/order/send_customer_invoice_email", true, this::invoiceEmail);

        post("v4/customer/customer_dispensing_history_insertion", true, this::addManualEntry);
        post("v4/customer/get_customer_dispensing_history", true, this::manualHistory);
        post("v4/customer/get_person_vehicle_data", true, this::manualSuggestions);
        post("v4/customer/dispense_refill_report", true, this::levelReport);
        post("v4/sfd/create_new_sfd_order", true, this::createSfdOrder);
        post("v4/sfd/get_sfd_dispense_orders", true, this::sfdOrderList);
        post("v4/sfd/get_sfd_dispense_transaction", true, this::sfdTransactions);
        post("v4/sfd/get_sfd_dispensed_name", true, this::sfdNames);
        post("v4/sfd/get_sfd_dispensed_vehicle_name_operator_name", true, this::sfdNames);
        post("v4/sfd/get_sfd_dispensed_data", true, this::sfdVehicleReport);
        post("v4/sfd/mark_finish_sfd_order", true, r -> closeSfdOrder(r, 2));
        post("v4/sfd/cancel_sfd_order", true, r -> closeSfdOrder(r, 3));
    }

    private void post(String path, boolean auth, Handler handler) {
        route("POST", path, auth, handler);
    }

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.put(path, new Route(method, auth, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Reply reply;
        try {
            Route route = routes.get(path);
            if (route == null) {
                reply = error(404, "No such path: " + path);
            } else if (!route.method.equals(ex.getRequestMethod())) {
                reply = error(405, path + " takes " + route.method);
            } else {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                Req r = new Req(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)),
                        form(ex.getRequestURI().getRawQuery()),
                        auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null);
                synchronized (this) {
                    if (route.auth) {
                        authenticate(r);
                    }
                    reply = route.handler.handle(r);
                }
            }
        } catch (Fail f) {
            reply = error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            log("error on " + path + ": " + e);
            reply = error(500, "Internal error: " + e.getMessage());
        }
        if (VERBOSE) {
            log(ex.getRequestMethod() + " " + path + " -> " + reply.code);
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (reply.code == 401) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        }
        ex.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A missing, unknown or stale bearer token answers 401, which starts the app's refresh. */
    private void authenticate(Req r) {
        Model.Token t = r.token == null ? null : tokens.get(r.token);
        if (t == null || t.expiresAt <= now()) {
            throw new Fail(401, r.token == null ? "Missing bearer token" : "Bearer token is unknown or stale");
        }
        r.user = customers.get(t.customerId);
    }

    private static Reply ok(Object result) {
        JsonObject body = new JsonObject();
        put(body, "result", result);
        return new Reply(200, body);
    }

    private static Reply error(int code, String message) {
        return new Reply(code, obj("error", obj("code", code, "message", message)));
    }

    // ------------------------------------------------------------------------------------------
    // Accounts: sign-up with OTP, tokens, profile

    private Reply products(Req r) {
        JsonArray list = new JsonArray();
        for (String[] p : PRODUCTS) {
            list.add(obj("id", Integer.parseInt(p[0]), "model_name", p[1], "tracker_name", p[2], "net_capacity", p[3],
                    "lvl", "0", "lvl2", "0", "tracker_device_id", 0, "is_online", false, "last_updated_at", "N/A"));
        }
        return new Reply(200, list);
    }

    /** get and resend: a taken username answers 511, as OTPActivity expects. */
    private Reply requestOtp(Req r, String mobileField) {
        String mobile = mobile(r.str(mobileField));
        String username = r.str("username");
        if (customerByUsername(username) != null) {
            throw new Fail(511, "Username already exists");
        }
        Model.Signup s = new Model.Signup();
        s.mobile = mobile;
        s.username = username;
        s.firstName = r.opt("first_name");
        s.lastName = r.opt("last_name");
        s.otp = String.format("%06d", random.nextInt(1_000_000));
        s.sentAt = now();
        signups.put(mobile, s);
        send("SMS to " + mobile + ": Your sign-up OTP, valid for 10 minutes, is " + s.otp);
        log("OTP for " + mobile + ": " + s.otp);
        return ok("OTP sent to " + mobile);
    }

    /** 200 verified; 511 verified before (OTPActivity goes on); 512 wrong or expired OTP. */
    private Reply verifyOtp(Req r) {
        Model.Signup s = signups.get(mobile(r.str("mobile")));
        if (s == null) {
            throw new Fail(500, "No OTP was requested for this mobile number");
        }
        if (s.verified) {
            throw new Fail(511, "Mobile number already verified");
        }
        if (now() - s.sentAt > OTP_LIFETIME) {
            throw new Fail(512, "OTP has expired, ask for a new one");
        }
        if (!s.otp.equals(r.str("otp"))) {
            throw new Fail(512, "Invalid OTP");
        }
        s.verified = true;
        if (r.has("username")) {
            s.username = r.str("username");
        }
        return ok("Mobile number verified");
    }

    /** Creates the customer with the assets of asset_list (a JSON array sent as text). */
    private Reply signUp(Req r) {
        String username = r.str("username");
        if (customerByUsername(username) != null) {
            throw new Fail(511, "Username already exists");
        }
        String mobile = mobile(r.str("mobile"));
        Model.Signup s = signups.get(mobile);
        if (s == null || !s.verified) {
            throw new Fail(500, "Mobile number " + mobile + " has not been verified");
        }
        String password = r.str("password");
        JsonArray list;
        try {
            list = gson.fromJson(r.str("asset_list"), JsonArray.class);
        } catch (JsonSyntaxException e) {
            list = null;
        }
        if (list == null || list.size() == 0) {
            throw new Fail(500, "Add at least one delivery address");
        }
        List<Model.Asset> newAssets = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            newAssets.add(assetFrom(text(a, "asset_name"), text(a, "net_capacity"), text(a, "stationary_lat"),
                    text(a, "stationary_lon"), text(a, "address_visible"), text(a, "address_google_place")));
        }
        Model.Customer c = new Model.Customer();
        c.id = nextCustomer++;
        c.label = label("CUST", c.id, 4);
        c.username = username;
        c.password = password;
        c.mobile = mobile;
        c.firstName = r.opt("first_name");
        c.lastName = r.opt("last_name");
        c.company = r.opt("company_name");
        c.email = r.opt("email");
        c.address = r.opt("address");
        c.city = r.opt("city");
        c.pincode = r.opt("pincode");
        c.state = r.opt("state");
        c.customerType = r.opt("industry_type");
        c.monthlyConsumption = r.opt("monthly_consumption");
        c.lat = r.has("stationary_lat") ? coordinate(r.str("stationary_lat")) : newAssets.get(0).lat;
        c.lon = r.has("stationary_lon") ? coordinate(r.str("stationary_lon")) : newAssets.get(0).lon;
        customers.put(c.id, c);
        for (Model.Asset a : newAssets) {
            a.id = nextAsset++;
            a.customerId = c.id;
            assets.put(a.id, a);
        }
        signups.remove(mobile);
        if (!c.email.isEmpty()) {
            send("Mail to " + c.email + ": Welcome " + c.firstName + ", your customer id is " + c.label + ".");
        }
        return ok("Signed up successfully, log in as " + username);
    }

    /** Wrong credentials answer 403 (not 401, which would start the app's token refresh). */
    private Reply logIn(Req r) {
        Model.Customer c = customerByUsername(r.str("username"));
        if (c == null || !c.password.equals(r.str("password"))) {
            throw new Fail(403, "Invalid username or password");
        }
        return ok(issue(c).value);
    }

    /** Swaps a known token (stale or not) for a new one; an unknown one answers 403. */
    private Reply refreshToken(Req r) {
        Model.Token old = tokens.remove(r.str("old_token"));
        if (old == null) {
            throw new Fail(403, "Unknown or revoked token, log in again");
        }
        return ok(issue(customers.get(old.customerId)).value);
    }

    /** Sends a temporary password to the account's mobile; an unknown username answers 404. */
    private Reply forgotPassword(Req r) {
        Model.Customer c = customerByUsername(r.str("username"));
        if (c == null) {
            throw new Fail(404, "No account found for " + r.str("username"));
        }
        StringBuilder temp = new StringBuilder();
        String alphabet = "abcdefghjkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 8; i++) {
            temp.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        c.password = temp.toString();
        tokens.values().removeIf(t -> t.customerId == c.id);
        send("SMS to " + c.mobile + ": Your temporary password is " + c.password);
        log("temporary password for " + c.username + ": " + c.password);
        return ok("A temporary password has been sent to your mobile number ending in "
                + c.mobile.substring(Math.max(0, c.mobile.length() - 4)));
    }

    /**
     * Drops the bearer token. It needs no valid token: after a session expires the app logs out
     * with the stale one, and that must still succeed.
     */
    private Reply logOut(Req r) {
        int id = r.integer("customer_id");
        Model.Token t = r.token == null ? null : tokens.get(r.token);
        if (t != null && t.customerId == id) {
            tokens.remove(r.token);
            customers.get(id).fcmToken = null;
        }
        return ok("Logged out");
    }

    private Reply editProfile(Req r) {
        Model.Customer c = self(r, "customer_id");
        String username = r.str("username");
        if (!username.equalsIgnoreCase(c.username)) {
            if (customerByUsername(username) != null) {
                throw new Fail(511, "Username already exists");
            }
        }
        if (r.has("mobile")) {
            c.mobile = mobile(r.str("mobile"));
        }
        if (r.has("stationary_lat") && r.has("stationary_lon")) {
            c.lat = coordinate(r.str("stationary_lat"));
            c.lon = coordinate(r.str("stationary_lon"));
        }
        if (r.has("product_id") && r.integer("product_id") > PRODUCTS.length) {
            throw new Fail(500, "Unknown product " + r.str("product_id"));
        }
        c.username = username;
        if (r.has("password")) {
            c.password = r.str("password");
        }
        c.company = r.has("name") ? r.str("name") : c.company;
        c.firstName = r.has("first_name") ? r.str("first_name") : c.firstName;
        c.lastName = r.has("last_name") ? r.str("last_name") : c.lastName;
        c.email = r.has("email") ? r.str("email") : c.email;
        c.city = r.has("city") ? r.str("city") : c.city;
        c.pincode = r.has("pincode") ? r.str("pincode") : c.pincode;
        c.state = r.has("state") ? r.str("state") : c.state;
        c.status = r.has("status") ? r.str("status") : c.status;
        c.customerType = r.has("customer_type") ? r.str("customer_type") : c.customerType;
        c.smartFd = Set.of("1", "true", "yes").contains(r.opt("smartfd").toLowerCase(Locale.ROOT));
        c.productId = r.has("product_id") ? r.integer("product_id") : c.productId;
        return ok("Profile updated successfully");
    }

    private Reply storeFcmToken(Req r) {
        r.user.fcmToken = r.str("fcm_token");
        return ok("FCM token stored");
    }

    private Reply testPush(Req r) {
        Model.Customer c = self(r, "user_id");
        if (c.fcmToken == null) {
            throw new Fail(500, "No FCM token registered for this customer");
        }
        send("Push to " + c.fcmToken + ": Test notification for " + c.firstName);
        return ok("Test notification sent");
    }

    private Reply reportIssue(Req r) {
        Model.Customer c = self(r, "customer_id");
        int ticket = nextTicket++;
        boolean newIssue = !"false".equalsIgnoreCase(r.opt("new_issue"));
        send("Mail to " + SUPPORT_EMAIL + ": Ticket #" + ticket + (newIssue ? " (new)" : " (follow-up)") + " from "
                + r.str("reported_by") + " of " + c.label + ": " + r.str("message"));
        return ok("Thank you, your issue has been reported as ticket #" + ticket);
    }

    private JsonObject customerJson(Model.Customer c) {
        JsonArray list = new JsonArray();
        for (Model.Asset a : assetsOf(c.id)) {
            list.add(assetJson(a));
        }
        return obj("user_id", c.id, "first_name", c.firstName, "last_name", c.lastName, "mobile", c.mobile,
                "email", c.email, "address", c.address, "username", c.username,
                "stationary_lat", String.valueOf(c.lat), "stationary_lon", String.valueOf(c.lon),
                "name", c.company, "label_customer_id", c.label, "customer_type", c.customerType, "assets", list,
                "config", obj("sfd_screen", c.sfdScreen, "dispense_history", c.dispenseHistory,
                        "support_contact", SUPPORT_PHONE, "support_email", SUPPORT_EMAIL));
    }

    // ------------------------------------------------------------------------------------------
    // Assets and refuellers

    private Reply assetList(Req r) {
        JsonArray list = new JsonArray();
        for (Model.Asset a : assetsOf(self(r, "customer_id").id)) {
            list.add(assetJson(a));
        }
        return ok(list);
    }

    /** New assets have no console (type 3) until one is fitted. */
    private Reply createAsset(Req r) {
        Model.Customer c = self(r, "customer_id");
        Model.Asset a = assetFrom(r.opt("asset_name"), r.opt("net_capacity"), r.opt("stationary_lat"),
                r.opt("stationary_lon"), r.opt("address_visible"), r.opt("address_google_place"));
        a.id = nextAsset++;
        a.customerId = c.id;
        assets.put(a.id, a);
        return ok("Asset " + a.name + " added");
    }

    /** Both updateAssetDetails and updateAssetAddress: fields not sent stay as they are. */
    private Reply updateAsset(Req r) {
        self(r, "customer_id");
        Model.Asset a = ownAsset(r, "asset_id");
        if (r.has("net_capacity")) {
            int capacity = r.integer("net_capacity");
            if (capacity <= 0 || capacity < a.level()) {
                throw new Fail(500, "Capacity must be positive and hold the " + qty(a.level()) + " L in the tank");
            }
            a.capacity = capacity;
        }
        if (r.has("google_place_lat") && r.has("google_place_lon")) {
            a.lat = coordinate(r.str("google_place_lat"));
            a.lon = coordinate(r.str("google_place_lon"));
        }
        a.name = r.has("model_name") ? r.str("model_name") : a.name;
        a.addressVisible = r.has("address_by_user") ? r.str("address_by_user") : a.addressVisible;
        a.addressGoogle = r.has("google_place_addr") ? r.str("google_place_addr") : a.addressGoogle;
        return ok("Asset details updated");
    }

    private JsonObject assetJson(Model.Asset a) {
        JsonObject o = obj("asset_id", a.id, "name", a.name, "type", TYPE_NAMES[a.type], "net_capacity", qty(a.capacity),
                "image_url", "", "lat", String.valueOf(a.lat), "lon", String.valueOf(a.lon), "tracker_id", a.trackerId,
                "address_google_place", a.addressGoogle, "address_visible", a.addressVisible,
                "is_online", a.hasConsole() && a.consoleOnline, "type_int", a.type);
        if (a.hasConsole()) {
            int n = a.levels.length;
            double per = a.capacity / n;
            o.add("overview", obj("lvl1_val", round(a.levels[0] / per, 3), "lvl2_val", n > 1 ? round(a.levels[1] / per, 3) : 0,
                    "lvl1", round(a.levels[0], 1), "lvl2", n > 1 ? round(a.levels[1], 1) : 0, "total_val", round(a.level(), 1),
                    "lvl1_val_unit", "liters", "lvl2_val_unit", "liters", "total_val_unit", "liters",
                    "last_updated_at", stamp(a.consoleOnline ? now() : a.readingAt), "compartments", n));
        }
        Model.SfdOrder active = activeSfdOrder(a.id);
        o.addProperty("is_active_sfd_order", active != null);
        if (active != null) {
            o.add("active_sfd_order", obj("quantity_disp", litres(active.dispensed()), "quantity", (int) Math.round(active.quantity),
                    "left_quan", (int) Math.round(active.quantity - active.dispensed()), "sfd_order_id", active.id,
                    "status", active.status, "trans_count", active.txns.size(), "quantity_ordered_str", litres(active.quantity),
                    "status_disp", SFD_STATUS[active.status], "dispensed_to", active.dispensedTo,
                    "created_at", stamp(active.createdAt)));
        }
        return o;
    }

    /** Refuellers within reach of any of the customer's assets, nearest first. */
    private Reply trackers(Req r) {
        List<Model.Asset> own = assetsOf(self(r, "user_id").id);
        List<Model.Refueller> near = new ArrayList<>();
        for (Model.Refueller v : refuellers.values()) {
            if (nearest(v, own) <= RADIUS_KM) {
                near.add(v);
            }
        }
        near.sort(Comparator.comparingDouble(v -> nearest(v, own)));
        JsonArray list = new JsonArray();
        for (Model.Refueller v : near) {
            int eta = etaMinutes(nearest(v, own));
            list.add(obj("gpstracker", v.tracker, "lat", String.valueOf(v.lat), "lon", String.valueOf(v.lon),
                    "created_at", stamp(positionTime(v)), "is_online", v.online, "direction_angle", String.valueOf(v.heading),
                    "vehicle_no", v.vehicleNo, "vehicle_id", v.id, "dealership_name", v.brand,
                    "fuel_price_rate_disp", money(v.rate) + "/L", "fuel_density_disp", v.density + " kg/L",
                    "dispatch_eta", minutesText(eta), "stock_disp", qty(v.stock) + " L", "rating", String.valueOf(v.rating),
                    "last_updated_at", stamp(positionTime(v)), "pump_company_name", v.pumpName, "dispatch_eta_val", eta));
        }
        return ok(list);
    }

    /** Refuellers that can bring the quantity to the asset, fastest first; none in reach is 524. */
    private Reply pumpList(Req r) {
        self(r, "user_id");
        Model.Asset a = ownAsset(r, "asset_id");
        int quantity = r.integer("quantity");
        String fuel = r.str("fuel_type");
        parseDate(r.str("date_delivery"));
        List<Model.Refueller> fit = new ArrayList<>();
        boolean inReach = false;
        for (Model.Refueller v : refuellers.values()) {
            if (km(v.lat, v.lon, a.lat, a.lon) <= RADIUS_KM) {
                inReach = true;
                if (v.fuel.equalsIgnoreCase(fuel) && v.stock >= quantity) {
                    fit.add(v);
                }
            }
        }
        if (!inReach) {
            throw new Fail(524, "Our services are yet to begin in your chosen area");
        }
        fit.sort(Comparator.comparingDouble(v -> km(v.lat, v.lon, a.lat, a.lon)));
        JsonArray list = new JsonArray();
        for (Model.Refueller v : fit) {
            int eta = etaMinutes(km(v.lat, v.lon, a.lat, a.lon));
            list.add(obj("vehicle_no", v.vehicleNo, "vehicle_id", v.id, "dealership_name", v.brand,
                    "fuel_price_rate_disp", money(v.rate) + "/L", "fuel_density_disp", v.density + " kg/L",
                    "dispatch_eta", minutesText(eta), "stock_disp", qty(v.stock) + " L", "rating", String.valueOf(v.rating),
                    "last_updated_at", stamp(positionTime(v)), "dispatch_eta_val", eta, "is_online", v.online,
                    "pump_company_name", v.pumpName, "fuel_price_rate", v.rate));
        }
        return ok(list);
    }

    // ------------------------------------------------------------------------------------------
    // Orders

    /**
     * Prices an order from the chosen refueller's rate and says whether it may proceed. When it may,
     * it is kept as a quote (status 0) whose order_id place_order confirms.
     */
    private Reply quote(Req r) {
        Model.Customer c = self(r, "user_id");
        Model.Asset a = ownAsset(r, "asset_id");
        int quantity = r.integer("quantity");
        String fuel = r.str("fuel_type");
        LocalDate date = parseDate(r.str("date_delivery"));
        Model.Refueller v = refuellers.get(r.integer("vehicle_id"));
        if (v == null) {
            throw new Fail(500, "Unknown refueller " + r.str("vehicle_id"));
        }
        double distance = km(v.lat, v.lon, a.lat, a.lon);
        List<String> stops = new ArrayList<>(), notes = new ArrayList<>();
        if (quantity < MIN_QTY || quantity > MAX_QTY) {
            stops.add("Order quantity must be between " + MIN_QTY + " and " + MAX_QTY + " litres.");
        }
        if (distance > RADIUS_KM) {
            stops.add(v.vehicleNo + " does not serve the location of " + a.name + ".");
        }
        if (!v.fuel.equalsIgnoreCase(fuel)) {
            stops.add(v.vehicleNo + " does not carry " + fuel + ".");
        } else if (v.stock < quantity) {
            stops.add(v.vehicleNo + " has only " + qty(v.stock) + " litres in stock.");
        }
        if (date.isBefore(today())) {
            stops.add("The delivery date " + DATE.format(date) + " has passed.");
        }
        Model.Order running = activeOrder(a.id);
        if (running != null) {
            stops.add("Order " + running.label + " for " + a.name + " is still in progress.");
        }
        if (!v.online) {
            notes.add(v.vehicleNo + " is offline at the moment, so dispatch may take longer.");
        }
        double room = a.hasConsole() ? a.capacity - a.level() : a.capacity;
        if (quantity > room) {
            notes.add(a.name + " has room for about " + qty(room) + " litres; fuel that does not fit stays in the vehicle.");
        }
        Model.Order o = pricedOrder(c, a, v, quantity);
        boolean proceed = stops.isEmpty();
        int orderId = 0;
        if (proceed) {
            orders.values().removeIf(q -> q.status == 0 && q.customerId == c.id && q.assetId == a.id);
            o.id = nextOrder++;
            o.label = label("ORD", o.id, 5);
            o.deliveryDate = date;
            o.quotedAt = now();
            orders.put(o.id, o);
            orderId = o.id;
        }
        List<String> alerts = proceed ? notes : stops;
        String summary = quantity + " L of " + v.fuel + " at INR " + money(v.rate) + "/L from " + v.pumpName + " ("
                + v.vehicleNo + "), " + round(distance, 1) + " km from " + a.name + ".";
        return ok(obj("total_amount", money(o.total), "density", String.valueOf(v.density), "fuel_rate", money(v.rate),
                "msg", summary, "msg_html", "<b>" + quantity + " L</b> of " + v.fuel + " at <b>INR " + money(v.rate)
                        + "/L</b> from <b>" + v.pumpName + "</b> (" + v.vehicleNo + "), " + round(distance, 1) + " km away.",
                "base_amt", o.base, "convenience_charges", "INR " + money(o.conv), "gst_on_conv", o.gst,
                "total_amount_with_gst_conv", o.total, "order_to_proceed", proceed, "order_id", orderId,
                "alert_available", !alerts.isEmpty(), "alert_heading", proceed ? "Please note" : "Order cannot be placed",
                "alert_msg_html", String.join("<br>", alerts)));
    }

    private Reply placeOrder(Req r) {
        Model.Order o = orders.get(r.integer("order_id"));
        if (o == null || o.customerId != r.user.id) {
            throw new Fail(500, "Unknown order " + r.str("order_id"));
        }
        if (o.status != 0) {
            throw new Fail(500, "Order " + o.label + " has already been placed");
        }
        String mode = r.str("payment_mode").toLowerCase(Locale.ROOT);
        if (!PAYMENT.containsKey(mode)) {
            throw new Fail(500, "Unknown payment mode " + mode);
        }
        Model.Order running = activeOrder(o.assetId);
        if (running != null) {
            throw new Fail(500, "Order " + running.label + " for this asset is still in progress");
        }
        if (refuellers.get(o.vehicleId).stock < o.quantity || o.deliveryDate.isBefore(today())) {
            throw new Fail(500, "This quote is no longer valid, please check the order again");
        }
        o.status = 1;
        o.paymentMode = mode;
        o.chequeNo = r.has("cheque_no") ? r.str("cheque_no") : null;
        o.ifscCode = r.has("ifsc_code") ? r.str("ifsc_code") : null;
        o.chequeAmount = r.has("cheque_amount") ? r.str("cheque_amount") : null;
        o.transactionId = r.has("transaction_id") ? r.str("transaction_id") : null;
        o.placedAt = now();
        o.otp = otp(4);
        o.completeOtp = otp(4);
        o.leftOtp = otp(4);
        o.otherOtp = otp(4);
        notifyOrder(o, o.placedAt);
        Model.Refueller v = refuellers.get(o.vehicleId);
        return ok(obj("order_id", o.id, "label_order_id", o.label, "status", "1", "vehicle",
                obj("vehicle_latitude", String.valueOf(v.lat), "vehicle_longitude", String.valueOf(v.lon))));
    }

    private Reply activeOrders(Req r) {
        JsonArray list = new JsonArray();
        for (Model.Order o : ordersOf(self(r, "user_id").id, true)) {
            Model.Asset a = assets.get(o.assetId);
            list.add(obj("status", String.valueOf(o.status), "asset_id", String.valueOf(o.assetId),
                    "order_id", String.valueOf(o.id), "label_order_id", o.label, "quantity", qty(o.quantity),
                    "asset_name", a.name, "customer_latitude", String.valueOf(a.lat),
                    "customer_longitude", String.valueOf(a.lon)));
        }
        return ok(list);
    }

    /** Older path: the newest active order as a bare {"order_id","status"} (0 when none). */
    private Reply activeOrderId(Req r) {
        List<Model.Order> active = ordersOf(self(r, "user_id").id, true);
        Model.Order o = active.isEmpty() ? null : active.get(0);
        return new Reply(200, obj("order_id", o == null ? 0 : o.id, "status", o == null ? "0" : String.valueOf(o.status)));
    }

    private JsonObject upcomingJson(Model.Order o) {
        Model.Asset a = assets.get(o.assetId);
        Model.Refueller v = refuellers.get(o.vehicleId);
        boolean assigned = o.confirmedAt > 0 && o.status != 4;
        double distance = km(v.lat, v.lon, a.lat, a.lon);
        int travel = travelMinutes(distance);
        long days = ChronoUnit.DAYS.between(today(), o.deliveryDate);
        String finalEta = "N/A", dispatchEta = "N/A", deliveryEta = "N/A", travelText = "N/A", freight = "N/A";
        if (o.status == 1 || o.status == 9 || o.status == 2) {
            travelText = minutesText(travel);
            if (days > 0) {
                finalEta = days + (days == 1 ? " day" : " days");
                dispatchEta = "On " + DATE.format(o.deliveryDate);
                deliveryEta = DATE.format(o.deliveryDate);
            } else {
                finalEta = minutesText(LOADING_MINUTES + travel);
                dispatchEta = minutesText(LOADING_MINUTES);
                deliveryEta = clock(now() + (LOADING_MINUTES + travel) * MINUTE);
            }
        } else if (o.status == 6) {
            travelText = freight = finalEta = minutesText(travel);
            dispatchEta = "Dispatched";
            deliveryEta = clock(now() + travel * MINUTE);
        } else {
            distance = 0;
        }
        String label = days == 0 ? "Today" : days == 1 ? "Tomorrow" : DATE.format(o.deliveryDate);
        return obj("id", o.id, "status", String.valueOf(o.status), "quantity", qty(o.quantity),
                "left_quantity", qty(o.quantity - o.delivered), "otp", o.otp, "left_quantity_otp", o.leftOtp,
                "other_otp", o.otherOtp, "order_complete_otp", o.completeOtp, "message", o.message,
                "vehicle_no", assigned ? v.vehicleNo : "N/A", "driver_name", assigned ? v.driver : "N/A",
                "driver_mobile", assigned ? v.driverMobile : "N/A", "final_eta", finalEta, "dispatch_eta", dispatchEta,
                "delivery_eta", deliveryEta, "travel_distance", String.valueOf(round(distance, 1)), "travel_time", travelText,
                "freight_eta", freight, "address", a.addressVisible, "base_amt", o.base, "conv_charge", o.conv,
                "gst_on_conv", o.gst, "total_amount", o.total, "payment_mode", Integer.parseInt(PAYMENT.get(o.paymentMode)[0]),
                "travel_time_disp", travelText, "payment_status", o.paid, "asset_name", a.name, "asset_id", a.id,
                "status_disp", STATUS_TEXT.get(o.status), "label", label);
    }

    /** The vehicle's position while it is on its way or at the asset; -1 before and after. */
    private Reply driverLocation(Req r) {
        Model.Order o = ownOrder(r, "order_id");
        Model.Refueller v = refuellers.get(o.vehicleId);
        Model.Asset a = assets.get(o.assetId);
        if (o.status != 6 && o.status != 5 && o.status != 7) {
            return ok(obj("latitude", -1, "longitude", -1, "direction_angle", 0, "poly_line_points_lists", new JsonArray()));
        }
        return ok(obj("latitude", v.lat, "longitude", v.lon, "direction_angle", v.heading,
                "poly_line_points_lists", o.status == 6 ? routePoints(v.lat, v.lon, a.lat, a.lon) : new JsonArray()));
    }

    /** Route between two named places: the customer's assets and address, or refuellers. */
    private Reply direction(Req r) {
        double[] from = place(r.user, r.str("start_point_name"));
        double[] to = place(r.user, r.str("end_point_name"));
        return ok(routePoints(from[0], from[1], to[0], to[1]));
    }

    private Reply cancelOrder(Req r) {
        Model.Order o = ownOrder(r, "order_id");
        if (o.status != 1 && o.status != 9 && o.status != 2) {
            throw new Fail(500, "Order " + o.label + " is " + STATUS_TEXT.get(o.status).toLowerCase(Locale.ROOT)
                    + " and can no longer be cancelled");
        }
        o.status = 4;
        o.cancelledAt = now();
        notifyOrder(o, o.cancelledAt);
        return ok("Order " + o.label + " has been cancelled");
    }

    /** All placed orders, newest first, paged as the app asks. */
    private Reply orderHistory(Req r) {
        JsonArray list = new JsonArray();
        for (Model.Order o : page(ordersOf(r.user.id, false), r.integer("limit"), r.integer("offset"))) {
            Model.Asset a = assets.get(o.assetId);
            Model.Refueller v = refuellers.get(o.vehicleId);
            boolean assigned = o.confirmedAt > 0;
            int status = o.status == 3 || o.status == 4 ? o.status : RANK.get(o.status) >= RANK.get(2) ? 2 : 1;
            long closed = o.deliveredAt > 0 ? o.deliveredAt : o.cancelledAt;
            list.add(obj("id", o.label, "asset", a.name, "address", a.addressVisible, "fuel_type", o.fuelType,
                    "fuel_rate", money(o.rate), "quantity", qty(o.quantity), "total_amount", money(o.total),
                    "status", String.valueOf(status), "payment_mode_str", PAYMENT.get(o.paymentMode)[1],
                    "cheque_no", o.chequeNo, "transaction_id", o.transactionId, "ifsc_code", o.ifscCode, "cheque_amount", o.chequeAmount,
                    "order_type", o.deliveryDate.isAfter(day(o.placedAt)) ? "Scheduled" : "Immediate",
                    "created_at", stamp(o.placedAt), "completed_on", closed > 0 ? stamp(closed) : "N/A",
                    "conv_charge", o.conv, "base_amt", o.base, "vehicle_no", v.vehicleNo,
                    "order_assigned_on", assigned ? stamp(o.confirmedAt) : "N/A", "order_placed_on", stamp(o.placedAt),
                    "payment_status", o.paid ? "Paid" : "Unpaid", "tax", money(o.gst),
                    "driver_name", assigned ? v.driver : "N/A", "supplier_name", v.pumpName,
                    "payment_mode", o.paymentMode, "delivered_qty", qty(o.delivered)));
        }
        return ok(list);
    }

    private Reply proformaInvoice(Req r) {
        Model.Customer c = self(r, "customer_id");
        Model.Asset a = ownAsset(r, "asset_id");
        String email = emailOf(c);
        send("Mail to " + email + ": Proforma invoice dated " + r.str("invoice_date") + " for " + r.str("quantity") + " "
                + r.opt("unit") + " of fuel at " + r.str("fuel_rate") + " to " + a.name + ", total " + r.str("total_amount"));
        return ok("The proforma invoice has been sent to " + email);
    }

    private Reply invoiceEmail(Req r) {
        Model.Order o = ownOrder(r, "order_id");
        if (o.status != 3) {
            throw new Fail(500, "The invoice of order " + o.label + " is ready once it is delivered");
        }
        String email = emailOf(r.user);
        send("Mail to " + email + ": Invoice " + o.label + ", " + qty(o.delivered) + " L of " + o.fuelType + " at INR "
                + money(o.rate) + "/L, total INR " + money(o.total));
        return ok("Your invoice has been sent to " + email);
    }

    private Reply notifications(Req r) {
        Model.Customer c = self(r, "user_id");
        List<Model.Notice> own = new ArrayList<>();
        for (Model.Notice n : notices) {
            if (n.customerId == c.id) {
                own.add(n);
            }
        }
        own.sort(Comparator.comparingLong((Model.Notice n) -> n.at).reversed());
        JsonArray list = new JsonArray();
        for (Model.Notice n : page(own, r.integer("limit"), r.integer("offset"))) {
            list.add(obj("status", n.status, "notification", n.text, "order_id", n.orderId == 0 ? "" : String.valueOf(n.orderId),
                    "created_at", NOTICE.format(time(n.at))));
        }
        return ok(list);
    }

    /** Active orders, consumption from the dispense records, and when each tank needs fuel next. */
    private Reply dashboard(Req r) {
        Model.Customer c = r.user;
        JsonArray active = new JsonArray();
        for (Model.Order o : ordersOf(c.id, true)) {
            active.add(upcomingJson(o));
        }
        JsonObject result = obj("active_orders", active, "order_predictor_data", predictions(c));
        double[] used = consumption(c.id, null, 30);
        if (used != null) {
            double daily = used[0] / used[1];
            result.add("consumption_data_total", obj("avg_month_consumption", (int) Math.round(daily * 30),
                    "avg_weekly_consumption", (int) Math.round(daily * 7), "avg_daily_consumption", (int) Math.round(daily)));
        }
        return ok(result);
    }

    private JsonArray predictions(Model.Customer c) {
        JsonArray list = new JsonArray();
        for (Model.Asset a : assetsOf(c.id)) {
            double[] used = a.hasConsole() ? consumption(c.id, a, 14) : null;
            if (used == null || used[0] <= 0) {
                continue;
            }
            double daily = used[0] / used[1], reserve = LOW_LEVEL * a.capacity;
            int days = (int) Math.max(0, Math.floor((a.level() - reserve) / daily));
            double next = Math.max(MIN_QTY, Math.round((0.9 * a.capacity - reserve) / 100) * 100.0);
            list.add(obj("days_to_go", days, "next_date", DATE.format(today().plusDays(days)),
                    "next_quantity", qty(next) + " Ltr", "asset_name", a.name, "asset_id", a.id));
        }
        return list;
    }

    /**
     * Litres used in the last {@code window} days and the days they span: console dispenses, plus
     * manual dispense entries of assets without a console. Null when there is no record at all.
     */
    private double[] consumption(int customerId, Model.Asset only, int window) {
        long since = now() - window * DAY, first = Long.MAX_VALUE;
        double total = 0;
        for (Model.LevelEvent e : levelEvents) {
            Model.Asset a = assets.get(e.assetId);
            if (a.customerId == customerId && (only == null || a == only) && e.end >= since && e.to < e.from) {
                total += e.from - e.to;
                first = Math.min(first, e.end);
            }
        }
        for (Model.ManualEntry m : manualEntries) {
            Model.Asset a = assets.get(m.assetId);
            if (m.customerId == customerId && (only == null || a == only) && !a.hasConsole() && !m.refill && m.at >= since) {
                total += m.quantity;
                first = Math.min(first, m.at);
            }
        }
        return first == Long.MAX_VALUE ? null : new double[]{total, Math.max(1, (now() - first) / (double) DAY)};
    }

    // ------------------------------------------------------------------------------------------
    // Dispensing: manual entries, console level report, SFD dispense orders

    private Reply addManualEntry(Req r) {
        Model.Customer c = self(r, "customer_id");
        Model.Asset a = ownAsset(r, "asset_id");
        double quantity = r.number("quantity");
        if (quantity <= 0) {
            throw new Fail(500, "Quantity must be above zero");
        }
        long at;
        try {
            at = LocalDateTime.parse(r.str("timestamp"), MANUAL_STAMP).atZone(ZONE).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new Fail(500, "Timestamp must read year-month-day hour:minute");
        }
        Model.ManualEntry m = manualEntry(c, a, "true".equalsIgnoreCase(r.str("is_refill")), quantity,
                r.str("vehicle_no"), r.str("dispensed_by"), at);
        m.timestamp = r.str("timestamp");
        return ok("Entry added");
    }

    private Reply manualHistory(Req r) {
        Model.Customer c = self(r, "customer_id");
        List<Model.ManualEntry> own = new ArrayList<>();
        for (Model.ManualEntry m : manualEntries) {
            if (m.customerId == c.id) {
                own.add(m);
            }
        }
        own.sort(Comparator.comparingLong((Model.ManualEntry m) -> m.at).reversed());
        JsonArray list = new JsonArray();
        for (Model.ManualEntry m : own) {
            LocalDateTime t = time(m.at);
            list.add(obj("asset_name", assets.get(m.assetId).name, "quantity", qty(m.quantity), "date", ISO_DATE.format(t),
                    "time", String.format("%02d:%02d", t.getHour(), t.getMinute()), "dispensed_by", m.person,
                    "timestamp", m.timestamp, "vehicle_no", m.vehicleNo, "is_refill", m.refill));
        }
        return ok(list);
    }

    /** People and vehicles already named in the asset's manual entries, latest first. */
    private Reply manualSuggestions(Req r) {
        self(r, "customer_id");
        Model.Asset a = ownAsset(r, "asset_id");
        Set<String> dispensedBy = new LinkedHashSet<>(), dispensedTo = new LinkedHashSet<>();
        Set<String> refilledBy = new LinkedHashSet<>(), refilledFrom = new LinkedHashSet<>();
        List<Model.ManualEntry> entries = new ArrayList<>(manualEntries);
        entries.sort(Comparator.comparingLong((Model.ManualEntry m) -> m.at).reversed());
        for (Model.ManualEntry m : entries) {
            if (m.assetId == a.id) {
                (m.refill ? refilledBy : dispensedBy).add(m.person);
                (m.refill ? refilledFrom : dispensedTo).add(m.vehicleNo);
            }
        }
        return ok(obj("dispensed_by_person", strings(dispensedBy), "refilled_by_person", strings(refilledBy),
                "refilled_by_vehicle", strings(refilledFrom), "dispensed_to_vehicle", strings(dispensedTo)));
    }

    /**
     * The console's level changes between the two dates (inclusive), oldest first. For an SFD
     * (asset_type 4) only refills: its dispenses are reported per dispense order. An asset without
     * a console has no such data: 510.
     */
    private Reply levelReport(Req r) {
        Model.Asset a = ownAsset(r, "product_id");
        if (!a.hasConsole()) {
            throw new Fail(510, a.name + " has no console reporting its level");
        }
        LocalDate from = parseDate(r.str("from_date")), to = parseDate(r.str("to_date"));
        if (to.isBefore(from)) {
            throw new Fail(500, "The end date is before the start date");
        }
        long start = from.atStartOfDay(ZONE).toInstant().toEpochMilli();
        long end = to.plusDays(1).atStartOfDay(ZONE).toInstant().toEpochMilli();
        boolean refillsOnly = r.has("asset_type") && r.integer("asset_type") == 4;
        List<Model.LevelEvent> events = new ArrayList<>();
        for (Model.LevelEvent e : levelEvents) {
            if (e.assetId == a.id && e.end >= start && e.end < end && (!refillsOnly || e.to > e.from)) {
                events.add(e);
            }
        }
        events.sort(Comparator.comparingLong(e -> e.end));
        JsonArray list = new JsonArray();
        int index = 1;
        for (Model.LevelEvent e : events) {
            int change = (int) Math.round(e.to - e.from);
            list.add(obj("index", index++, "i_time", stamp(e.start), "i_level", (int) Math.round(e.from),
                    "f_time", stamp(e.end), "f_level", (int) Math.round(e.to), "change_type", change > 0 ? 1 : -1,
                    "dispensed", Math.max(0, -change), "refilled", Math.max(0, change), "calculated_change", change,
                    "lat", a.lat, "lon", a.lon));
        }
        return ok(list);
    }

    private Reply createSfdOrder(Req r) {
        Model.Customer c = self(r, "user_id");
        Model.Asset a = ownAsset(r, "asset_id");
        if (a.type != 4) {
            throw new Fail(500, a.name + " has no dispensing unit");
        }
        Model.SfdOrder running = activeSfdOrder(a.id);
        if (running != null) {
            throw new Fail(500, a.name + " already has the active dispense order #" + running.id);
        }
        int quantity = r.integer("quantity");
        if (quantity <= 0 || quantity > a.level()) {
            throw new Fail(500, "Quantity must be above zero and at most the " + qty(a.level()) + " L in the tank");
        }
        Model.SfdOrder s = sfdOrder(c, a, quantity, r.str("dispensed_to"), r.str("operator_name"), now());
        return ok("Dispense order #" + s.id + " of " + quantity + " L to " + s.dispensedTo + " created");
    }

    private Reply sfdOrderList(Req r) {
        JsonArray list = new JsonArray();
        for (Model.SfdOrder s : page(sfdOrdersOf(r, ""), r.integer("limit"), r.integer("offset"))) {
            list.add(obj("created_at", stamp(s.createdAt), "quantity", (int) Math.round(s.quantity),
                    "dispensed_to", s.dispensedTo, "status_disp", SFD_STATUS[s.status], "sfd_order_id", s.id,
                    "quantity_disp", litres(s.dispensed())));
        }
        return ok(list);
    }

    private Reply sfdTransactions(Req r) {
        Model.SfdOrder s = sfdOrders.get(r.integer("sfd_order_id"));
        if (s == null || s.customerId != r.user.id) {
            throw new Fail(500, "Unknown dispense order " + r.str("sfd_order_id"));
        }
        List<Model.Txn> txns = new ArrayList<>(s.txns);
        Collections.reverse(txns); // newest first, also among those of the same millisecond
        txns.sort(Comparator.comparingLong((Model.Txn t) -> t.at).reversed());
        JsonArray list = new JsonArray();
        for (Model.Txn t : page(txns, r.integer("limit"), r.integer("offset"))) {
            list.add(obj("dispense_time", CLOCK.format(time(t.at)), "dispense_date", DATE.format(time(t.at)),
                    "quantity_disp", litres(t.quantity)));
        }
        return ok(list);
    }

    /** Operators and receivers (vehicle_name) named in the asset's dispense orders. */
    private Reply sfdNames(Req r) {
        Set<String> operators = new LinkedHashSet<>(), receivers = new LinkedHashSet<>();
        for (Model.SfdOrder s : sfdOrdersOf(r, "")) {
            operators.add(s.operator);
            receivers.add(s.dispensedTo);
        }
        return ok(obj("operator_name", strings(operators), "vehicle_name", strings(receivers)));
    }

    private Reply sfdVehicleReport(Req r) {
        JsonArray list = new JsonArray();
        for (Model.SfdOrder s : page(sfdOrdersOf(r, r.opt("dispensed_to")), r.integer("limit"), r.integer("offset"))) {
            double left = s.quantity - s.dispensed();
            list.add(obj("operator_name", s.operator, "sfd_order_id", s.id, "quantity", (int) Math.round(s.quantity),
                    "created_at", stamp(s.createdAt), "trans_count", s.txns.size(), "dispensed_to", s.dispensedTo,
                    "left_quan", (int) Math.round(left), "left_quan_str", litres(left), "status", s.status,
                    "quantity_disp", litres(s.dispensed()), "status_disp", SFD_STATUS[s.status]));
        }
        return ok(list);
    }

    private Reply closeSfdOrder(Req r, int status) {
        Model.SfdOrder s = sfdOrders.get(r.integer("sfd_order_id"));
        if (s == null || s.customerId != r.user.id) {
            throw new Fail(500, "Unknown dispense order " + r.str("sfd_order_id"));
        }
        if (s.status != 1) {
            throw new Fail(500, "Dispense order #" + s.id + " is already " + SFD_STATUS[s.status].toLowerCase(Locale.ROOT));
        }
        closeSfd(s, status, now());
        return ok("Dispense order #" + s.id + " " + SFD_STATUS[status].toLowerCase(Locale.ROOT));
    }

    /** The asset's dispense orders, newest first, optionally for one receiver. */
    private List<Model.SfdOrder> sfdOrdersOf(Req r, String dispensedTo) {
        self(r, "user_id");
        Model.Asset a = ownAsset(r, "asset_id");
        List<Model.SfdOrder> list = new ArrayList<>();
        for (Model.SfdOrder s : sfdOrders.values()) {
            if (s.assetId == a.id && (dispensedTo.isEmpty() || s.dispensedTo.equalsIgnoreCase(dispensedTo))) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingLong((Model.SfdOrder s) -> s.createdAt).reversed());
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // The other side of the service: drivers, consoles and dispensing units (plain Java, no HTTP)

    /** The OTP last sent to a mobile number in sign-up, or null. */
    public synchronized String otpFor(String mobile) {
        Model.Signup s = signups.get(mobile);
        return s == null ? null : s.otp;
    }

    /** Logs a user in without HTTP and returns a bearer token, as v4/auth/customer would. */
    public synchronized String issueToken(String username) {
        Model.Customer c = customerByUsername(username);
        if (c == null) {
            throw new IllegalArgumentException("No user " + username);
        }
        return issue(c).value;
    }

    /** Makes a token stale: it now answers 401, but v4/auth/refresh_token still swaps it. */
    public synchronized void expireToken(String token) {
        Model.Token t = tokens.get(token);
        if (t != null) {
            t.expiresAt = 0;
        }
    }

    /** Messages the server "sent" (SMS, mail, push), oldest first. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Id of the most recently placed order, or 0. */
    public synchronized int lastOrderId() {
        int id = 0;
        for (Model.Order o : orders.values()) {
            if (o.status != 0) {
                id = Math.max(id, o.id);
            }
        }
        return id;
    }

    /** Id of the most recent SFD dispense order, or 0. */
    public synchronized int lastSfdOrderId() {
        return nextSfd - 1;
    }

    public synchronized void advanceOrder(int orderId, int status) {
        advanceOrder(orderId, status, null);
    }

    /**
     * Moves a placed order on as its supplier and driver would: 9 confirmation pending, 2 confirmed
     * (driver and vehicle assigned), 6 dispatched, 5 or 7 dispensing (7 with a message), 3 delivered
     * (the whole quantity), 4 cancelled. Steps may be skipped, not undone.
     */
    public synchronized void advanceOrder(int orderId, int status, String message) {
        Model.Order o = placedOrder(orderId);
        if (status == 3) {
            deliverOrder(orderId, o.quantity);
            return;
        }
        if (status == 1 || status != 4 && (!RANK.containsKey(status) || RANK.get(status) < RANK.get(o.status))) {
            throw new IllegalArgumentException("Order " + o.label + " cannot go from status " + o.status + " to " + status);
        }
        long now = now();
        Model.Refueller v = refuellers.get(o.vehicleId);
        Model.Asset a = assets.get(o.assetId);
        if (status == 4) {
            o.cancelledAt = now;
        } else if (RANK.get(status) >= RANK.get(2) && o.confirmedAt == 0) {
            o.confirmedAt = now;
        }
        if (status == 6 && o.dispatchedAt == 0) {
            o.dispatchedAt = now;
            v.heading = bearing(v.lat, v.lon, a.lat, a.lon);
        }
        if (status == 5 || status == 7) {
            moveVehicle(v, a.lat, a.lon);
        }
        o.status = status;
        o.message = message != null ? message : status == 7 ? "Dispensing is paused, share the complete OTP to finish" : "";
        notifyOrder(o, now);
        if (status == 4) {
            push(o);
        }
    }

    /** Ends an order as delivered with the litres that went in (at most what was ordered). */
    public synchronized void deliverOrder(int orderId, double litres) {
        Model.Order o = placedOrder(orderId);
        if (litres < 0 || litres > o.quantity) {
            throw new IllegalArgumentException("Delivered litres must be between 0 and " + qty(o.quantity));
        }
        Model.Asset a = assets.get(o.assetId);
        Model.Refueller v = refuellers.get(o.vehicleId);
        deliver(o, a, v, a.hasConsole() ? Math.min(litres, a.capacity - a.level()) : litres, now());
        moveVehicle(v, a.lat, a.lon);
        v.stock -= o.delivered;
        push(o);
    }

    /** Tells the customer's app, through the push service, that the supplier delivered or cancelled the order. */
    private void push(Model.Order o) {
        CloudMessaging.send(Map.of("order_id", String.valueOf(o.id), "status", String.valueOf(o.status)));
    }

    /** GPS report of a dispatched order's vehicle. */
    public synchronized void moveDriver(int orderId, double lat, double lon) {
        Model.Order o = placedOrder(orderId);
        if (o.status != 6) {
            throw new IllegalStateException("Order " + o.label + " is not on its way");
        }
        moveVehicle(refuellers.get(o.vehicleId), lat, lon);
    }

    /** The dispensing unit reports litres dispensed against an active SFD order. */
    public synchronized void reportTransaction(int sfdOrderId, double litres) {
        Model.SfdOrder s = sfdOrders.get(sfdOrderId);
        if (s == null || s.status != 1) {
            throw new IllegalStateException("No active dispense order #" + sfdOrderId);
        }
        if (litres <= 0 || litres > assets.get(s.assetId).level()) {
            throw new IllegalArgumentException("Litres must be above zero and at most what the tank holds");
        }
        dispense(s, litres, now());
    }

    /** The console reports its compartments' levels in litres. */
    public synchronized void reportLevel(int assetId, double... litres) {
        Model.Asset a = assets.get(assetId);
        if (a == null || !a.hasConsole() || litres.length != a.levels.length) {
            throw new IllegalArgumentException("Asset " + assetId + " has no console with " + litres.length + " compartments");
        }
        double before = a.level();
        for (int i = 0; i < litres.length; i++) {
            a.levels[i] = Math.max(0, Math.min(litres[i], a.capacity / litres.length));
        }
        recordLevel(a, before, now() - MINUTE, now());
    }

    /** Takes a console off line (its reading then ages) or back on line. */
    public synchronized void setConsoleOnline(int assetId, boolean online) {
        Model.Asset a = assets.get(assetId);
        if (a == null || !a.hasConsole()) {
            throw new IllegalArgumentException("Asset " + assetId + " has no console");
        }
        if (a.consoleOnline && !online) {
            a.readingAt = now();
        }
        a.consoleOnline = online;
    }

    // ------------------------------------------------------------------------------------------
    // State changes shared by the handlers, the driver side and the seed

    private Model.Token issue(Model.Customer c) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder value = new StringBuilder();
        for (byte b : bytes) {
            value.append(String.format("%02x", b));
        }
        Model.Token t = new Model.Token();
        t.value = value.toString();
        t.customerId = c.id;
        t.expiresAt = now() + TOKEN_LIFETIME;
        tokens.put(t.value, t);
        return t;
    }

    private void deliver(Model.Order o, Model.Asset a, Model.Refueller v, double litres, long at) {
        o.confirmedAt = o.confirmedAt == 0 ? at : o.confirmedAt;
        o.dispatchedAt = o.dispatchedAt == 0 ? at : o.dispatchedAt;
        o.delivered = litres;
        o.deliveredAt = at;
        o.paid = true;
        o.status = 3;
        o.message = "";
        if (a.hasConsole()) {
            changeLevel(a, litres, at - (long) (litres / 50 * MINUTE), at);
        }
        notifyOrder(o, at);
    }

    private void notifyOrder(Model.Order o, long at) {
        Model.Asset a = assets.get(o.assetId);
        Model.Refueller v = refuellers.get(o.vehicleId);
        String text;
        switch (o.status) {
            case 1:
                text = "Order " + o.label + " for " + qty(o.quantity) + " litres of " + o.fuelType + " has been placed successfully.";
                break;
            case 9:
                text = "Order " + o.label + " is waiting for the supplier's confirmation.";
                break;
            case 2:
                text = "Order " + o.label + " has been confirmed and assigned to " + v.driver + " (" + v.vehicleNo + ").";
                break;
            case 6:
                text = "Order " + o.label + " has been dispatched and will reach " + a.name + " in about "
                        + minutesText(travelMinutes(km(v.lat, v.lon, a.lat, a.lon))) + ".";
                break;
            case 5:
                text = "Dispensing of order " + o.label + " into " + a.name + " has started.";
                break;
            case 7:
                text = "Dispensing of order " + o.label + ": " + o.message + ".";
                break;
            case 3:
                text = "Order " + o.label + " has been delivered: " + qty(o.delivered) + " litres into " + a.name
                        + ". Payment has been received.";
                break;
            default:
                text = "Order " + o.label + " has been cancelled.";
        }
        notice(o.customerId, o.id, String.valueOf(o.status), text, at);
    }

    /** Status "11" (an alert) marks asset notices; order notices carry the order's status. */
    private void notice(int customerId, int orderId, String status, String text, long at) {
        Model.Notice n = new Model.Notice();
        n.customerId = customerId;
        n.orderId = orderId;
        n.status = status;
        n.text = text;
        n.at = at;
        notices.add(n);
    }

    /** Fills compartments in turn, or drains them from the last, then records the change. */
    private void changeLevel(Model.Asset a, double delta, long start, long end) {
        double before = a.level(), per = a.capacity / a.levels.length, left = Math.abs(delta);
        for (int i = 0; i < a.levels.length && left > 0; i++) {
            int k = delta > 0 ? i : a.levels.length - 1 - i;
            double step = delta > 0 ? Math.min(left, per - a.levels[k]) : Math.min(left, a.levels[k]);
            a.levels[k] += delta > 0 ? step : -step;
            left -= step;
        }
        recordLevel(a, before, start, end);
    }

    private void recordLevel(Model.Asset a, double before, long start, long end) {
        a.readingAt = end;
        if (Math.abs(a.level() - before) < 0.5) {
            return;
        }
        Model.LevelEvent e = new Model.LevelEvent();
        e.assetId = a.id;
        e.start = start;
        e.end = end;
        e.from = before;
        e.to = a.level();
        levelEvents.add(e);
        if (before >= LOW_LEVEL * a.capacity && e.to < LOW_LEVEL * a.capacity) {
            notice(a.customerId, 0, "11", a.name + " is low on fuel: " + qty(Math.round(e.to)) + " litres left.", end);
        }
    }

    private Model.SfdOrder sfdOrder(Model.Customer c, Model.Asset a, double quantity, String to, String operator, long at) {
        Model.SfdOrder s = new Model.SfdOrder();
        s.id = nextSfd++;
        s.customerId = c.id;
        s.assetId = a.id;
        s.quantity = quantity;
        s.dispensedTo = to;
        s.operator = operator;
        s.status = 1;
        s.createdAt = at;
        sfdOrders.put(s.id, s);
        return s;
    }

    private void dispense(Model.SfdOrder s, double litres, long at) {
        Model.Txn t = new Model.Txn();
        t.at = at;
        t.quantity = litres;
        s.txns.add(t);
        changeLevel(assets.get(s.assetId), -litres, at - (long) (litres / 40 * MINUTE), at);
        if (s.dispensed() >= s.quantity - 0.001) {
            closeSfd(s, 2, at);
        }
    }

    private void closeSfd(Model.SfdOrder s, int status, long at) {
        s.status = status;
        s.closedAt = at;
        notice(s.customerId, 0, "11", "Dispense order #" + s.id + " to " + s.dispensedTo + " "
                + SFD_STATUS[status].toLowerCase(Locale.ROOT) + ": " + qty(s.dispensed()) + " of " + qty(s.quantity)
                + " litres dispensed from " + assets.get(s.assetId).name + ".", at);
    }

    private Model.ManualEntry manualEntry(Model.Customer c, Model.Asset a, boolean refill, double quantity,
                                          String vehicleNo, String person, long at) {
        Model.ManualEntry m = new Model.ManualEntry();
        m.id = nextEntry++;
        m.customerId = c.id;
        m.assetId = a.id;
        m.refill = refill;
        m.quantity = quantity;
        m.vehicleNo = vehicleNo;
        m.person = person;
        m.at = at;
        LocalDateTime t = time(at);
        m.timestamp = t.getYear() + "-" + t.getMonthValue() + "-" + t.getDayOfMonth() + " " + t.getHour() + ":" + t.getMinute();
        manualEntries.add(m);
        return m;
    }

    private void moveVehicle(Model.Refueller v, double lat, double lon) {
        if (km(v.lat, v.lon, lat, lon) > 0.001) {
            v.heading = bearing(v.lat, v.lon, lat, lon);
        }
        v.lat = lat;
        v.lon = lon;
        v.positionAt = now();
    }

    // ------------------------------------------------------------------------------------------
    // Lookups

    private Model.Customer customerByUsername(String username) {
        for (Model.Customer c : customers.values()) {
            if (c.username.equalsIgnoreCase(username.trim())) {
                return c;
            }
        }
        return null;
    }

    /** The signed-in customer, when the id field names them; another customer's id is 403. */
    private static Model.Customer self(Req r, String field) {
        if (r.integer(field) != r.user.id) {
            throw new Fail(403, field + " does not match the signed-in customer");
        }
        return r.user;
    }

    private Model.Asset ownAsset(Req r, String field) {
        Model.Asset a = assets.get(r.integer(field));
        if (a == null || a.customerId != r.user.id) {
            throw new Fail(500, "Unknown asset " + r.str(field));
        }
        return a;
    }

    /** A placed order of the signed-in customer, by id or by label. */
    private Model.Order ownOrder(Req r, String field) {
        String key = r.str(field);
        Model.Order found = null;
        for (Model.Order o : orders.values()) {
            if (String.valueOf(o.id).equals(key) || o.label.equalsIgnoreCase(key)) {
                found = o;
            }
        }
        if (found == null || found.customerId != r.user.id || found.status == 0) {
            throw new Fail(500, "Unknown order " + key);
        }
        return found;
    }

    private Model.Order placedOrder(int orderId) {
        Model.Order o = orders.get(orderId);
        if (o == null || o.status == 0) {
            throw new IllegalArgumentException("No placed order " + orderId);
        }
        if (o.status == 3 || o.status == 4) {
            throw new IllegalStateException("Order " + o.label + " is already " + STATUS_TEXT.get(o.status).toLowerCase(Locale.ROOT));
        }
        return o;
    }

    private List<Model.Asset> assetsOf(int customerId) {
        List<Model.Asset> list = new ArrayList<>();
        for (Model.Asset a : assets.values()) {
            if (a.customerId == customerId) {
                list.add(a);
            }
        }
        return list;
    }

    /** Placed orders of a customer (only those under way when activeOnly), newest first. */
    private List<Model.Order> ordersOf(int customerId, boolean activeOnly) {
        List<Model.Order> list = new ArrayList<>();
        for (Model.Order o : orders.values()) {
            if (o.customerId == customerId && o.status != 0 && (!activeOnly || ACTIVE.contains(o.status))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Model.Order o) -> o.placedAt).thenComparingInt(o -> o.id).reversed());
        return list;
    }

    private Model.Order activeOrder(int assetId) {
        for (Model.Order o : orders.values()) {
            if (o.assetId == assetId && ACTIVE.contains(o.status)) {
                return o;
            }
        }
        return null;
    }

    private Model.SfdOrder activeSfdOrder(int assetId) {
        for (Model.SfdOrder s : sfdOrders.values()) {
            if (s.assetId == assetId && s.status == 1) {
                return s;
            }
        }
        return null;
    }

    private double nearest(Model.Refueller v, List<Model.Asset> own) {
        double best = Double.MAX_VALUE;
        for (Model.Asset a : own) {
            best = Math.min(best, km(v.lat, v.lon, a.lat, a.lon));
        }
        return best;
    }

    /** A live vehicle's position is current; an offline one's is as old as its last report. */
    private long positionTime(Model.Refueller v) {
        return v.online ? now() : v.positionAt;
    }

    private double[] place(Model.Customer c, String name) {
        String key = name.trim();
        if (key.equalsIgnoreCase(c.company) || key.equalsIgnoreCase(c.address)) {
            return new double[]{c.lat, c.lon};
        }
        for (Model.Asset a : assetsOf(c.id)) {
            if (key.equalsIgnoreCase(a.name) || key.equalsIgnoreCase(a.addressVisible) || key.equalsIgnoreCase(a.addressGoogle)) {
                return new double[]{a.lat, a.lon};
            }
        }
        for (Model.Refueller v : refuellers.values()) {
            if (key.equalsIgnoreCase(v.pumpName) || key.equalsIgnoreCase(v.vehicleNo)) {
                return new double[]{v.lat, v.lon};
            }
        }
        throw new Fail(500, "Unknown place: " + name);
    }

    private String emailOf(Model.Customer c) {
        if (c.email == null || c.email.isEmpty()) {
            throw new Fail(500, "There is no e-mail address in your profile");
        }
        return c.email;
    }

    private Model.Asset assetFrom(String name, String capacity, String lat, String lon, String visible, String google) {
        Model.Asset a = new Model.Asset();
        a.name = name;
        if (name == null || name.isEmpty()) {
            throw new Fail(500, "Every asset needs a name");
        }
        try {
            a.capacity = Integer.parseInt(capacity.trim());
        } catch (NumberFormatException | NullPointerException e) {
            a.capacity = 0;
        }
        if (a.capacity <= 0) {
            throw new Fail(500, "The capacity of " + name + " must be a whole number of litres");
        }
        a.lat = coordinate(lat);
        a.lon = coordinate(lon);
        a.type = 3;
        a.addressVisible = visible == null ? "" : visible;
        a.addressGoogle = google == null || google.isEmpty() ? a.addressVisible : google;
        return a;
    }

    // ------------------------------------------------------------------------------------------
    // Seed data: refuellers from refuellers.json and one customer with three weeks of history

    private void loadRefuellers() {
        for (JsonElement e : gson.fromJson(refuellerData, JsonArray.class)) {
            JsonObject j = e.getAsJsonObject();
            Model.Refueller v = new Model.Refueller();
            v.id = j.get("vehicle_id").getAsInt();
            v.vehicleNo = text(j, "vehicle_no");
            v.brand = text(j, "brand");
            v.pumpName = text(j, "name");
            v.driver = text(j, "driver");
            v.driverMobile = text(j, "driver_mobile");
            v.tracker = text(j, "tracker");
            v.fuel = text(j, "fuel");
            v.lat = j.get("lat").getAsDouble();
            v.lon = j.get("lon").getAsDouble();
            v.heading = j.get("heading").getAsDouble();
            v.rate = j.get("rate").getAsDouble();
            v.density = j.get("density").getAsDouble();
            v.stock = j.get("stock").getAsDouble();
            v.rating = j.get("rating").getAsDouble();
            v.online = j.get("online").getAsBoolean();
            v.positionAt = now() - (v.online ? 0 : 3 * HOUR);
            refuellers.put(v.id, v);
        }
    }

    private void seed() {
        long now = now();
        Model.Customer c = new Model.Customer();
        c.id = nextCustomer++;
        c.label = label("CUST", c.id, 4);
        c.username = SEED_USERNAME;
        c.password = SEED_PASSWORD;
        c.firstName = "Asha";
        c.lastName = "Kulkarni";
        c.company = "Kulkarni Infra Projects";
        c.mobile = "9000000001";
        c.email = "asha.kulkarni@example.com";
        c.address = "Plot 12, MIDC Bhosari, Pune";
        c.city = "Pune";
        c.pincode = "411026";
        c.state = "Maharashtra";
        c.customerType = "Construction";
        c.monthlyConsumption = "3000";
        c.lat = 18.6298;
        c.lon = 73.8478;
        customers.put(c.id, c);

        Model.Asset tank = seedAsset(c, "Site Tank A", 1, 4000, 18.6298, 73.8478, "Plot 12, MIDC Bhosari, Pune",
                "MIDC Bhosari, Pimpri-Chinchwad, Maharashtra 411026", new double[]{1000, 1000});
        Model.Asset du = seedAsset(c, "Generator DU", 4, 2000, 18.5204, 73.8567, "Gate 3, Shivajinagar site, Pune",
                "Shivajinagar, Pune, Maharashtra 411005", new double[]{1600});
        Model.Asset barrel = seedAsset(c, "Yard Barrel", 3, 200, 18.5590, 73.7868, "Baner yard, Pune",
                "Baner, Pune, Maharashtra 411045", null);

        Random rnd = new Random(6);
        String[] receivers = {"MH 12 EX 4411", "MH 12 JC 0907", "DG Set 2"};
        String[] operators = {"Anil Shinde", "Prakash Gaikwad"};
        for (int day = 21; day >= 1; day--) {
            long t = now - day * DAY;
            if (day == 14 || day == 7) {
                seedDelivered(c, tank, refuellers.get(day == 14 ? 1 : 3), 1500, t - 3 * HOUR);
            }
            if (day == 10) {
                seedDelivered(c, du, refuellers.get(2), 1000, t - 3 * HOUR);
            }
            changeLevel(tank, -(60 + rnd.nextInt(90)), t - 20 * MINUTE, t);
            if (day % 2 == 0) {
                Model.SfdOrder s = sfdOrder(c, du, 100 + 50 * rnd.nextInt(3), receivers[rnd.nextInt(receivers.length)],
                        operators[rnd.nextInt(operators.length)], t - 2 * HOUR);
                dispense(s, s.quantity / 2, t - 90 * MINUTE);
                dispense(s, s.quantity / 2, t - 60 * MINUTE);
            }
            if (day % 3 == 0) {
                manualEntry(c, barrel, false, 20 + rnd.nextInt(40), receivers[rnd.nextInt(receivers.length)],
                        operators[rnd.nextInt(operators.length)], t - 4 * HOUR);
            }
            if (day == 18 || day == 9) {
                manualEntry(c, barrel, true, 150, "MH 12 TK 5500", "Yard supplier", t - 5 * HOUR);
            }
        }
        Model.Order cancelled = seedOrder(c, du, refuellers.get(2), 800, now - 3 * DAY);
        cancelled.status = 4;
        cancelled.cancelledAt = now - 3 * DAY + 2 * HOUR;
        notifyOrder(cancelled, cancelled.cancelledAt);
        tank.consoleOnline = true;
        du.consoleOnline = true;
    }

    private Model.Asset seedAsset(Model.Customer c, String name, int type, double capacity, double lat, double lon,
                                  String visible, String google, double[] levels) {
        Model.Asset a = new Model.Asset();
        a.id = nextAsset++;
        a.customerId = c.id;
        a.name = name;
        a.type = type;
        a.capacity = capacity;
        a.lat = lat;
        a.lon = lon;
        a.addressVisible = visible;
        a.addressGoogle = google;
        a.levels = levels;
        a.trackerId = levels == null ? 0 : nextTracker++;
        a.readingAt = now();
        assets.put(a.id, a);
        return a;
    }

    /** A new order of the refueller's fuel, priced: rate times quantity, the convenience charge and GST on it. */
    private static Model.Order pricedOrder(Model.Customer c, Model.Asset a, Model.Refueller v, double quantity) {
        Model.Order o = new Model.Order();
        o.customerId = c.id;
        o.assetId = a.id;
        o.vehicleId = v.id;
        o.fuelType = v.fuel;
        o.quantity = quantity;
        o.rate = v.rate;
        o.density = v.density;
        o.base = round(v.rate * quantity, 2);
        o.conv = convenienceCharge(quantity);
        o.gst = round(o.conv * GST_RATE, 2);
        o.total = round(o.base + o.conv + o.gst, 2);
        return o;
    }

    /** A placed order (placed at {@code at}) priced like process_order_requirement prices one. */
    private Model.Order seedOrder(Model.Customer c, Model.Asset a, Model.Refueller v, double quantity, long at) {
        Model.Order o = pricedOrder(c, a, v, quantity);
        o.id = nextOrder++;
        o.label = label("ORD", o.id, 5);
        o.deliveryDate = day(at);
        o.paymentMode = "cash";
        o.quotedAt = o.placedAt = at;
        o.otp = otp(4);
        o.completeOtp = otp(4);
        o.leftOtp = otp(4);
        o.otherOtp = otp(4);
        o.status = 1;
        orders.put(o.id, o);
        notifyOrder(o, at);
        return o;
    }

    private void seedDelivered(Model.Customer c, Model.Asset a, Model.Refueller v, double quantity, long at) {
        Model.Order o = seedOrder(c, a, v, quantity, at - 6 * HOUR);
        o.status = 2;
        o.confirmedAt = at - 5 * HOUR;
        notifyOrder(o, o.confirmedAt);
        o.status = 6;
        o.dispatchedAt = at - HOUR;
        notifyOrder(o, o.dispatchedAt);
        deliver(o, a, v, quantity, at);
    }

    // ------------------------------------------------------------------------------------------
    // Small helpers

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(o, (String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static void put(JsonObject o, String key, Object value) {
        if (value == null) {
            o.add(key, JsonNull.INSTANCE);
        } else if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, value.toString());
        }
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private static JsonArray routePoints(double lat1, double lon1, double lat2, double lon2) {
        int steps = (int) Math.max(1, Math.min(30, Math.ceil(km(lat1, lon1, lat2, lon2) / 0.5)));
        JsonArray points = new JsonArray();
        for (int i = 0; i <= steps; i++) {
            double f = i / (double) steps;
            points.add(obj("latitude", round(lat1 + (lat2 - lat1) * f, 6), "longitude", round(lon1 + (lon2 - lon1) * f, 6)));
        }
        return points;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static <T> List<T> page(List<T> list, int limit, int offset) {
        int from = Math.min(Math.max(0, offset), list.size());
        return list.subList(from, Math.min(list.size(), from + Math.max(0, limit)));
    }

    /** Great-circle distance in km (haversine). */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    /** Initial compass bearing in degrees from the first point to the second. */
    private static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double deg = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2),
                Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
        return round((deg + 360) % 360, 1);
    }

    private static int travelMinutes(double km) {
        return (int) Math.ceil(km / SPEED_KMH * 60);
    }

    private static int etaMinutes(double km) {
        return LOADING_MINUTES + travelMinutes(km);
    }

    private static String minutesText(int minutes) {
        return minutes < 60 ? minutes + " min" : minutes / 60 + " hr " + minutes % 60 + " min";
    }

    /** INR per litre: 1.00 below 500 L, 0.50 below 1000 L, nothing from 1000 L on. */
    private static double convenienceCharge(double quantity) {
        return round(quantity < 500 ? quantity : quantity < 1000 ? quantity * 0.5 : 0, 2);
    }

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String qty(double litres) {
        return Math.abs(litres - Math.rint(litres)) < 1e-6 ? String.valueOf((long) Math.rint(litres))
                : String.format(Locale.US, "%.2f", litres);
    }

    private static String litres(double litres) {
        return qty(litres) + " Liters";
    }

    private static String label(String prefix, int id, int width) {
        return prefix + String.format("%0" + width + "d", id);
    }

    private String otp(int digits) {
        return String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
    }

    private static String mobile(String value) {
        String digits = value.replaceAll("[\\s-]", "");
        if (!digits.matches("\\+?[0-9]{10,13}")) {
            throw new Fail(500, "Invalid mobile number " + value);
        }
        return digits;
    }

    private static double coordinate(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail(500, "Invalid coordinate " + value);
        }
    }

    private static LocalDate parseDate(String value) {
        for (DateTimeFormatter f : DATE_INPUTS) {
            try {
                return LocalDate.parse(value.trim(), f);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        throw new Fail(500, "Invalid date " + value);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE);
    }

    private static LocalDate day(long millis) {
        return time(millis).toLocalDate();
    }

    private static String stamp(long millis) {
        return STAMP.format(time(millis));
    }

    private static String clock(long millis) {
        return CLOCK.format(time(millis));
    }

    private void send(String message) {
        outbox.add(message);
        log(message);
    }

    private static void log(String message) {
        System.out.println("[backend] " + message);
    }
}
