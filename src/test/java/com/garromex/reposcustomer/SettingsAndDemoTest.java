/*
 * Drives the settings tab, notifications, alert settings, the payment-mode preference and demo
 * mode under Robolectric, building screens by hand and following the intents each one fires. A
 * java.util.logging handler on the okhttp3.OkHttpClient logger copies each outgoing request line
 * into requests, so the demo tests can assert that no call left the app. follow and home register
 * the controllers they build in started, and destroyActivities detaches the handler and ends those
 * screens after each test. The tests come in two groups: jobs a user does, and the rules those
 * jobs rest on, such as field checks, limits and icon choices.
 */
package com.garromex.reposcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garromex.reposcustomer.adapter.NotificationAdapter;
import com.garromex.reposcustomer.entity.NotificationEntity;
import com.garromex.reposcustomer.fragments.FragmentPayment;
import com.garromex.reposcustomer.fragments.FragmentPumpList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Settings, notifications, alert settings, the payment preference and the demo mode, end to end. */
public class SettingsAndDemoTest extends AppTestCase {
    /** Request lines ("--> POST url") the app's HTTP client logs, i.e. every call it sends. */
    private final List<String> requests = new ArrayList<>();
    /**
     * Logger.getLogger returns one shared logger per name, so counter sees whatever is logged
     * under this name while it is attached, from any test instance.
     */
    private final Logger http = Logger.getLogger("okhttp3.OkHttpClient");
    private final Handler counter = new Handler() {
        @Override
        public void publish(LogRecord r) {
            // Only lines that open a request are kept; lines starting "--> END" close one, so
            // skipping them counts each call once instead of twice.
            if (r.getMessage().startsWith("--> ") && !r.getMessage().startsWith("--> END")) {
                // A record can be published on whichever thread sends the call, so additions are
                // made under the list's own lock.
                synchronized (requests) {
                    requests.add(r.getMessage());
                }
            }
        }

        // Records go straight into the list and nothing is buffered, so flush and close have no
        // work to do.
        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    /**
     * Controllers built by follow and home, in the order they were built; destroyActivities walks
     * them in that order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    {
        // JUnit 4 makes a new instance for each test method, so this runs once per test and pairs
        // with the removal in destroyActivities.
        http.addHandler(counter);
    }

    @After
    public void destroyActivities() {
        // The logger is process-wide, so without this the handlers of finished tests would pile up
        // and keep adding lines to their old lists.
        http.removeHandler(counter);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /** Brings a started screen back to the front, as when the screen above it finishes. */
    private void returnTo(Activity a) {
        for (ActivityController<?> c : started) {
            // A pause followed by a resume runs the screen's resume path again, which is where
            // lists such as the manual entries reload. Only controllers in started can be brought
            // back this way.
            if (c.get() == a) c.pause().resume();
        }
        // Runs the main-thread work queued by the resume before the caller reads the screen.
        idle();
    }

    /** The visible texts under a view, joined with " | ". */
    private static String texts(View v) {
        // A GONE or INVISIBLE view hides its whole subtree, so none of its children's texts are
        // added.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Buttons and EditTexts are TextViews too and add their text here; a plain ViewGroup adds
        // nothing of its own. Example: a layout holding a visible "Pump 0" label and a GONE "x"
        // label gives "Pump 0 | ".
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " | " : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static String started(Activity a) {
        // Peeks, so the intent stays queued for a later getNextStartedActivity; the short name is
        // relative to the package, as in ".LoginActivity".
        return shadowOf(a).peekNextStartedActivity().getComponent().getShortClassName();
    }

    /** Starts the screen the given one started, as the system would. */
    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the intent off the queue, so the same start is not followed twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume, so its views are ready when it
        // returns.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    private NewHomeActivity home(int tab) {
        // Built without an intent, as home is opened after login; the tab id is a
        // bottom-navigation item that is then tapped.
        ActivityController<NewHomeActivity> c = Robolectric.buildActivity(NewHomeActivity.class).setup();
        started.add(c);
        click(c.get(), tab);
        return c.get();
    }

    /** Enters the demo from the chooser and opens the given tab of home. */
    private NewHomeActivity demoHome(int tab) {
        // The chooser is not added to started, so teardown does not end it.
        Activity chooser = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        click(chooser, R.id.demo_btn);
        NewHomeActivity home = follow(chooser, NewHomeActivity.class);
        click(home, tab);
        return home;
    }

    private static AlertDialog dialog() {
        // Returns whatever dialog was shown last, or null when none was, without waiting; the demo
        // notifications test relies on the null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean highlighted(View row) {
        // A row counts as chosen when its background is anything but a ColorDrawable, and a null
        // background counts as chosen as well.
        return !(row.getBackground() instanceof ColorDrawable);
    }

    private static ViewGroup fieldsOf(AlertDialog d) {
        // The dialog's custom area holds one layout whose children are the fields: the issue at
        // index 0 and the name at index 1. When the custom area is empty this returns null, as in
        // demo mode.
        return (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
    }

    // ---------------------------------------------------------------------------------------
    // Jobs

    @Test
    public void settingsShowTheCustomerAndSupportReportAnIssueAndOpenEachScreen() throws Exception {
        logIn();
        // Writes the picture to a temporary file and stores its path under "ImagePath" with
        // commit, which writes at once, so the settings tab can read it when home is built.
        Path picture = Files.createTempFile("picture", ".png"); // as the picture screen keeps it
        Files.copy(Paths.get("src/main/res/drawable/vp1.png"), picture, StandardCopyOption.REPLACE_EXISTING);
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSharedPref", 0).edit().putString("ImagePath", picture.toString()).commit();
        NewHomeActivity a = home(R.id.bottom_nav_settings);
        ImageView profile = a.findViewById(R.id.profile_image_iv);
        // Passes once the image is no longer the default profile drawable, meaning the stored file
        // was loaded.
        await("picture", () -> profile.getDrawable() != null && shadowOf(profile.getDrawable()).getCreatedFromResId() != R.drawable.profile);
        assertEquals("Asha Kulkarni | Kulkarni Infra Projects | 1.72", text(a, R.id.user_name_tv) + " | "
                + text(a, R.id.company_name_tv) + " | " + text(a, R.id.app_version_code));
        click(a, R.id.help_option_ll);
        // The root view of a view inside the dialog is the dialog window's top view, from which
        // both support texts can be found.
        View support = dialog().findViewById(R.id.support_contact_tv).getRootView();
        assertEquals("1800 000 0000 support@fuel-backend.example", text(support, R.id.support_contact_tv) + " " + text(support, R.id.support_email_Tv));
        click(support.findViewById(R.id.support_contact_tv));
        // Tapping the number starts an intent whose data is a tel: URI holding the number as
        // shown.
        assertEquals("tel:1800 000 0000", shadowOf(a).getNextStartedActivity().getData().toString());
        click(support.findViewById(R.id.support_email_Tv));
        // Tapping the address starts a chooser; the mail intent travels inside it as EXTRA_INTENT,
        // and its scheme-specific part is the address without "mailto:".
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@fuel-backend.example", mail.getData().getSchemeSpecificPart());
        dialog().dismiss();

        click(a, R.id.report_issue_ll);
        AlertDialog report = dialog();
        ((EditText) fieldsOf(report).getChildAt(0)).setText("The map stays blank");
        ((EditText) fieldsOf(report).getChildAt(1)).setText("Asha");
        click(report.getButton(AlertDialog.BUTTON_POSITIVE));
        await("reply", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thank you"));
        // server.outbox records the mail the report produces, with the ticket number, the name,
        // the customer code and the issue text.
        assertEquals(Arrays.asList("Mail to support@fuel-backend.example: Ticket #1 (new) from Asha of CUST0001: The map stays blank"), server.outbox());

        int[] rows = {R.id.how_it_works_tv, R.id.notification_iv, R.id.profile_image_iv, R.id.account_setting_ll,
                R.id.edit_asset_ll, R.id.payment_setting_ll, R.id.alert_setting_ll};
        List<String> opened = new ArrayList<>();
        for (int row : rows) {
            click(a, row);
            opened.add(started(a));
            // Consumes the intent just peeked, so on the next pass started sees the screen for the
            // next row and not this one.
            shadowOf(a).getNextStartedActivity();
        }
        assertEquals("[.OnboardingActivity, .NotificationActivity, .EditProfilePictureActivity, .EditProfileActivity, "
                + ".ManageAssetActivity, .PaymentOptionActivity, .AlertSettingActivity]", opened.toString());
        click(a, R.id.how_it_works_tv);
        // The next started intent must be the onboarding screen opened by this second tap on
        // how_it_works_tv.
        Activity pages = follow(a, OnboardingActivity.class);
        for (int page = 0; page < 5; page++) {
            // Five taps on next go through the pages; after the last one the screen finishes
            // without starting another.
            click(pages, R.id.onboarding_next_btn);
        }
        assertTrue(pages.isFinishing());
        assertNull(shadowOf(pages).getNextStartedActivity());
    }

    @Test
    public void notificationsComeFromTheServerWithMoreOnScrolling() throws Exception {
        logIn();
        NewHomeActivity home = home(R.id.bottom_nav_settings);
        click(home, R.id.notification_iv);
        NotificationActivity a = follow(home, NotificationActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        await("first page", () -> rv.getAdapter() != null);
        // Asks the server directly for up to 100 notifications to know the full list; more than 10
        // are needed so that a second page exists.
        List<NotificationEntity> all = api().getNotificationData(Common.customer.getUserId(), 0, 100).execute().body().getNotificationArrayList();
        assertTrue(all.size() > 10);
        // The first page shows 10 notifications plus one extra row used while more load.
        assertEquals(10 + 1, rv.getAdapter().getItemCount()); // with the loading row
        assertEquals(all.get(0).getNotification(), text(rv.getChildAt(0), R.id.txt_message));
        // Requests sent so far, so that only the paging calls made after this point are counted.
        int before = requests.size();
        // Position 10 is the extra row at the end of the first page; bringing it into view makes
        // the screen ask for the next page.
        rv.scrollToPosition(10);
        await("more", () -> rv.getAdapter().getItemCount() > 11);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Twenty rounds of idling and 25 ms sleeps, about half a second, let the remaining pages
        // arrive and be added.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
        assertEquals(all.size() + 1, rv.getAdapter().getItemCount());
        // With every notification shown and the extra row still at the end, at most three more
        // calls are allowed, so paging stops once the server has nothing more.
        assertTrue("stops asking at the end, asked " + (requests.size() - before), requests.size() - before <= 3);
    }

    @Test
    public void notificationsWithoutTokenLeadToLogin() {
        // No logIn here, so the screen starts without a token.
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals("You are not logged in, Please login to your account", shadowOf(dialog()).getMessage());
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(".LoginActivity", started(a));
        assertTrue(a.isFinishing());
        // The login prompt is shown without sending any call.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void alertSettingsAreEditedAndSavedPerAsset() throws Exception {
        logIn();
        NewHomeActivity home = home(R.id.bottom_nav_settings);
        click(home, R.id.alert_setting_ll);
        Activity a = follow(home, AlertSettingActivity.class);
        RecyclerView rv = a.findViewById(R.id.alert_settings_asset_rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("Site Tank A | Plot 12, MIDC Bhosari, Pune", text(row, R.id.asset_title_tv) + " | " + text(row, R.id.asset_address_tv));
        EditText level = row.findViewById(R.id.alert_quantity_edtxt);
        // The level field is read-only until the row's edit button is tapped, and becomes
        // read-only again after save.
        assertFalse(level.isFocusable());
        click(row.findViewById(R.id.edit_alert_setting_btn));
        assertTrue(level.isFocusable());
        level.setText("400");
        click(row.findViewById(R.id.level_alert_1_btn));
        click(row.findViewById(R.id.save_alert_setting_btn));
        assertFalse(level.isFocusable());
        assertEquals("400", level.getText().toString());
        assertTrue(((Switch) row.findViewById(R.id.level_alert_1_btn)).isChecked());
    }

    @Test
    public void paymentPreferenceFromSettingsIsKeptAndShownAgain() throws Exception {
        logIn();
        NewHomeActivity home = home(R.id.bottom_nav_settings);
        click(home, R.id.payment_setting_ll);
        // Keeps the intent home used, with its extras, to open a second payment screen the same
        // way later.
        Intent open = shadowOf(home).peekNextStartedActivity();
        PaymentOptionActivity a = follow(home, PaymentOptionActivity.class);
        assertEquals("SAVE PAYMENT MODE", text(a, R.id.btn_payment));
        // With nothing saved yet, cash is the mode shown as chosen.
        assertTrue(highlighted(a.findViewById(R.id.lnr_layout_cash)));
        click(a, R.id.lnr_layout_cheque);
        click(a, R.id.btn_payment);
        assertTrue(a.isFinishing());
        assertEquals("cheque", a.getSharedPreferences("repos", 0).getString("payment_mode", null));

        // A new screen from the same intent must read the saved mode and show cheque, not cash, as
        // chosen.
        PaymentOptionActivity again = Robolectric.buildActivity(PaymentOptionActivity.class, open).setup().get();
        assertTrue(highlighted(again.findViewById(R.id.lnr_layout_cheque)));
        assertFalse(highlighted(again.findViewById(R.id.lnr_layout_cash)));
        click(again, R.id.btn_payment);
        // Saving again without choosing anything keeps the stored mode.
        assertEquals("cheque", a.getSharedPreferences("repos", 0).getString("payment_mode", null));
    }

    @Test
    public void paymentFragmentHostedInHomeKeepsTheChosenMode() throws Exception {
        logIn();
        NewHomeActivity home = home(R.id.bottom_nav_settings);
        home.getSharedPreferences("repos", 0).edit().putString("payment_mode", "cheque").commit();
        Fragment payment = new FragmentPayment();
        // The transaction is committed asynchronously; idle runs it so the fragment's view exists
        // before it is read.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fragment, payment).addToBackStack(null).commit();
        idle();
        assertTrue(highlighted(payment.getView().findViewById(R.id.lnr_layout_cheque)));
        assertFalse(highlighted(payment.getView().findViewById(R.id.lnr_layout_cash)));
        click(payment.getView().findViewById(R.id.lnr_layout_internet_banking));
        click(payment.getView().findViewById(R.id.btn_payment));
        assertEquals("internet_banking", home.getSharedPreferences("repos", 0).getString("payment_mode", null));
        // Saving from the fragment also removes it from home.
        assertFalse(payment.isAdded());

        Fragment next = new FragmentPayment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fragment, next).addToBackStack(null).commit();
        idle();
        // A fresh fragment reads the mode the previous one saved.
        assertTrue(highlighted(next.getView().findViewById(R.id.lnr_layout_internet_banking)));
    }

    @Test
    public void demoTabsShowTheDemoDataWithoutCallingTheServer() {
        NewHomeActivity a = demoHome(R.id.bottom_nav_order);
        View tabs = a.findViewById(R.id.fragment);
        // In demo mode the order tab lists the demo pumps, whose names also appear as marker
        // titles.
        assertTrue(texts(tabs), texts(tabs).contains("Pump 0 | Pump 1 | Pump 2 | ")); // the asset markers
        assertTrue(texts(tabs), texts(tabs).contains("Pump 0 : "));
        click(a, R.id.bottom_nav_assets);
        assertTrue(texts(tabs), texts(tabs).startsWith("Select Asset | Pump 0 | Last updated"));
        click(a, R.id.bottom_dashboard);
        assertEquals("No Data Found | ", texts(tabs));
        click(a, R.id.bottom_nav_history);
        RecyclerView past = a.findViewById(R.id.past_order_rv);
        // Every demo past order plus one extra row.
        assertEquals(Common.dummyModeData.orderHistoryEntityList.size() + 1, past.getAdapter().getItemCount());
        assertTrue(texts(tabs), texts(tabs).contains("No Upcoming Orders"));
        click(a, R.id.bottom_nav_settings);
        assertEquals("John Demo User", text(a, R.id.user_name_tv));
        // No request line was logged while any demo tab was shown.
        assertEquals("[]", requests.toString());
    }

    @Test
    public void demoOrderIsPlacedAndTrackedWithTheStatusButtons() {
        NewHomeActivity home = demoHome(R.id.bottom_nav_order);
        click(home, R.id.btn_order);
        Activity order = follow(home, PlaceOrderActivity.class);
        ((EditText) order.findViewById(R.id.edtxt_quantity)).setText("500");
        ((EditText) order.findViewById(R.id.edtxt_delivery_date)).setText("1-1-2030");
        ((CheckBox) order.findViewById(R.id.chkbox_terms_condition)).setChecked(true);
        click(order, R.id.btn_payment);
        Activity pumps = follow(order, SelectPumpActivity.class);
        click(((RecyclerView) pumps.findViewById(R.id.select_pump_list_rv)).getChildAt(0));
        click(pumps, R.id.select_pump_btn);
        Activity summary = follow(pumps, PlaceOrder2.class);
        // The summary total is worked out for the 500 litres entered and the first pump chosen.
        assertEquals("INR 35250.00", text(summary, R.id.total_payable_amount_tv));
        click(summary, R.id.btn_accept);
        Activity payment = follow(summary, PaymentOptionActivity.class);
        click(payment, R.id.btn_payment);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Activity done = follow(payment, CompleteOrderActivity.class);
        // Advances the main looper's clock by five seconds so the completion screen's delayed move
        // to home runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        NewHomeActivity tracking = follow(done, NewHomeActivity.class);
        // Once home has been taken off the queue, no second start may remain.
        assertNull("home is opened once", shadowOf(done).getNextStartedActivity());

        assertTrue(text(tracking, R.id.balloon2_tv), text(tracking, R.id.balloon2_tv).contains("is placed"));
        click(tracking, R.id.bottom_nav_history);
        assertEquals("500 | Pending Driver Assignment", text(tracking, R.id.txt_quantity) + " | " + text(tracking, R.id.txt_driver_name));
        // Each demo status button moves the tracked order one step; after dispatch the demo driver
        // and vehicle are shown.
        click(tracking, R.id.demo_order_assigned);
        click(tracking, R.id.demo_order_dispatch);
        assertEquals("Demo Driver | DE MO 1234", text(tracking, R.id.txt_driver_name) + " | " + text(tracking, R.id.txt_vehicle_no));
        click(tracking, R.id.demo_order_deliver);
        // Once the order is delivered it can no longer be cancelled.
        assertEquals(View.GONE, tracking.findViewById(R.id.btn_cancel_order).getVisibility());
        assertEquals("[]", requests.toString());
    }

    @Test
    public void demoNotificationsShowTheDemoList() {
        NewHomeActivity home = demoHome(R.id.bottom_nav_settings);
        click(home, R.id.notification_iv);
        NotificationActivity a = follow(home, NotificationActivity.class);
        assertNull(dialog());
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(Common.dummyModeData.notificationEntityArrayList.size() + 1, rv.getAdapter().getItemCount());
        assertEquals("Order for quantity 1800 litres has been placed successfully.", text(rv.getChildAt(0), R.id.txt_message));
        assertEquals("[]", requests.toString());
    }

    @Test
    public void demoLogoutReturnsToLogin() {
        NewHomeActivity home = demoHome(R.id.bottom_nav_settings);
        click(home, R.id.logout_ll);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(".LoginActivity", started(home));
        assertTrue(home.isFinishing());
        // Logging out of the demo clears the demo data as well as leaving home.
        assertNull(Common.dummyModeData);
        assertEquals("[]", requests.toString());
    }

    // ---------------------------------------------------------------------------------------
    // Rules the jobs rest on

    private static void addEntry(Activity entry, String quantity) {
        // Runs the work queued while the entry screen started, so its own setup cannot overwrite
        // the values set below.
        idle();
        ((TextView) entry.findViewById(R.id.date_tv)).setText("2030-1-5");
        ((TextView) entry.findViewById(R.id.time_tv)).setText("9:30");
        ((TextView) entry.findViewById(R.id.quantity_tv)).setText(quantity);
        ((TextView) entry.findViewById(R.id.dispensedby_tv)).setText("Ravi");
        ((TextView) entry.findViewById(R.id.vehicleno_tv)).setText("MH 12 AB 1234");
        click(entry, R.id.submit);
    }

    @Test
    public void reportIssueNeedsTheIssueAndTheNameAndIsNotAvailableInDemo() throws Exception {
        logIn();
        NewHomeActivity a = home(R.id.bottom_nav_settings);
        click(a, R.id.report_issue_ll);
        AlertDialog report = dialog();
        // Each case leaves the issue, the name or both empty, and each must be refused in the same
        // way.
        String[][] cases = {{"", ""}, {"The map stays blank", ""}, {"", "Asha"}};
        for (String[] c : cases) {
            // Clears earlier toasts so the check below sees only the toast from this tap.
            ShadowToast.reset();
            ((EditText) fieldsOf(report).getChildAt(0)).setText(c[0]);
            ((EditText) fieldsOf(report).getChildAt(1)).setText(c[1]);
            click(report.getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals(a.getString(R.string.fill_all_details), ShadowToast.getTextOfLatestToast());
            // A refused report keeps the dialog open with its fields.
            assertTrue(report.isShowing());
        }
        assertTrue(server.outbox().isEmpty());
        // Ends the logged-in screens now and empties the list, so teardown does not end them a
        // second time before the demo part starts.
        destroyActivities();
        started.clear();

        NewHomeActivity demo = demoHome(R.id.bottom_nav_settings);
        click(demo, R.id.report_issue_ll);
        assertEquals("Report Issue: This features is not available in demo mode",
                shadowOf(dialog()).getTitle() + ": " + shadowOf(dialog()).getMessage());
        // In demo mode the dialog is only a message with no fields.
        assertNull(fieldsOf(dialog()));
    }

    @Test
    public void eachNotificationStatusHasItsIcon() {
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Statuses 3, 6 and null all share alert1, so a null status must still bind to an icon.
        String[] statuses = {"1", "9", "2", "4", "11", "3", "6", null};
        int[] icons = {R.drawable.placed, R.drawable.dispached, R.drawable.dispensed, R.drawable.payment,
                R.drawable.exclamation, R.drawable.alert1, R.drawable.alert1, R.drawable.alert1};
        ArrayList<NotificationEntity> list = new ArrayList<>();
        for (String status : statuses) {
            list.add(new NotificationEntity(status, "Notice " + status, "1", "1 Jan 2030 9:00 AM"));
        }
        RecyclerView.Adapter adapter = new NotificationAdapter(a, list, a);
        ViewGroup parent = a.findViewById(R.id.rv);
        for (int i = 0; i < statuses.length; i++) {
            // Rows are created and bound straight through the adapter with each position's view
            // type, so no layout pass is needed.
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            ImageView icon = row.itemView.findViewById(R.id.img);
            assertEquals("status " + statuses[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void demoManualEntriesAreAddedUpToTen() {
        NewHomeActivity home = demoHome(R.id.bottom_nav_assets);
        click(home, R.id.dispensing_history);
        Activity reports = follow(home, DispenseAndRefillActivity.class);
        RecyclerView manual = reports.findViewById(R.id.recyclerV);
        // The demo list starts with one entry, and each of the nine adds below grows it by one, up
        // to ten.
        assertEquals(1, manual.getAdapter().getItemCount());
        for (int n = 1; n < 10; n++) {
            click(reports, R.id.add_new_entry_button);
            Activity entry = follow(reports, AddManualDispenseHistoryActivity.class);
            addEntry(entry, String.valueOf(100 + n));
            assertEquals("New Entry Added.", ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
            // The manual list only reloads when the reports screen resumes.
            returnTo(reports); // the list reloads on resume
            assertEquals(1 + n, manual.getAdapter().getItemCount());
        }
        click(reports, R.id.add_new_entry_button);
        Activity eleventh = follow(reports, AddManualDispenseHistoryActivity.class);
        addEntry(eleventh, "111");
        assertEquals("Can't add more than 10 entries in demo mode.", ShadowToast.getTextOfLatestToast());
        // The eleventh entry is refused, the entry screen stays open and the demo data still holds
        // ten entries.
        assertFalse(eleventh.isFinishing());
        assertEquals(10, Common.dummyModeData.getDispensingHistoryEntity().size());
        assertEquals("[]", requests.toString());
    }

    @Test
    public void anAlertFieldTakesATouchAfterEdit() throws Exception {
        logIn();
        NewHomeActivity home = home(R.id.bottom_nav_settings);
        click(home, R.id.alert_setting_ll);
        View row = ((RecyclerView) follow(home, AlertSettingActivity.class).findViewById(R.id.alert_settings_asset_rv)).getChildAt(0);
        EditText level = row.findViewById(R.id.alert_quantity_edtxt);
        click(row.findViewById(R.id.edit_alert_setting_btn));
        // A down and up pair at (1, 1) counts as a tap; once the field is editable that tap must
        // give it focus.
        level.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        level.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(level.isFocused());
    }

    @Test
    public void demoPumpListRefreshEnds() {
        NewHomeActivity home = demoHome(R.id.bottom_nav_order);
        click(home, R.id.pump_list_btn);
        SwipeRefreshLayout swipe = home.findViewById(R.id.pump_list_refresh_rl);
        // Starts the refresh spinner by hand, as a swipe would, before loading directly.
        swipe.setRefreshing(true);
        ((FragmentPumpList) home.getSupportFragmentManager().findFragmentByTag("fragment_order").getChildFragmentManager()
                .findFragmentByTag("fragment_pump_list")).getPumpListData();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void reportIssueRefusedByTheServerEndsTheWaitWithTheError() throws Exception {
        logIn();
        NewHomeActivity a = home(R.id.bottom_nav_settings);
        // Lets home's startup calls finish with the valid token first, so only the report call
        // meets the revoked one.
        awaitReplies();
        storeToken("revoked"); // answers 401, and no refresh
        click(a, R.id.report_issue_ll);
        AlertDialog report = dialog();
        ((EditText) fieldsOf(report).getChildAt(0)).setText("The map stays blank");
        ((EditText) fieldsOf(report).getChildAt(1)).setText("Asha");
        click(report.getButton(AlertDialog.BUTTON_POSITIVE));
        await("reply", () -> a.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));
        // After the error the progress dialog, the latest one shown, is closed and the wait ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
