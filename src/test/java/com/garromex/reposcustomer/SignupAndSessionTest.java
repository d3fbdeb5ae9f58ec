/*
 * Drives sign-up, the OTP step, login, logout and token refresh against the test backend held in
 * the inherited server field, with each screen built by Robolectric from the intent the screen
 * before it queued. Helpers chain the flow. signup opens the chooser and the details screen.
 * verified types the code the server sent. companyDetails fills the company step and hands back
 * the assets intent. follow builds each next screen from that exact intent, so extras carry
 * through the whole chain. Replies that come later are waited for with the inherited await and a
 * condition. The PuneGeocoder shadow places every point except (0, 0), which the tests use for an
 * address that cannot be found.
 */
package com.garromex.reposcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.services.SMSService;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Sign-up from the chooser to the first login, the OTP (typed or read from an SMS), logout and session expiry. */
@Config(shadows = SignupAndSessionTest.PuneGeocoder.class)
public class SignupAndSessionTest extends AppTestCase {
    /**
     * MOBILE is the number awaitForm asks the server's code for, so every sign-up that reaches the
     * OTP form must type it; USERNAME is free on the server, unlike BackendServer.SEED_USERNAME,
     * which the server already knows.
     */
    private static final String MOBILE = "9876543210", USERNAME = "meerajoshi", PASSWORD = "secret123";

    /** The device's geocoder, which finds every point in Pune, except at sea (0, 0). */
    @Implements(Geocoder.class)
    public static class PuneGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Exactly (0, 0) yields an empty list, which the company step refuses with "Please
            // Select Address.".
            if (latitude == 0 && longitude == 0) return Collections.emptyList();
            // Any other point gets one address with the same locality, admin area and postal code,
            // which the assets intent later carries as city, state and pin_code; the given
            // coordinates are kept on it.
            Address address = new Address(Locale.getDefault());
            address.setLocality("Pune");
            address.setAdminArea("Maharashtra");
            address.setPostalCode("411057");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /**
     * Waits with peekNextStartedActivity because it leaves the intent queued, then takes it with
     * getNextStartedActivity, which removes it, so the next call on the same activity waits for a
     * new start; a different class fails the assertion rather than being skipped.
     */
    private static Intent awaitNext(Activity a, Class<? extends Activity> type) {
        await(type.getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T follow(Activity a, Class<T> type) {
        // Builds the screen from the very intent that was started, so its extras reach the new
        // activity, and setup runs it through create, start and resume before returning.
        return Robolectric.buildActivity(type, awaitNext(a, type)).setup().get();
    }

    private static String extras(Intent intent, String... keys) {
        List<String> values = new ArrayList<>();
        // An absent key gives null, which String.join writes as "null", so a missing extra shows
        // in the compared text: keys holding x and nothing give "x, null".
        for (String key : keys) values.add(intent.getStringExtra(key));
        return String.join(", ", values);
    }

    /** Taps the button and expects the message, with no next screen. */
    private static void assertRefused(Activity a, int button, String message) {
        // Clearing first keeps a toast from an earlier step from passing as this tap's message.
        ShadowToast.reset();
        click(a, button);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity also takes any start off the queue, so null proves the tap opened
        // nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Opens the Places picker with the button and picks the address there. */
    private static void pickPlace(Activity a, int button, String address, double latitude, double longitude) {
        click(a, button);
        // The tap only records the picker's intent; no Places screen runs.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(AutocompleteActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult hands this reply to the screen's result handler under the request code the
        // picker was started with, as if the picker had returned it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("places.address", address)
                .putExtra("places.latitude", latitude).putExtra("places.longitude", longitude));
    }

    /**
     * Every field gets a value the screen accepts, so a test can overwrite one field afterwards
     * and know that field alone is refused.
     */
    private static void fillDetails(Activity a, String username) {
        type(a, R.id.edtxt_first_name, "Meera");
        type(a, R.id.edtxt_last_name, "Joshi");
        type(a, R.id.edtxt_mobile_no, MOBILE);
        type(a, R.id.edtxt_username, username);
        type(a, R.id.edtxt_password, PASSWORD);
        type(a, R.id.edtxt_confirm_password, PASSWORD);
    }

    /** The chooser's Sign up, the details, and the OTP screen they open. */
    private static OTPActivity signup(String username) {
        // A fresh chooser on each call, so tests that sign up twice share no screens.
        Activity chooser = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        click(chooser, R.id.signup_btn);
        SignupActivity details = follow(chooser, SignupActivity.class);
        fillDetails(details, username);
        click(details, R.id.txt_next);
        return follow(details, OTPActivity.class);
    }

    /** Waits for the OTP request's reply and the 5 s before the form shows; gives the code sent. */
    private String awaitForm(Activity otp) {
        View form = otp.findViewById(R.id.lnr_layout_main);
        await("OTP form", () -> {
            // Each poll moves the main looper's clock on by one second, so the delayed reveal of
            // the form runs in test time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return form.getVisibility() == View.VISIBLE;
        });
        // Read once the form shows, after the request was answered; after a resend this is the
        // newer code, which the resend test relies on.
        return server.otpFor(MOBILE);
    }

    private CompleteSignupActivity1 verified(OTPActivity otp) {
        // The code comes straight from the server, so verification is expected to pass.
        type(otp, R.id.edtxt_otp, awaitForm(otp));
        click(otp, R.id.txt_verify);
        return follow(otp, CompleteSignupActivity1.class);
    }

    /**
     * Valid company values; spinner position 6 is the entry that the assets intent later reports
     * as customer_type TRANSPORT, and callers run this again to refill a blanked field.
     */
    private static void fillCompany(Activity a) {
        type(a, R.id.edtxt_company_name, "Joshi Agro Foods");
        type(a, R.id.edtxt_billing_name, "Meera Joshi");
        type(a, R.id.edtxt_company_email, "accounts@joshiagro.example");
        type(a, R.id.edtxt_monthly_consumption, "3000");
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(6);
    }

    /** Company details with their address; gives the intent of the assets step. */
    private static Intent companyDetails(CompleteSignupActivity1 a) {
        fillCompany(a);
        pickPlace(a, R.id.btn_select_address, "Plot 12, Hinjewadi, Pune", 18.59, 73.74);
        // A click toggles the box, so it runs once here; a second click would clear it.
        click(a, R.id.chkbox_terms_condition);
        click(a, R.id.btn_next);
        // Only awaited, not built, so the caller chooses whether and how to open the assets
        // screen.
        return awaitNext(a, NewCompleteSignUpActivity.class);
    }

    private static void addAsset(ActivityController<NewCompleteSignUpActivity> step, String name, String capacity,
                                 String address, double latitude, double longitude) {
        click(step.get(), R.id.add_new_asset_btn);
        // Pausing the step before the add screen opens, and resuming it after that screen
        // finishes, follows the lifecycle of one screen covering another, so what the step does on
        // resume runs before its rows are read.
        step.pause();
        AddAssetInSingupActivity add = follow(step.get(), AddAssetInSingupActivity.class);
        type(add, R.id.edtxt_asset_name, name);
        type(add, R.id.edtxt_net_capacity, capacity);
        pickPlace(add, R.id.btn_select_asset_address, address, latitude, longitude);
        click(add, R.id.btn_submit);
        // A valid submit finishes the add screen; if it stayed open, the asset was refused.
        assertTrue(add.isFinishing());
        step.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's next layout
    }

    /** The HTTP status the server gives validateLogin with this bearer token. */
    private int status(String token) throws IOException {
        // A POST sent outside the app's Retrofit client, so the status depends only on whether the
        // server still accepts the token: tests expect 200 for a live token and 401 after logout.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "v4/customer/login").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        // getResponseCode sends the request and returns the status without reading the body.
        return c.getResponseCode();
    }

    /** A 3GPP SMS-DELIVER PDU: no SMSC, a numeric sender, UCS-2 text. */
    private static byte[] pdu(String sender, String body) {
        // UCS-2 text is the body's UTF-16BE bytes, two per character, so "Your OTP is 482913", 18
        // characters, gives 36 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // The sender's length field counts digits, not bytes: "56161" writes 05.
        StringBuilder hex = new StringBuilder(String.format("0004%02X81", sender.length()));
        // Address digits are packed as semi-octets, two per byte with the second digit first, so
        // an odd count is padded with F: "56161" becomes 56161F and, each pair swapped, 6561F1.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) hex.append(digits.charAt(i + 1)).append(digits.charAt(i));
        // The text length is one byte written as two hex digits, so the body must stay within 255
        // bytes, at most 127 UCS-2 characters.
        hex.append("0008").append("62212101000000").append(String.format("%02X", text.length));
        byte[] head = new byte[hex.length() / 2];
        // The header is built as hex text and turned into bytes two digits at a time.
        for (int i = 0; i < head.length; i++) head[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        byte[] pdu = new byte[head.length + text.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        // The text bytes follow the header unchanged.
        System.arraycopy(text, 0, pdu, head.length, text.length);
        return pdu;
    }

    @Test
    public void signupFromTheChooserPassesTheDetailsToOtp() {
        // The OTP screen must receive all five sign-up fields unchanged as extras.
        OTPActivity otp = signup(USERNAME);
        assertEquals("Meera, Joshi, 9876543210, meerajoshi, secret123",
                extras(otp.getIntent(), "first_name", "last_name", "mobile", "username", "password"));
    }

    @Test
    public void otpIsAskedOnOpeningResentAndTheRightCodeGoesOn() {
        OTPActivity otp = signup(USERNAME);
        String first = awaitForm(otp);
        // Opening the screen already asked for a code, shown by the sent_otp toast.
        assertEquals(otp.getString(R.string.sent_otp), ShadowToast.getTextOfLatestToast());
        click(otp, R.id.txt_get_otp);
        String second = awaitForm(otp);
        // One SMS for the opening request and one for the resend.
        assertEquals(2, server.outbox().size());
        if (!first.equals(second)) { // the resent code replaces the first
            type(otp, R.id.edtxt_otp, first);
            click(otp, R.id.txt_verify);
            // Verification answers later, so the refusal toast is awaited; the form must stay
            // visible for another try.
            await("refusal", () -> otp.getString(R.string.invalid_otp).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, otp.findViewById(R.id.lnr_layout_main).getVisibility());
        }
        type(otp, R.id.edtxt_otp, second);
        click(otp, R.id.txt_verify);
        // The right code moves on and carries the same five fields forward.
        Intent company = awaitNext(otp, CompleteSignupActivity1.class);
        assertEquals("Meera, Joshi, 9876543210, meerajoshi, secret123",
                extras(company, "first_name", "last_name", "mobile", "username", "password"));
    }

    @Test
    public void otpFromAnSmsIsFilledIn() {
        OTPActivity otp = signup(USERNAME);
        // A non-null countDownTimer marks the code as sent, and from then on the SMS is expected
        // in the outbox.
        await("OTP sent", () -> otp.countDownTimer != null);
        String prefix = "SMS to " + MOBILE + ": ";
        // Outbox entries read "SMS to <mobile>: <body>"; the prefix is checked and cut off so only
        // the body goes into the PDU.
        String sms = server.outbox().get(0);
        assertTrue(sms.startsWith(prefix));
        Application app = RuntimeEnvironment.getApplication();
        // Shaped like the platform's incoming-SMS broadcast: a pdus array of raw PDUs and the 3gpp
        // format.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new byte[][] {pdu("56161", sms.substring(prefix.length()))}).putExtra("format", "3gpp"));
        // Idling delivers the broadcast; the receiver is expected to start SMSService, which
        // Robolectric records without running it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SMSService.class.getName(), service.getComponent().getClassName());
        // So the service is built from the recorded intent and started by hand, after which the
        // OTP field must hold the server's code and the form be shown.
        Robolectric.buildService(SMSService.class, service).create().startCommand(0, 1);
        assertEquals(server.otpFor(MOBILE), text(otp, R.id.edtxt_otp));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.lnr_layout_main).getVisibility());
    }

    @Test
    public void companyDetailsGoOnToTheAssetsStep() {
        Intent assets = companyDetails(verified(signup(USERNAME)));
        // The picked address appears twice, as billing_address and google_place_address; city,
        // state and pin_code come from PuneGeocoder and the coordinates from the pick.
        assertEquals("Joshi Agro Foods, TRANSPORT, Meera Joshi, Plot 12, Hinjewadi, Pune, Plot 12, Hinjewadi, Pune, "
                        + "18.59, 73.74, 3000, accounts@joshiagro.example, Pune, Maharashtra, 411057, "
                        + "meerajoshi, secret123, Meera, Joshi, 9876543210",
                extras(assets, "company_name", "customer_type", "billing_name", "billing_address", "google_place_address",
                        "customer_latitude", "customer_longitude", "monthly_consumption", "company_email", "city", "state",
                        "pin_code", "username", "password", "first_name", "last_name", "mobile"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, tall enough for both rows
    public void twoAssetsAreListedSubmittedAndTheNewAccountLogsIn() {
        Intent assets = companyDetails(verified(signup(USERNAME)));
        // The controller, not just the activity, is kept so addAsset can pause and resume the
        // step.
        ActivityController<NewCompleteSignUpActivity> step = Robolectric.buildActivity(NewCompleteSignUpActivity.class, assets).setup();
        addAsset(step, "Cold Store DG", "2000", "Gate 3, Chakan MIDC, Pune", 18.76, 73.86);
        addAsset(step, "Farm Tank", "1000", "Survey 41, Mulshi, Pune", 18.52, 73.52);
        ViewGroup list = step.get().findViewById(R.id.multi_asset_rv);
        List<String> rows = new ArrayList<>();
        // The list's children are only the rows laid out, which is why the screen is set tall
        // enough to hold both.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txt_asset_name)).getText() + " " + ((TextView) row.findViewById(R.id.txt_asset_capacity)).getText());
        }
        assertEquals("[Cold Store DG 2000, Farm Tank 1000]", rows.toString());
        click(step.get(), R.id.submit_btn);
        // The success dialog shows once the server has answered the submit.
        await("signed up", () -> ShadowDialog.getLatestDialog() != null);
        // Its txt_next button leads on to login.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_next).performClick();
        Activity login = follow(step.get(), LoginActivity.class);
        type(login, R.id.edtxt_login_username, USERNAME);
        type(login, R.id.edtxt_login_password, PASSWORD);
        click(login, R.id.login_submit_btn);
        awaitNext(login, NewHomeActivity.class);
        // Login fills Common.customer from the server, so these values show what sign-up stored,
        // including the spinner's TRANSPORT.
        assertEquals("Meera Joshi, Joshi Agro Foods, accounts@joshiagro.example, TRANSPORT, 9876543210",
                String.join(", ", Common.customer.getFirstName() + " " + Common.customer.getLastName(), Common.customer.getCompanyName(),
                        Common.customer.getEmail(), Common.customer.getCustomerType(), Common.customer.getMoblieNo()));
        List<String> saved = new ArrayList<>();
        // Each saved asset keeps its name, net capacity and picked address, in the order added.
        for (Asset a : Common.customer.getAssetArrayList()) saved.add(a.getName() + " " + a.getNetCapacity() + " " + a.getAddressVisible());
        assertEquals("[Cold Store DG 2000 Gate 3, Chakan MIDC, Pune, Farm Tank 1000 Survey 41, Mulshi, Pune]", saved.toString());
    }

    @Test
    public void completeSignup2OpensWithItsExtrasAndGoesOnOrBack() {
        // The screen is given user_name and email, yet the next intent must carry username and
        // company_email, as the assertion below shows.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CompleteSignupActivity2.class)
                .putExtra("company_name", "Joshi Agro Foods").putExtra("customer_type", "TRANSPORT")
                .putExtra("first_name", "Meera").putExtra("last_name", "Joshi").putExtra("mobile", MOBILE)
                .putExtra("email", "accounts@joshiagro.example").putExtra("user_name", USERNAME).putExtra("password", PASSWORD);
        Activity a = Robolectric.buildActivity(CompleteSignupActivity2.class, start).setup().get();
        // The username shows in its own field and the password in the confirm field.
        assertEquals(USERNAME + " " + PASSWORD, text(a, R.id.edtxt_username) + " " + text(a, R.id.edtxt_confirmpassword));
        click(a, R.id.btn_next);
        NewCompleteSignUpActivity next = follow(a, NewCompleteSignUpActivity.class);
        assertEquals("Joshi Agro Foods, TRANSPORT, Meera, Joshi, 9876543210, accounts@joshiagro.example, meerajoshi, secret123",
                extras(next.getIntent(), "company_name", "customer_type", "first_name", "last_name", "mobile",
                        "company_email", "username", "password"));
        // A second instance from the same intent, because the first has already moved on.
        Activity back = Robolectric.buildActivity(CompleteSignupActivity2.class, start).setup().get();
        back.onBackPressed();
        // Back returns to the company step and passes the username along.
        assertEquals(USERNAME, awaitNext(back, CompleteSignupActivity1.class).getStringExtra("username"));
    }

    @Test
    public void logoutFromSettingsDropsTheTokenAndShowsLogin() throws IOException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtxt_login_username, BackendServer.SEED_USERNAME);
        type(login, R.id.edtxt_login_password, BackendServer.SEED_PASSWORD);
        click(login, R.id.login_submit_btn);
        Activity home = follow(login, NewHomeActivity.class);
        // Kept before logout so the server can be asked about it afterwards.
        String token = storedToken();
        click(home, R.id.bottom_nav_settings);
        click(home, R.id.logout_ll);
        // Logout asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitNext(home, LoginActivity.class);
        // 401 shows the server itself dropped the token, not just the app.
        assertEquals(401, status(token));
        // The app forgets the token, the saved userId and the in-memory customer.
        assertNull(storedToken());
        assertFalse(home.getSharedPreferences("userId", 0).contains("userId"));
        assertNull(Common.customer);
    }

    @Test
    public void aStaleTokenIsRefreshedAndTheNextStartSignsIn() throws IOException {
        // A token the server issued and then expired, stored as if left by an earlier session.
        String stale = server.issueToken(BackendServer.SEED_USERNAME);
        storeToken(stale);
        server.expireToken(stale);
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitNext(first, NewHomeActivity.class); // the request is retried with the refreshed token
        // The refreshed token must replace the stale one in storage.
        await("refreshed token", () -> !stale.equals(storedToken()));
        // And the server must accept the new token.
        assertEquals(200, status(storedToken()));
        // A second cold start reaches home again with the stored token.
        awaitNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), NewHomeActivity.class);
        assertEquals(BackendServer.SEED_USERNAME, Common.customer.getUsername());
    }

    @Test
    public void signupChecksEachDetailWithItsMessage() {
        Activity a = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // Each row holds the field to overwrite, the bad value and the expected message: a first
        // name of spaces counts as empty, a username with a space or of five letters is refused, a
        // seven-character password fails the requirement, a differing confirmation does not match,
        // and nine digits are no mobile number.
        Object[][] cases = {
                {R.id.edtxt_first_name, "  ", R.string.fill_all_details},
                {R.id.edtxt_confirm_password, "", R.string.fill_all_details},
                {R.id.edtxt_username, "meera joshi", R.string.username_not_contain_any_space},
                {R.id.edtxt_username, "meera", R.string.username_length_validation},
                {R.id.edtxt_password, "secret1", R.string.password_requirement},
                {R.id.edtxt_confirm_password, "secret124", R.string.password_not_match},
                {R.id.edtxt_mobile_no, "987654321", R.string.invalid_mob_no},
        };
        for (Object[] c : cases) {
            // Refilling every field before each row keeps an earlier row's bad value from leaking
            // into the next.
            fillDetails(a, USERNAME);
            type(a, (int) c[0], (String) c[1]);
            assertRefused(a, R.id.txt_next, a.getString((int) c[2]));
        }
    }

    @Test
    public void companyDetailsCheckTermsFieldsAddressAndEmail() {
        Activity a = Robolectric.buildActivity(CompleteSignupActivity1.class).setup().get();
        fillCompany(a);
        // Without the terms box, and then without an address, the refusal is the same
        // fill_all_details message; an address the geocoder cannot place gets its own message.
        assertRefused(a, R.id.btn_next, a.getString(R.string.fill_all_details));
        click(a, R.id.chkbox_terms_condition);
        assertRefused(a, R.id.btn_next, a.getString(R.string.fill_all_details));
        pickPlace(a, R.id.btn_select_address, "Somewhere at sea", 0, 0);
        assertRefused(a, R.id.btn_next, "Please Select Address.");
        pickPlace(a, R.id.btn_select_address, "Plot 12, Hinjewadi, Pune", 18.59, 73.74);
        // Each field blanked in turn, with the rest refilled, gives fill_all_details.
        for (int field : new int[] {R.id.edtxt_company_name, R.id.edtxt_billing_name, R.id.edtxt_company_email, R.id.edtxt_monthly_consumption}) {
            fillCompany(a);
            type(a, field, "");
            assertRefused(a, R.id.btn_next, a.getString(R.string.fill_all_details));
        }
        fillCompany(a);
        // An email whose domain has no dot fails the email check.
        type(a, R.id.edtxt_company_email, "accounts@joshiagro");
        assertRefused(a, R.id.btn_next, a.getString(R.string.invalid_email));
    }

    @Test
    public void otpCode511ForATakenUsernameGoesBackToSignupAndForAVerifiedMobileGoesOn() throws IOException {
        // The seed username is taken, so the OTP request's 511 reply sends the user back to
        // sign-up.
        OTPActivity taken = signup(BackendServer.SEED_USERNAME);
        SignupActivity back = follow(taken, SignupActivity.class);
        // The details screen shows the server's message, the OTP screen finishes, and the names
        // and mobile come back filled in.
        assertEquals("Username already exist", ShadowToast.getTextOfLatestToast());
        assertTrue(taken.isFinishing());
        assertEquals("Meera Joshi " + MOBILE, text(back, R.id.edtxt_first_name) + " " + text(back, R.id.edtxt_last_name)
                + " " + text(back, R.id.edtxt_mobile_no));

        OTPActivity otp = signup(USERNAME);
        String code = awaitForm(otp);
        // Verifying the same code first through the API leaves the mobile already verified, yet
        // the screen's own verify must still go on.
        assertEquals(200, api().verifyOTP("Meera", "Joshi", MOBILE, code, USERNAME).execute().code());
        type(otp, R.id.edtxt_otp, code);
        click(otp, R.id.txt_verify);
        awaitNext(otp, CompleteSignupActivity1.class);
    }

    @Test
    public void retrofitRequestSendsAnErrorObjectIn200ToOnFailure() {
        // The interceptor answers every request of this client itself with a 200 whose body is an
        // error object, without reaching the server.
        OkHttpClient errorIn200 = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"error\":{\"code\":512,\"message\":\"Invalid OTP\"}}"))
                .build()).build();
        // A Retrofit interface on that client; the other two calls go to the test server through
        // api().
        RetrofitInterface faked = new Retrofit.Builder().baseUrl(server.url()).client(errorIn200)
                .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitInterface.class);
        // Synchronized because the callbacks add to it while the test thread reads its size.
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        IRetrofitCallback record = new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                seen.add(call.request().url().encodedPath() + " onResponse " + response.code());
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                seen.add(call.request().url().encodedPath() + " onFailure " + t.getMessage());
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        // RetrofitRequest must turn the error object inside a 200 into onFailure with its code and
        // message.
        new RetrofitRequest<BaseSuccessResponse>(app, 1).retrofitRequest(faked.verifyOTP("Meera", "Joshi", MOBILE, "123456", USERNAME), record);
        new RetrofitRequest<BaseSuccessResponse>(app, 1).retrofitRequest(api().getOTP("Meera", "Joshi", MOBILE, USERNAME), record);
        // A resend for the seed username gets 511, which must still reach onResponse with that
        // status.
        new RetrofitRequest<BaseSuccessResponse>(app, 1).retrofitRequest(api().getResendOtp("Meera", "Joshi", MOBILE, BackendServer.SEED_USERNAME), record);
        await("three replies", () -> seen.size() == 3);
        // Replies may arrive in any order, so they are sorted by path before comparing.
        Collections.sort(seen);
        assertEquals("[/api/v4/signup/otp/customer/get onResponse 200, /api/v4/signup/otp/resend onResponse 511, "
                + "/api/v4/signup/otp/verify onFailure code:512 \tInvalid OTP]", seen.toString());
    }

    @Test
    public void cancelCallReachesTheCallsInFlight() throws IOException {
        // validateLogin needs a logged-in session.
        logIn();
        RetrofitInstance retrofit = RetrofitInstance.getInstance();
        // Made through the same shared instance the screens use.
        Call<?> call = retrofit.getRetrofitInstance(true).create(RetrofitInterface.class).validateLogin();
        synchronized (server) { // the server holds the reply
            call.enqueue(new retrofit2.Callback() {
                public void onResponse(Call c, Response r) {
                }

                public void onFailure(Call c, Throwable t) {
                }
            });
            retrofit.getRetrofitInstance(true); // as each screen does before its own calls
            retrofit.cancelCall();
            // cancelCall must still reach the call enqueued before the later getRetrofitInstance,
            // so fetching the instance again keeps the calls in flight.
            assertTrue(call.isCanceled());
        }
    }

    @Test
    public void otpRequestsThatTimeOutShowTheFormAgainAndAnSmsStillFillsTheCode() {
        failRequests(new SocketTimeoutException()); // a timeout has no message
        OTPActivity otp = signup(USERNAME);
        // After the timed-out request the form is shown anyway, with the generic error toast.
        awaitReplies();
        assertEquals(View.VISIBLE, otp.findViewById(R.id.lnr_layout_main).getVisibility());
        assertEquals(otp.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        Application app = RuntimeEnvironment.getApplication();
        // The code can still arrive by SMS; the digits of this body must end up in the field.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new byte[][] {pdu("56161", "Your OTP is 482913")}).putExtra("format", "3gpp"));
        idle();
        Robolectric.buildService(SMSService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals("482913", text(otp, R.id.edtxt_otp));
        // Reset so the next toast can only come from the verify reply.
        ShadowToast.reset();
        click(otp, R.id.txt_verify);
        awaitReplies();
        assertEquals(otp.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        // The verify button stays visible for another try.
        assertEquals(View.VISIBLE, otp.findViewById(R.id.txt_verify).getVisibility());
    }

    @Test
    public void aSecondAddressThatIsNotFoundDropsTheFirstOnesCity() {
        Activity a = Robolectric.buildActivity(CompleteSignupActivity1.class).setup().get();
        fillCompany(a);
        click(a, R.id.chkbox_terms_condition);
        pickPlace(a, R.id.btn_select_address, "Plot 12, Hinjewadi, Pune", 18.59, 73.74);
        // The second pick, at (0, 0), finds no address, so the first pick's city is not kept and
        // next is refused.
        pickPlace(a, R.id.btn_select_address, "Somewhere at sea", 0, 0);
        assertRefused(a, R.id.btn_next, "Please Select Address.");
    }
}
