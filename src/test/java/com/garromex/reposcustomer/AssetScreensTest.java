/*
 * Drives the asset screens under Robolectric against the backend replacement and checks what they
 * show against what the server holds. Started screens are kept in the screens deque: start stops
 * the front one and pushes the new one, follow opens whatever the front screen just asked to
 * start, and back waits for pending replies before destroying the front screen and resuming the
 * one behind. After each test, closeScreens unwinds the deque the same way. Expectations rest on
 * customer1's seed data, whose three assets are Site Tank A (101), Generator DU (102) and Yard
 * Barrel (103). Server state is read back through api() rather than from the app's statics.
 */
package com.garromex.reposcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.adapter.ManageAssetAdapter;
import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.DispenseReportEntity;
import com.garromex.reposcustomer.entity.GetSugesstionListEntity;
import com.garromex.reposcustomer.entity.SfdDispenseHistoryEntity;
import com.garromex.reposcustomer.fragments.FragmentDispenseRefillTabularReport;
import com.garromex.reposcustomer.fragments.FragmentDispensingHistory;
import com.garromex.reposcustomer.fragments.FragmentSfdDuReports;
import com.garromex.reposcustomer.utils.Constant;
import com.google.android.material.tabs.TabLayout;
import com.john.waveview.WaveView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;


/** The assets tab, asset screens, SFD dispense orders, dispense reports and manual entries against the backend replacement. */
public class AssetScreensTest extends AppTestCase {
    /** The started screens, the front one first, as Android keeps them in the task. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @After
    public void closeScreens() {
        // Every screen but the last is unwound through back, so its pending replies are handled
        // before it goes.
        while (screens.size() > 1) {
            back();
        }
        // The last screen has nothing behind it to resume, so it is only torn down; a test that
        // already popped its own screens leaves the deque empty.
        if (!screens.isEmpty()) {
            if (screens.peek().get() instanceof NewHomeActivity) {
                click(screens.peek().get(), R.id.bottom_nav_order); // hiding the assets tab stops its timer
            }
            // Lifecycle calls follow Android's order: pause, then stop, then destroy.
            screens.pop().pause().stop().destroy();
        }
    }

    /** Logs in, starts home as the app does and switches to the assets tab. */
    private NewHomeActivity assetsTab() throws Exception {
        NewHomeActivity home = home();
        click(home, R.id.bottom_nav_assets);
        // resetAppAndServer nulls Common.asset before each test, so a non-null value means the tab
        // has loaded this test's assets.
        await("assets", () -> Common.asset != null);
        return home;
    }

    private NewHomeActivity home() throws Exception {
        // The session (token, user id, Common.customer) must exist before the home screen is
        // created.
        logIn();
        return start(NewHomeActivity.class, null);
    }

    private static void select(Activity a, int position) {
        ((AdapterView<?>) a.findViewById(R.id.spinner_select_assest)).setSelection(position);
        // The spinner's selection callback runs on the main looper, so the looper is run before
        // the test reads the updated screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a screen in front of the current one, which pauses and stops behind it. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!screens.isEmpty()) {
            // The screen in front goes behind the new one, so it is paused and stopped the way a
            // covered screen is.
            screens.peek().pause().stop();
        }
        // setup() creates, starts and resumes the screen and makes it visible. Pushing it makes it
        // the one peek() and back() act on.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.push(c);
        return c.get();
    }

    /** Opens the screen the activity last started. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The test fails here if the tap opened a different screen or none, which would give a
        // null intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on so its extras reach the new screen as they would on a device.
        return start(type, intent);
    }

    /** The front screen goes (finished or backed out of); the one behind comes to the front again. */
    private void back() {
        // Requests sent by the front screen are answered and handled while it is still alive,
        // before it is destroyed.
        awaitReplies();
        screens.pop().pause().stop().destroy();
        // The screen behind was stopped by start, so it goes through restart and resume, as a
        // screen coming back into view does.
        screens.peek().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int level(Activity a, int id) throws Exception {
        // The wave's fill level is held in a private field with no getter, so it is read by
        // reflection.
        Field f = WaveView.class.getDeclaredField("progress");
        f.setAccessible(true);
        return f.getInt(a.findViewById(id));
    }

    private static int image(Activity a, int id) {
        // getCreatedFromResId gives the drawable resource the image was set from, so status icons
        // are compared by resource id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private Asset serverAsset(int id) throws Exception {
        // Each call asks the server again through validateLogin, so it sees what was stored rather
        // than Common.customer.
        for (Asset a : serverCustomer().getAssetArrayList()) {
            if (a.getAssetId() == id) return a;
        }
        // An id that is not listed fails the test with that id in the message.
        throw new AssertionError("no asset " + id);
    }

    private static List<String> rows(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        // Only the rows currently laid out are children, not every adapter item, so callers scroll
        // first. A row without the id is skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    private String sfdStatus(int sfdOrderId) throws Exception {
        // Looks only at the order history of asset 102, where these tests place their SFD orders.
        for (SfdDispenseHistoryEntity e : api().getSfdDispeseHistoryData(Common.customer.getUserId(), 102, 100, 0).execute().body().getSfdDispenseHistoryEntities()) {
            if (e.getSfdOrderId() == sfdOrderId) return e.getStatus();
        }
        return null;
    }

    private static void dialogButton(int which) {
        // The button's listener runs the app's own handling, then the looper runs anything it
        // posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end, as a person does, until it holds the rows wanted. */
    private static void scrollUntil(RecyclerView rv, int rows) {
        // Passes once the adapter holds rows + 1 items, one beyond the entries loaded. For
        // example, with 12 transactions the first page gives 11 items, and scrolling to position
        // 10 must bring the count to 13.
        await(rows + " rows", () -> scrollTo(rv, rv.getAdapter().getItemCount() - 1).getAdapter().getItemCount() == rows + 1);
    }

    private static RecyclerView scrollTo(RecyclerView rv, int position) {
        // scrollToPosition only takes effect on the next layout, so the list is measured at its
        // current size and laid out in place to bind the rows at that position now.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv;
    }

    private static List<String> items(AutoCompleteTextView field) {
        List<String> items = new ArrayList<>();
        // These are the suggestions the field offers, in the adapter's order, for comparison with
        // the server's lists.
        for (int i = 0; i < field.getAdapter().getCount(); i++) items.add(field.getAdapter().getItem(i).toString());
        return items;
    }

    private static <T extends Fragment> View tab(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of that type, so each tab's views are searched
            // inside its own fragment.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String tabs(Activity a) {
        TabLayout tabs = a.findViewById(R.id.tabs);
        // The tab labels are custom TextViews, so the text is read from them and joined as
        // "first/second".
        return ((TextView) tabs.getTabAt(0).getCustomView()).getText() + "/" + ((TextView) tabs.getTabAt(1).getCustomView()).getText();
    }

    /** Picks a date, daysAgo days back, in the date dialog the button opens. */
    private static void pickDate(View button, int daysAgo) {
        button.performClick();
        Calendar day = Calendar.getInstance();
        // Calendar.add with a negative count crosses month and year boundaries correctly, so a
        // week back from the 3rd lands in the previous month.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The tap opened this dialog, so it is the latest dialog shown.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The app only takes the date when the positive button is tapped, so updating the picker
        // alone would not set it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(Activity a, int hour, int minute) {
        a.findViewById(R.id.time_tv).performClick();
        // The latest dialog is the time picker that the tap on time_tv opened.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void assetsTabShowsEachAssetsLevelStateAndButtons() throws Exception {
        // Levels are reported before home starts, so the tab's first load already has them.
        server.reportLevel(101, 1500, 500);
        server.reportLevel(102, 1000);
        NewHomeActivity a = assetsTab();
        AdapterView<?> spinner = a.findViewById(R.id.spinner_select_assest);
        assertEquals("Site Tank A, Generator DU, Yard Barrel", spinner.getAdapter().getItem(0) + ", "
                + spinner.getAdapter().getItem(1) + ", " + spinner.getAdapter().getItem(2));
        assertEquals("75 25 1500 liters 500 liters 2000 liters", level(a, R.id.wave_view_1) + " " + level(a, R.id.wave_view_2) + " "
                + text(a, R.id.txt_chamber_1) + " " + text(a, R.id.txt_chamber_2) + " " + text(a, R.id.txt_chamber_3));
        // Site Tank A's console starts online, so the online indicator is shown.
        assertEquals(R.drawable.status_indicator, image(a, R.id.is_online_iv));
        assertEquals(View.GONE, a.findViewById(R.id.dispense_order_btn).getVisibility());
        // Only the server changes here. The offline icon appears only after the screen is paused
        // and resumed, and the test waits for it.
        server.setConsoleOnline(101, false);
        screens.peek().pause().resume();
        await("offline", () -> image(a, R.id.is_online_iv) == R.drawable.status_indicator_offline);

        select(a, 1);
        assertEquals("50 50 1000 liters", level(a, R.id.wave_view_1) + " " + level(a, R.id.wave_view_2) + " " + text(a, R.id.txt_chamber_3));
        // Of the three seeded assets only Generator DU, type 4, shows the dispense-order button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.dispense_order_btn).getVisibility());
        click(a, R.id.dispensing_history);
        // Opening its reports sets Common.asset to the asset selected in the spinner.
        assertEquals(102, Common.asset.getAssetId());
        follow(a, DispenseAndRefillActivity.class);
        back();

        select(a, 2);
        assertEquals("Smart Console not Installed  0 0 liter", text(a, R.id.no_consol_tv) + " " + level(a, R.id.wave_view_1)
                + " " + text(a, R.id.txt_chamber_3));
        assertEquals(View.GONE, a.findViewById(R.id.dispense_order_btn).getVisibility());
        click(a, R.id.edit_address);
        assertEquals(103, Common.asset.getAssetId());
        follow(a, EditAssetDetailsActivity.class);
    }

    /** Fills the add-asset form with this capacity and a picked address, and submits it. */
    private static void submitAsset(Activity add, String capacity) {
        type(add, R.id.edtxt_asset_name, "Store Tank");
        type(add, R.id.edtxt_net_capacity, capacity);
        click(add, R.id.btn_select_asset_address);
        // The address picker's result is delivered as if the picker had returned, using the extras
        // keys the form reads. Consuming the started intent also keeps follow from seeing it
        // later.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("places.address", "Wakad, Pune").putExtra("places.latitude", 18.6).putExtra("places.longitude", 73.76));
        click(add, R.id.btn_submit);
    }

    @Test
    public void addedAssetIsStoredAndShownOnReturn() throws Exception {
        NewHomeActivity a = assetsTab();
        click(a, R.id.add_asset_iv);
        Activity add = follow(a, AddNewAssetActivity.class);
        submitAsset(add, "1500");
        // The add screen finishes once the server has accepted the asset.
        await("asset added", add::isFinishing);
        back();
        AdapterView<?> spinner = a.findViewById(R.id.spinner_select_assest);
        // Home lists the new asset only after coming back to the front: three seeded assets plus
        // the new one make four.
        await("new asset listed", () -> spinner.getAdapter().getCount() == 4);
        assertEquals("Store Tank", spinner.getAdapter().getItem(3));
        // The new asset takes id 104, the next after the seeded 101 to 103.
        Asset stored = serverAsset(104);
        assertEquals("1500 Wakad, Pune 18.6 73.76", stored.getNetCapacity() + " " + stored.getAddressVisible() + " " + stored.getLat() + " " + stored.getLon());
    }

    @Test
    public void manageAssetsOpensTheEditorAndShowsTheChange() throws Exception {
        NewHomeActivity home = home();
        click(home, R.id.bottom_nav_settings);
        click(home, R.id.edit_asset_ll);
        Activity manage = follow(home, ManageAssetActivity.class);
        RecyclerView list = manage.findViewById(R.id.select_address_rv);
        assertEquals("[Site Tank A, Generator DU, Yard Barrel]", rows(list, R.id.select_address_title_tv).toString());
        // Row 2 is Yard Barrel, asset 103.
        list.getChildAt(2).performClick();
        Activity edit = follow(manage, EditAssetDetailsActivity.class);
        assertEquals("Yard Barrel", text(edit, R.id.edtxt_asset_name));
        type(edit, R.id.edtxt_asset_name, "Yard Barrel 2");
        type(edit, R.id.edtxt_asset_address, "Baner yard gate 2, Pune");
        click(edit, R.id.btn_submit);
        await("saved", edit::isFinishing);
        back();
        // The manage list shows the edit on return without being reopened.
        assertEquals("[Site Tank A, Generator DU, Yard Barrel 2]", rows(list, R.id.select_address_title_tv).toString());
        assertEquals("Baner yard gate 2, Pune", rows(list, R.id.select_address_tv).get(2));
        assertEquals("Yard Barrel 2", serverAsset(103).getName());
    }

    @Test
    public void sfdOrderFromTheTabIsActiveUntilMarkedComplete() throws Exception {
        NewHomeActivity a = assetsTab();
        select(a, 1);
        click(a, R.id.dispense_order_btn);
        Activity order = follow(a, OrderDispenseActivity.class);
        type(order, R.id.edtxt_quantity, "120");
        type(order, R.id.actv_dispensed_to, "DG Set 3");
        type(order, R.id.actv_operator_name, "Ravi Pawar");
        click(order, R.id.btn_submit);
        await("order created", order::isFinishing);
        // The id the server gave the order, used to report transactions and to check the messages
        // that follow.
        int id = server.lastSfdOrderId();
        back();
        // Back on home, the tab learns that asset 102 now has an active order.
        await("active order", () -> Common.asset.isActiveSfdOrder());
        // 40 of the 120 ordered is dispensed, and the order stays active.
        server.reportTransaction(id, 40);
        // With an active order, the button shows a dialog about it instead of opening a new order
        // screen.
        click(a, R.id.dispense_order_btn);
        String message = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("you have an active order ( order id : " + id + " ), of quantity 120"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        await("completed", () -> !Common.asset.isActiveSfdOrder());
        // The positive button marks the order complete on the server.
        assertEquals("Completed", sfdStatus(id));
        assertEquals("Your have completed your order ( order id : " + id + ".) ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sfdHistoryPagesOrdersAndOpensAnOrdersTransactions() throws Exception {
        logIn();
        Common.asset = Common.customer.getAssetArrayList().get(1);
        // The order is placed through the API, so only the history screens are driven.
        api().sendDispenseOrderDetail(Common.customer.getUserId(), 102, 600, "MH 12 EX 4411", "Anil Shinde").execute();
        int id = server.lastSfdOrderId();
        // Transactions of 1 to 12 litres add up to 78, the quantity the transaction screen must
        // show against the 600 ordered.
        for (int i = 1; i <= 12; i++) {
            server.reportTransaction(id, i);
        }
        Activity history = start(SfdDispenseHistoryActivity.class, null); // FragmentSfd keeps its button hidden
        RecyclerView orders = history.findViewById(R.id.sfd_dispense_history_rv);
        await("first page", () -> orders.getAdapter() != null);
        // The first page holds ten orders, and the adapter holds one item more than the entries
        // loaded.
        assertEquals(10 + 1, orders.getAdapter().getItemCount());
        scrollUntil(orders, 11);
        // Row 0 is the order just placed, as the id on the transaction screen confirms.
        scrollTo(orders, 0).getChildAt(0).findViewById(R.id.check_transaction_btn).performClick();
        Activity txns = follow(history, DispenseTransactionActivity.class);
        // The order is still Active because 78 of 600 litres have been dispensed.
        assertEquals(id + " 78 Liters MH 12 EX 4411 Active", text(txns, R.id.sfd_order_id_tv) + " " + text(txns, R.id.dispense_qty_tv)
                + " " + text(txns, R.id.txt_dispensed_to) + " " + text(txns, R.id.txt_dispense_status));
        RecyclerView list = txns.findViewById(R.id.transaction_rv);
        await("first transactions", () -> list.getAdapter() != null);
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        scrollUntil(list, 12);
        // Quantities were reported in increasing order, so the last position, 11, holding 1 litre
        // shows that the newest transactions come first.
        assertEquals("[1 Liters]", rows(scrollTo(list, 11), R.id.transaction_qty_tv).toString()); // newest first
    }

    @Test
    public void reportsOfATankListManualEntriesAndTheLevelChangesOfADateRange() throws Exception {
        NewHomeActivity a = assetsTab();
        click(a, R.id.dispensing_history);
        Activity reports = follow(a, DispenseAndRefillActivity.class);
        // Site Tank A is type 1, which gets the Manual/Automatic tabs.
        assertEquals("Manual/Automatic", tabs(reports));
        RecyclerView manual = tab(reports, FragmentDispensingHistory.class).findViewById(R.id.recyclerV);
        await("manual entries", () -> manual.getAdapter() != null);
        // The manual tab lists as many entries as the server returns for the customer.
        assertEquals(api().getDispensingHistory(Common.customer.getUserId()).execute().body().getDispensingHistoryEntities().size(),
                manual.getAdapter().getItemCount());
        assertEquals("Yard Barrel", rows(manual, R.id.assetName_tv).get(0));

        View auto = tab(reports, FragmentDispenseRefillTabularReport.class);
        // Asks for the level changes from seven days back up to today.
        pickDate(auto.findViewById(R.id.from_date_btn), 7);
        pickDate(auto.findViewById(R.id.to_date_btn), 0);
        auto.findViewById(R.id.send_detatil_Btn).performClick();
        RecyclerView changes = auto.findViewById(R.id.dispense_refill_tabular_rv);
        await("level changes", () -> changes.getAdapter() != null);
        // The server is asked with the dates exactly as the buttons show them, so both sides cover
        // the same range.
        List<DispenseReportEntity> expected = api().getSfdReports(101, text(auto, R.id.from_date_btn), text(auto, R.id.to_date_btn), 1)
                .execute().body().getGetDispenseReportEntity();
        // More than one row makes the count and first-row checks meaningful.
        assertTrue(expected.size() > 1);
        assertEquals(expected.size(), changes.getAdapter().getItemCount());
        assertEquals(expected.get(0).getFinalTime(), rows(changes, R.id.timestamp_tv).get(0));
    }

    @Test
    public void reportsOfAnSfdListItsOrdersByVehicleAndItsRefills() throws Exception {
        NewHomeActivity a = assetsTab();
        select(a, 1);
        click(a, R.id.dispensing_history);
        Activity reports = follow(a, DispenseAndRefillActivity.class);
        View dispense = tab(reports, FragmentSfdDuReports.class);
        RecyclerView list = dispense.findViewById(R.id.sfd_reports_rv);
        AdapterView<?> vehicles = dispense.findViewById(R.id.select_vehicle_spinner);
        await("orders", () -> list.getAdapter() != null && vehicles.getAdapter() != null);
        // Loads every page of the unfiltered orders before the filter is applied.
        scrollUntil(list, 10);
        // The vehicle filter starts with "ALL", followed by the vehicles.
        assertEquals("ALL", vehicles.getAdapter().getItem(0));
        String vehicle = vehicles.getAdapter().getItem(2).toString();
        vehicles.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // A filtered list holds fewer items than the 11 of an unfiltered first page.
        await("filtered", () -> list.getAdapter().getItemCount() < 10 + 1);
        scrollUntil(list, list.getAdapter().getItemCount() - 1);
        // Every row of the filtered list must name the chosen vehicle.
        for (String to : rows(scrollTo(list, 0), R.id.dispensed_to_tv)) {
            assertEquals(vehicle, to);
        }

        View refill = tab(reports, FragmentDispenseRefillTabularReport.class);
        // A three-week range, which holds a single refill.
        pickDate(refill.findViewById(R.id.from_date_btn), 21);
        pickDate(refill.findViewById(R.id.to_date_btn), 0);
        refill.findViewById(R.id.send_detatil_Btn).performClick();
        RecyclerView changes = refill.findViewById(R.id.dispense_refill_tabular_rv);
        await("refills", () -> changes.getAdapter() != null);
        assertEquals(1, changes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, changes.getChildAt(0).findViewById(R.id.arrow_up_iv).getVisibility());
    }

    @Test
    public void manualEntryIsStoredAndListed() throws Exception {
        NewHomeActivity a = assetsTab();
        click(a, R.id.dispensing_history);
        Activity reports = follow(a, DispenseAndRefillActivity.class);
        View history = tab(reports, FragmentDispensingHistory.class);
        history.findViewById(R.id.add_new_entry_button).performClick();
        Activity add = follow(reports, AddManualDispenseHistoryActivity.class);
        AutoCompleteTextView vehicle = add.findViewById(R.id.vehicleno_tv), person = add.findViewById(R.id.dispensedby_tv);
        awaitReplies(); // both the screen and its spinner ask for the first asset's suggestions
        // Chooses the dispense kind of entry, whose labels are checked below.
        click(add, R.id.dispenseBtn);
        // Index 2 is Yard Barrel, whose suggestions, asset 103, are fetched next.
        select(add, 2);
        GetSugesstionListEntity known = api().getSuggestionList(103, Common.customer.getUserId()).execute().body().getGetSugesstionListEntity();
        // The vehicle and person fields must offer exactly the server's suggestion lists for that
        // asset.
        await("dispense suggestions", () -> items(vehicle).equals(known.getDispensedToList()) && items(person).equals(known.getDispensedByPersonList()));
        assertEquals("Dispensed by Person : Dispensed to Vehicle :", text(add, R.id.dispensedby_lbl) + " " + text(add, R.id.filling_vehicle_no_tv));
        pickDate(add.findViewById(R.id.date_tv), 0);
        pickTime(add, 0, 5);
        type(add, R.id.quantity_tv, "35");
        vehicle.setText("MH 12 JC 0907");
        person.setText("Anil Shinde");
        click(add, R.id.submit);
        await("entry stored", add::isFinishing);
        back();
        RecyclerView rv = history.findViewById(R.id.recyclerV);
        // The new entry is listed first, so the list is scrolled to its top before reading.
        await("listed", () -> "MH 12 JC 0907".equals(rows(scrollTo(rv, 0), R.id.vehicleno_tv).get(0)));
        assertEquals("Yard Barrel 35 Anil Shinde Dispensed by", String.join(" ", rows(rv, R.id.assetName_tv).get(0),
                rows(rv, R.id.dispenseQuantity_tv).get(0), rows(rv, R.id.dispensedby_tv).get(0), rows(rv, R.id.dispensedby_lbl).get(0)));
    }

    @Test
    public void activeOrderDialogCancelsOnlyOnCancelOrder() throws Exception {
        logIn();
        // The active order exists before home loads, so the tab sees it on its first fetch.
        api().sendDispenseOrderDetail(Common.customer.getUserId(), 102, 100, "DG Set 2", "Anil Shinde").execute();
        int id = server.lastSfdOrderId();
        NewHomeActivity a = assetsTab();
        select(a, 1);
        click(a, R.id.dispense_order_btn);
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // back or a tap outside
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog without a button leaves the order Active on the server.
        assertEquals("Active", sfdStatus(id));
        click(a, R.id.dispense_order_btn);
        // Only the negative button, Cancel Order, cancels the order.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        await("cancelled", () -> !Common.asset.isActiveSfdOrder());
        assertEquals("Cancelled", sfdStatus(id));
        assertEquals("Your have cancelled your order ( order id : " + id + ".) ", ShadowToast.getTextOfLatestToast());
        click(a, R.id.dispense_order_btn);
        // With no active order left, the button opens the order screen again.
        assertEquals(OrderDispenseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportTabsFollowTheAssetType() throws Exception {
        logIn();
        List<String> tabs = new ArrayList<>();
        for (Asset asset : Common.customer.getAssetArrayList()) {
            Common.asset = asset;
            // Each reports screen is pushed onto the deque, and closeScreens backs out of them
            // after the test.
            Activity reports = start(DispenseAndRefillActivity.class, null);
            String fragments = "";
            for (Fragment f : ((FragmentActivity) reports).getSupportFragmentManager().getFragments()) {
                fragments += " " + f.getClass().getSimpleName();
            }
            tabs.add(asset.getAssetTypeInt() + " " + tabs(reports) + fragments);
        }
        // Types 1 and 3 get the Manual/Automatic tabs. Type 4, the SFD, gets Dispense/Refill with
        // its own reports fragment.
        assertEquals("[1 Manual/Automatic FragmentDispensingHistory FragmentDispenseRefillTabularReport, "
                + "4 Dispense/Refill FragmentSfdDuReports FragmentDispenseRefillTabularReport, "
                + "3 Manual/Automatic FragmentDispensingHistory FragmentDispenseRefillTabularReport]", tabs.toString());
    }

    @Test
    public void levelReportNeedsBothDatesInOrderAndAConsole() throws Exception {
        logIn();
        Common.asset = Common.customer.getAssetArrayList().get(0);
        View auto = tab(start(DispenseAndRefillActivity.class, null), FragmentDispenseRefillTabularReport.class);
        View send = auto.findViewById(R.id.send_detatil_Btn);
        send.performClick();
        // The button stays enabled, so no request is in flight.
        assertTrue(send.isEnabled()); // nothing sent without dates
        pickDate(auto.findViewById(R.id.from_date_btn), 2);
        send.performClick();
        // With only the from date set, still nothing is sent.
        assertTrue(send.isEnabled());
        auto.findViewById(R.id.to_date_btn).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis()); // no future dates
        // Closed without choosing, so the to date stays unset.
        picker.dismiss();
        // A to date five days back falls before the from date two days back, a reversed range that
        // the server answers with a failure.
        pickDate(auto.findViewById(R.id.to_date_btn), 5);
        send.performClick();
        await("refused", () -> send.isEnabled());
        assertEquals("Something Went Wrong", text(auto, R.id.no_data_found_tv));

        // Yard Barrel has no console installed, so its level report holds no data.
        Common.asset = Common.customer.getAssetArrayList().get(2);
        View barrel = tab(start(DispenseAndRefillActivity.class, null), FragmentDispenseRefillTabularReport.class);
        pickDate(barrel.findViewById(R.id.from_date_btn), 7);
        pickDate(barrel.findViewById(R.id.to_date_btn), 0);
        barrel.findViewById(R.id.send_detatil_Btn).performClick();
        await("510", () -> barrel.findViewById(R.id.send_detatil_Btn).isEnabled());
        assertEquals("No Data Found", text(barrel, R.id.no_data_found_tv));
        // The no-data message is shown in place of the list.
        assertEquals(View.VISIBLE, barrel.findViewById(R.id.no_data_found_tv).getVisibility());
    }

    @Test
    public void manualEntryChecksItsFields() throws Exception {
        logIn();
        int before = api().getDispensingHistory(Common.customer.getUserId()).execute().body().getDispensingHistoryEntities().size();
        Activity add = start(AddManualDispenseHistoryActivity.class, null);
        String fillAll = add.getString(R.string.fill_all_details);
        click(add, R.id.submit);
        // An empty form is refused before anything is sent.
        assertEquals(fillAll, ShadowToast.getTextOfLatestToast());
        pickDate(add.findViewById(R.id.date_tv), 1);
        pickTime(add, 18, 30);
        type(add, R.id.quantity_tv, "40");
        type(add, R.id.dispensedby_tv, "Yard supplier");
        // Clearing the toasts ensures the next check sees a new toast and not the earlier one.
        ShadowToast.reset();
        click(add, R.id.submit); // no vehicle
        assertEquals(fillAll, ShadowToast.getTextOfLatestToast());
        type(add, R.id.vehicleno_tv, "MH 12 TK 5500");
        type(add, R.id.quantity_tv, "0");
        // A quantity of 0 passes the form's own check but is refused with the error message after
        // the request.
        click(add, R.id.submit);
        await("refused", () -> add.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        click(add, R.id.dispenseBtn); // another kind of entry starts afresh
        // Switching the entry kind clears date, time and quantity, so the three empty fields join
        // to two spaces.
        assertEquals("  ", text(add, R.id.date_tv) + " " + text(add, R.id.time_tv) + " " + text(add, R.id.quantity_tv));
        // The number of entries on the server is unchanged, so no refused entry was stored.
        assertEquals(before, api().getDispensingHistory(Common.customer.getUserId()).execute().body().getDispensingHistoryEntities().size());
    }

    @Test
    public void manageAssetsRowReusedForAnAssetWithoutAddressShowsNone() throws Exception {
        NewHomeActivity home = home();
        click(home, R.id.bottom_nav_settings);
        click(home, R.id.edit_asset_ll);
        RecyclerView list = follow(home, ManageAssetActivity.class).findViewById(R.id.select_address_rv);
        // Generator DU's address is emptied only in the list the adapter shows.
        Common.customer.getAssetArrayList().get(1).setAddressVisible("");
        ManageAssetAdapter.ViewHolder row = (ManageAssetAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(0));
        ((ManageAssetAdapter) list.getAdapter()).onBindViewHolder(row, 1);
        // View.VISIBLE is 0, so the expected text is "Generator DU  0". The double space comes
        // from the empty address, and the no-address label is shown.
        assertEquals("Generator DU  " + View.VISIBLE, text(row.itemView, R.id.select_address_title_tv) + " "
                + text(row.itemView, R.id.select_address_tv) + " " + row.itemView.findViewById(R.id.no_address_found_tv).getVisibility());
    }

    @Test
    public void firstPagesThatFailSayWhyAndStopLoading() throws Exception {
        logIn();
        Common.asset = Common.customer.getAssetArrayList().get(1);
        failRequests(new IOException(Constant.noInternetErrorMessage)); // the app's own offline failure
        Activity history = start(SfdDispenseHistoryActivity.class, null);
        awaitReplies();
        // The failure's own message is shown to the user.
        assertEquals("No Internet Connection", text(history, R.id.no_data_found_tv));
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data_found_tv).getVisibility());
        // The spinner stops after the failure.
        assertEquals(View.GONE, history.findViewById(R.id.sfd_dispense_progress_bar).getVisibility());
        failRequests(new SocketTimeoutException()); // a timeout has no message
        Activity txns = start(DispenseTransactionActivity.class, null);
        awaitReplies();
        // With no message on the failure, the generic text is shown.
        assertEquals(txns.getString(R.string.something_went_wrong), text(txns, R.id.no_transaction_found_tv));
    }

    @Test
    public void manualEntryHidesSubmitUntilTheServerAnswers() throws Exception {
        logIn();
        Activity add = start(AddManualDispenseHistoryActivity.class, null);
        awaitReplies();
        pickDate(add.findViewById(R.id.date_tv), 1);
        pickTime(add, 18, 30);
        type(add, R.id.quantity_tv, "40");
        type(add, R.id.dispensedby_tv, "Yard supplier");
        type(add, R.id.vehicleno_tv, "MH 12 TK 5500");
        add.findViewById(R.id.submit).performClick();
        assertEquals(View.GONE, add.findViewById(R.id.submit).getVisibility()); // no second tap while it is sent
        await("entry stored", add::isFinishing);
    }

    @Test
    public void assetWithACapacityBeyondAWholeNumberIsRefused() throws Exception {
        logIn();
        Activity add = start(AddNewAssetActivity.class, null);
        // 99999999999 exceeds Integer.MAX_VALUE, 2147483647, so the capacity cannot be read as an
        // int.
        submitAsset(add, "99999999999");
        assertEquals("Please enter a valid net capacity", ShadowToast.getTextOfLatestToast());
        // The form stays open, and nothing is sent.
        assertFalse(add.isFinishing());
    }

    @Test
    public void leavingTheReportsBeforeTheirRequestsFailIsSafe() throws Exception {
        // Only this test's server field is replaced; the next @Before takes the shared server
        // again.
        server = BackendServer.start(); // a server that goes away
        Constant.url = server.url();
        logIn();
        synchronized (server) { // it answers nothing until it has gone
            Common.asset = Common.customer.getAssetArrayList().get(0);
            View auto = tab(start(DispenseAndRefillActivity.class, null), FragmentDispenseRefillTabularReport.class);
            pickDate(auto.findViewById(R.id.from_date_btn), 7);
            pickDate(auto.findViewById(R.id.to_date_btn), 0);
            auto.findViewById(R.id.send_detatil_Btn).performClick();
            // Both reports screens are destroyed while their requests are still waiting for a
            // reply.
            screens.pop().pause().stop().destroy();
            Common.asset = Common.customer.getAssetArrayList().get(1);
            start(DispenseAndRefillActivity.class, null);
            screens.pop().pause().stop().destroy();
            // Stopping the server makes the pending requests fail after their screens are gone.
            server.stop();
        }
        // The failures are delivered to screens that no longer exist, and the test passes as long
        // as handling them throws nothing.
        awaitReplies();
    }

    @Test
    public void sfdReportRowsHideTheMessageOfAFailedFilter() throws Exception {
        logIn();
        Common.asset = Common.customer.getAssetArrayList().get(1);
        View dispense = tab(start(DispenseAndRefillActivity.class, null), FragmentSfdDuReports.class);
        RecyclerView list = dispense.findViewById(R.id.sfd_reports_rv);
        AdapterView<?> vehicles = dispense.findViewById(R.id.select_vehicle_spinner);
        await("orders", () -> list.getAdapter() != null && vehicles.getAdapter() != null);
        // The valid token is kept so it can be put back after the refused request.
        String valid = storedToken();
        storeToken("revoked"); // answers 401, and no refresh
        vehicles.setSelection(1);
        // The refused filter shows the failure message.
        await("refused", () -> dispense.findViewById(R.id.no_data_found_tv).getVisibility() == View.VISIBLE);
        // With the valid token restored, the next filter succeeds.
        storeToken(valid);
        vehicles.setSelection(2);
        await("rows", () -> dispense.findViewById(R.id.refresh_sfd_reports_rl).getVisibility() == View.VISIBLE);
        // The rows that arrive afterwards hide the earlier failure message.
        assertEquals(View.GONE, dispense.findViewById(R.id.no_data_found_tv).getVisibility());
    }

    @Test
    @Config(qualifiers = "mr-rIN")
    public void levelReportOnAMarathiDeviceSendsItsDates() throws Exception {
        logIn();
        Common.asset = Common.customer.getAssetArrayList().get(0);
        View auto = tab(start(DispenseAndRefillActivity.class, null), FragmentDispenseRefillTabularReport.class);
        pickDate(auto.findViewById(R.id.from_date_btn), 7);
        pickDate(auto.findViewById(R.id.to_date_btn), 0);
        View send = auto.findViewById(R.id.send_detatil_Btn);
        send.performClick();
        await("reply", send::isEnabled);
        // The list is shown, so the server accepted the dates this locale produced.
        assertEquals(View.VISIBLE, auto.findViewById(R.id.dispense_refill_tabular_rv).getVisibility());
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" followed by a number, so this collects
            // the timer threads alive now.
            if (t.getName().startsWith("Timer-")) timers.add(t);
        }
        return timers;
    }

    @Test
    public void assetsTabStopsPollingWhenHomeIsGone() throws Exception {
        NewHomeActivity a = assetsTab();
        // The snapshot includes the timer started when the tab was first shown.
        Set<Thread> before = timerThreads();
        click(a, R.id.bottom_nav_order);
        // Showing the tab again starts a new timer that is not in the snapshot.
        click(a, R.id.bottom_nav_assets); // shown again, it polls
        // Home is destroyed with the assets tab still shown, and the pop leaves closeScreens
        // nothing to close.
        screens.pop().pause().stop().destroy();
        // Passes once every Timer thread left was already running at the snapshot, so the timer
        // started on the second showing has ended.
        await("polling ended", () -> before.containsAll(timerThreads()));
    }
}
