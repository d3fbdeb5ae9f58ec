/*
 * Follows each order job from the home screen through the screens it opens. The views are checked
 * against the server's own replies, read through api(), and against server-side effects such as
 * stored orders, status changes and mailed invoices. Most tests first shape state on the server
 * with placeOrder, advanceOrder, moveDriver or deliverOrder, then drive the UI and wait with await
 * for the asynchronous replies. Several tests hold the server's monitor while screens are started,
 * paused or destroyed, so replies arrive only after those lifecycle steps. fakeReplies swaps the
 * app's Retrofit client for one that can answer chosen paths locally.
 */
package com.garromex.reposcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.garromex.reposcustomer.adapter.PastOrderHistoryAdapter;
import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.DashBoardEntity;
import com.garromex.reposcustomer.entity.OrderPredictorEntity;
import com.garromex.reposcustomer.entity.OrderTrackingEntity;
import com.garromex.reposcustomer.entity.Tracker;
import com.garromex.reposcustomer.fragments.FragmentOrder;
import com.garromex.reposcustomer.fragments.FragmentPastOrderHistory;
import com.garromex.reposcustomer.fragments.FragmentPumpList;
import com.garromex.reposcustomer.fragments.FragmentUpcomingOrderHistory;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.utils.DummyModeData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/** The order jobs, each followed from its start on the home screen against the backend replacement. */
public class OrderJobsTest extends OrderTestCase {

    /**
     * Returns the root view of the home fragment added under the tag. An unknown tag gives null
     * from findFragmentByTag, and the getView call then throws.
     */
    static View tab(NewHomeActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A page of the history tab (past or upcoming orders). */
    static View historyPage(NewHomeActivity home, Class<? extends Fragment> page) {
        // The history pages live in the child fragment manager of the history tab, not the
        // activity's. The first child that is an instance of the requested class is returned.
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("fragment_order_history").getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * Turns a numeric order id into the label the app shows, using the logged-in customer's
     * order-status list on the server. Only orders in that list are found, so any other id fails
     * the test here.
     */
    String label(int orderId) throws Exception {
        for (OrderTrackingEntity o : api().getOrderStatus(Common.customer.getUserId()).execute().body().getOrderTrackingEntity()) {
            if (o.getOrderId().equals(String.valueOf(orderId))) return o.getLabelOrderID();
        }
        throw new AssertionError("order " + orderId + " is not active");
    }

    @Test
    public void homeTabsSwitchAndBackReturnsToTheOrderTabThenAsksBeforeExit() throws Exception {
        logIn();
        NewHomeActivity home = start(NewHomeActivity.class, null);
        // The two arrays are parallel. Clicking the i-th menu item must make only the i-th tagged
        // fragment visible, and the loop ends back on the order tab.
        int[] items = {R.id.bottom_nav_assets, R.id.bottom_dashboard, R.id.bottom_nav_history, R.id.bottom_nav_settings, R.id.bottom_nav_order};
        String[] tags = {"fragment_sfd", "fragment_dashboard", "fragment_order_history", "fragment_setting", "fragment_order"};
        for (int i = 0; i < items.length; i++) {
            click(home.findViewById(items[i]));
            for (String tag : tags) {
                // The tag is passed as the assertion message, so a failure names the fragment
                // whose visibility is wrong.
                assertEquals(tag, tag.equals(tags[i]), home.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
            }
        }
        click(home.findViewById(R.id.bottom_nav_history));
        // Back from another tab returns to the order tab and reselects its bottom-nav item instead
        // of leaving the activity.
        home.onBackPressed();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_order").isVisible());
        assertEquals(R.id.bottom_nav_order, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        // On the order tab the first back only shows the exit toast; the second one finishes the
        // activity.
        home.onBackPressed();
        assertEquals("Press again for exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void orderTabMapsAssetsAndRefuellersShowsTheActiveOrderAndLeadsOn() throws Exception {
        logIn();
        // The order on asset 101 is placed before the home screen starts, so the order tab sees an
        // active order on its first load.
        String label = label(placeOrder(101, 1000));
        NewHomeActivity home = start(NewHomeActivity.class, null);
        View tab = tab(home, "fragment_order");
        await("order state", () -> text(tab, R.id.balloon2_tv).equals("Your order: " + label + " is placed"));
        // Expected markers are each asset's name at its coordinates and each refueller with a null
        // title. Double.parseDouble makes the text numeric, so "18.5900" and "18.59" both print as
        // 18.59.
        List<String> expected = new ArrayList<>();
        for (Asset a : Common.customer.getAssetArrayList()) {
            expected.add(a.getName() + "@" + Double.parseDouble(a.getLat()) + "," + Double.parseDouble(a.getLon()));
        }
        for (Tracker t : api().getTrackerLocation(Common.customer.getUserId()).execute().body().getTracker()) {
            expected.add("null@" + Double.parseDouble(t.getLatitude()) + "," + Double.parseDouble(t.getLongitude()));
        }
        // Both lists are sorted because the order in which markers are added is not part of the
        // check.
        Collections.sort(expected);
        GoogleMap map = map(tab);
        await("markers", () -> markers(map).size() == expected.size());
        List<String> shown = markers(map);
        Collections.sort(shown);
        assertEquals(expected, shown);
        // While the selected asset has an active order, the order button stays hidden and the
        // my-orders link is offered instead.
        assertFalse(tab.findViewById(R.id.btn_order).isShown());
        click(tab.findViewById(R.id.go_to_my_orders));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_order_history").isVisible());
        // The link opens the history tab on pager page 1, the page the upcoming-order tests also
        // reach.
        assertEquals(1, ((ViewPager) tab(home, "fragment_order_history").findViewById(R.id.viewpager)).getCurrentItem());
        home.onBackPressed();
        ((Spinner) tab.findViewById(R.id.spinner_select_assest)).setSelection(1);
        // After the spinner moves to the second asset, which has no active order, the link hides
        // and the order button opens the order screen for that asset.
        idle();
        assertFalse(tab.findViewById(R.id.go_to_my_orders).isShown());
        click(tab.findViewById(R.id.btn_order));
        assertEquals("Generator DU", text(follow(home, PlaceOrderActivity.class), R.id.selected_asset_name));
    }

    @Test
    public void placingAnOrderStoresItOnTheServerAndReturnsHome() throws Exception {
        logIn();
        NewHomeActivity home = start(NewHomeActivity.class, null);
        // The order button only appears once the first asset's state has loaded.
        await("place order button", () -> home.findViewById(R.id.btn_order).isShown());
        click(home.findViewById(R.id.btn_order));
        PlaceOrderActivity order = follow(home, PlaceOrderActivity.class);
        assertEquals("Site Tank A", text(order, R.id.selected_asset_name));
        type(order, R.id.edtxt_quantity, "400");
        click(order.findViewById(R.id.chkbox_terms_condition));
        click(order.findViewById(R.id.btn_payment));
        SelectPumpActivity pumps = follow(order, SelectPumpActivity.class);
        RecyclerView list = pumps.findViewById(R.id.select_pump_list_rv);
        await("refuellers", () -> list.getChildCount() > 0);
        // The first refueller row is expected to be the one with plate MH 14 RF 1003, and that row
        // is the one selected.
        assertEquals("MH 14 RF 1003", text(list.getChildAt(0), R.id.brand_name_tv));
        click(list.getChildAt(0));
        click(pumps.findViewById(R.id.select_pump_btn));
        PlaceOrder2 summary = follow(pumps, PlaceOrder2.class);
        await("amounts", () -> text(summary, R.id.total_payable_amount_tv).startsWith("INR"));
        // Worked sum: base 35920.00 plus convenience charge 400.00 plus 72.00 GST, which is 18% of
        // that charge, gives 36392.00 payable for 400 litres.
        assertEquals("INR 35920.00, INR 400.00, INR 72.00, INR 36392.00", String.join(", ", text(summary, R.id.amount_tv),
                text(summary, R.id.convenience_charge_tv), text(summary, R.id.gst_on_conv_tv), text(summary, R.id.total_payable_amount_tv)));
        click(summary.findViewById(R.id.invoice));
        AlertDialog invoice = dialog();
        // The success dialog names the customer's registered e-mail address.
        assertEquals("Success: The proforma invoice has been sent to asha.kulkarni@example.com", dialogText(invoice));
        answer(invoice, AlertDialog.BUTTON_POSITIVE);
        // The last mail in the server's outbox must be the proforma invoice.
        assertTrue(server.outbox().get(server.outbox().size() - 1).contains("Proforma invoice"));
        click(summary.findViewById(R.id.btn_accept));
        if (nextStarted(summary) == null) answer(dialog(), AlertDialog.BUTTON_POSITIVE); // the server's notes, if any
        PaymentOptionActivity payment = follow(summary, PaymentOptionActivity.class);
        // Cheque payment uses the full payable amount of 36392. The confirmation dialog must be
        // accepted before the completion screen opens.
        click(payment.findViewById(R.id.lnr_layout_cheque));
        type(payment, R.id.edtxt_cheque_no, "004512");
        type(payment, R.id.edtxt_ifsc_code, "HDFC0000123");
        type(payment, R.id.edtxt_cheque_amount, "36392");
        click(payment.findViewById(R.id.btn_payment));
        answer(dialog(), AlertDialog.BUTTON_POSITIVE);
        CompleteOrderActivity complete = follow(payment, CompleteOrderActivity.class);
        await("order placed", () -> complete.findViewById(R.id.layout_animation).isShown());
        OrderTrackingEntity placed = api().getOrderStatus(Common.customer.getUserId()).execute().body().getOrderTrackingEntity().get(0);
        // The newest active order must be for asset 101, with status 1 and quantity 400.
        assertEquals("101 1 400", placed.getAssetId() + " " + placed.getStatus() + " " + placed.getQuantity());
        // After the cheque path, the server's upcoming-order details for this order must report
        // payment mode 2.
        assertEquals(2, api().getUpcomingOrderDetails(Integer.parseInt(placed.getOrderId())).execute().body().getUpcomingOrderDetailsEntity().getPaymentMode());
        var listed = api().getOrderHistory(1, 0).execute().body().getOrderHistoryEntity().get(0);
        assertEquals("004512 HDFC0000123", listed.getChequeNo() + " " + listed.getIfscCode());
        // The completion screen keeps the order's label under "label_order_id" in the "order"
        // preferences.
        assertEquals(placed.getLabelOrderID(), complete.getSharedPreferences("order", 0).getString("label_order_id", null));
        // The refueller chosen on the pump screen is still held in Common.placeOrderEntity after
        // the order is placed.
        assertEquals("18.6492", Common.placeOrderEntity.getVehicleEntity().getVehicleLatitude());
        // Four seconds of main-looper time must be enough for the completion screen to move on to
        // the home screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(NewHomeActivity.class.getName(), nextStarted(complete));
    }

    @Test
    public void trackingFollowsTheOrderAsTheServerMovesIt() throws Exception {
        logIn();
        // Two orders are placed so the upcoming spinner has two entries. The first one placed, the
        // older, is expected at spinner position 1.
        int id = placeOrder(101, 1000);
        placeOrder(102, 500);
        String label = label(id);
        NewHomeActivity home = start(NewHomeActivity.class, null);
        await("active order", () -> tab(home, "fragment_order").findViewById(R.id.go_to_my_orders).isShown());
        click(tab(home, "fragment_order").findViewById(R.id.go_to_my_orders));
        View up = historyPage(home, FragmentUpcomingOrderHistory.class);
        Spinner orders = up.findViewById(R.id.spinner_upcoming_order);
        await("orders", () -> orders.getCount() == 2 && up.findViewById(R.id.lnr_layout_main).isShown());
        // Lets all pending work run before the selection changes, so the check sees the selection
        // the test made.
        settle();
        orders.setSelection(1);
        await("older order", () -> text(up, R.id.txt_order_id).equals(label) && text(up, R.id.total_amount_tv).equals("INR 89620.00")
                && up.findViewById(R.id.btn_check_order_status).isShown());
        assertEquals("Site Tank A, 1000, INR 89620.00, Pending Driver Assignment, N/A", String.join(", ", text(up, R.id.asset_name_tv),
                text(up, R.id.txt_quantity), text(up, R.id.total_amount_tv), text(up, R.id.txt_driver_name), text(up, R.id.txt_vehicle_no)));
        // advanceOrder sets the server's order to status 2. After a status check, the timeline
        // read back must be GGGWWW.
        server.advanceOrder(id, 2);
        click(up.findViewById(R.id.btn_check_order_status));
        await("confirmed", () -> timeline(up).equals("GGGWWW"));
        // At status 6 the order carries a vehicle and a driver, and the timeline changes to
        // GGGGWW.
        server.advanceOrder(id, 6);
        click(up.findViewById(R.id.btn_check_order_status));
        await("dispatched", () -> text(up, R.id.txt_vehicle_no).equals("MH 12 RF 1001"));
        assertEquals("Ramesh Jadhav 9000000101 GGGGWW", text(up, R.id.txt_driver_name) + " " + text(up, R.id.txt_driver_contact) + " " + timeline(up));
        GoogleMap map = map(up);
        // The map must show the driver's current position and the asset's position, with at least
        // one polygon drawn.
        await("driver on the map", () -> markers(map).contains("Current Location@18.5913,73.7389"));
        assertTrue(markers(map).contains("Asset Location@18.6298,73.8478"));
        assertTrue(polygons(map) > 0);
        // After the driver moves, the track button must replace the current-location marker.
        // Exactly one such marker may remain.
        server.moveDriver(id, 18.55, 73.83);
        click(up.findViewById(R.id.btn_track_order));
        await("driver moved", () -> markers(map).contains("Current Location@18.55,73.83"));
        assertEquals(1, markers(map).stream().filter(m -> m.startsWith("Current Location")).count());
        // Once the server marks the order delivered, a status check leads to a new home screen.
        server.deliverOrder(id, 1000);
        click(up.findViewById(R.id.btn_check_order_status));
        await("home", () -> nextStarted(home) != null);
        assertEquals(NewHomeActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void cancellingAnOrderAsksThenCancelsItOnTheServer() throws Exception {
        logIn();
        int id = placeOrder(103, 200);
        String label = label(id);
        NewHomeActivity home = start(NewHomeActivity.class, null);
        // The history tab is opened only after the home screen has set Common.activeOrder.
        await("active order", () -> Common.activeOrder != null);
        click(home.findViewById(R.id.bottom_nav_history));
        ((com.google.android.material.tabs.TabLayout) tab(home, "fragment_order_history").findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting tab 1 of the history TabLayout brings up the upcoming-order page searched for
        // here.
        View up = historyPage(home, FragmentUpcomingOrderHistory.class);
        await("order", () -> up.findViewById(R.id.btn_cancel_order).isShown());
        click(up.findViewById(R.id.btn_cancel_order));
        AlertDialog ask = dialog();
        assertEquals("Cancel Order: Are you sure you want to cancel order ?", dialogText(ask));
        // Declining the question leaves the server's order status at "1".
        answer(ask, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("1", api().getUpcomingOrderDetails(id).execute().body().getUpcomingOrderDetailsEntity().getStatus());
        click(up.findViewById(R.id.btn_cancel_order));
        answer(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Confirming replaces the AlertDialog with a custom dialog, so the wait ends when the
        // latest dialog is no longer an AlertDialog.
        await("cancelled", () -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Order Cancelled: Your Order of ID: " + label + " has been cancelled.",
                text(done.getWindow().getDecorView(), R.id.txt_title) + ": " + text(done.getWindow().getDecorView(), R.id.message));
        // The server now reports status "4" for the cancelled order.
        assertEquals("4", api().getUpcomingOrderDetails(id).execute().body().getUpcomingOrderDetailsEntity().getStatus());
        // The dialog's next button starts a new home screen and finishes the current one.
        click(done.findViewById(R.id.txt_next));
        assertEquals(NewHomeActivity.class.getName(), nextStarted(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void deliveredAndSupplierCancelledOrdersArePushedAsDialogsThatLeadHome() throws Exception {
        logIn();
        // getCalculation yields an order id without using the UI. The completion screen is then
        // started directly with cash payment, quantity 1000 and that id.
        int id = api().getCalculation(1000, Common.customer.getUserId(), 101, "Diesel", TODAY, 1).execute().body().getCalculationEntity().getOrderId();
        CompleteOrderActivity complete = start(CompleteOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompleteOrderActivity.class)
                .putExtra("paymentMode", "cash").putExtra("quantity", "1000").putExtra("order_id", id));
        await("order placed", () -> complete.findViewById(R.id.layout_animation).isShown());
        String label = label(id);
        NewHomeActivity home = start(NewHomeActivity.class, null);
        // The delivery happens on the server while home is open, so the dialog must appear without
        // any tap.
        server.deliverOrder(id, 1000);
        await("delivered dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog shown = ShadowDialog.getLatestDialog();
        View delivered = shown.getWindow().getDecorView();
        assertEquals("Your Order #" + label + "( order no) successfully delivered! \nThanks for using Repos.", text(delivered, R.id.txt_order_complete));
        click(delivered.findViewById(R.id.txt_ok));
        // OK must start a fresh home screen and finish the old one.
        NewHomeActivity next = follow(home, NewHomeActivity.class);
        assertTrue(home.isFinishing());
        // A second order moved to status 4 must bring up another dialog. The != shown test makes
        // sure this is not the delivered dialog still showing.
        server.advanceOrder(placeOrder(102, 500), 4);
        await("cancelled dialog", () -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Your order has been cancelled.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_order_complete));
        // By this point the stored "label_order_id" has been removed.
        assertNull(next.getSharedPreferences("order", 0).getString("label_order_id", null));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));
        assertEquals(NewHomeActivity.class.getName(), nextStarted(next));
    }

    @Test
    public void orderHistoryListsPastOrdersLoadsMoreOnScrollingAndMailsAnInvoice() throws Exception {
        logIn();
        // Eight orders are added and cancelled. With the orders the server already holds, the
        // newest row is ORD00012 and the oldest ORD00001, twelve in all, which needs a second
        // page.
        for (int i = 0; i < 8; i++) {
            api().cancelOrder(placeOrder(102, 200)).execute();
        }
        List<String> pages = new ArrayList<>();
        // Collects log records from the okhttp3.OkHttpClient logger whose message starts with "-->
        // POST" and names order_history_list, so the test can count page requests.
        Handler requests = new Handler() {
            @Override
            public void publish(LogRecord r) {
                if (r.getMessage().startsWith("--> POST") && r.getMessage().contains("order_history_list")) pages.add(r.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(requests);
        try {
            NewHomeActivity home = start(NewHomeActivity.class, null);
            click(home.findViewById(R.id.bottom_nav_history));
            RecyclerView list = historyPage(home, FragmentPastOrderHistory.class).findViewById(R.id.past_order_rv);
            // Nothing is asserted on the list until the first page has produced rows.
            await("first page", () -> list.getChildCount() > 0);
            assertEquals(11, list.getAdapter().getItemCount()); // ten orders and the loading row
            View newest = list.getChildAt(0);
            assertEquals("ORD00012 Cancelled INR 18,160 INR 17924.00 INR 200.00 Shree Balaji Petroleum",
                    String.join(" ", text(newest, R.id.txt_order_id), text(newest, R.id.txt_status), text(newest, R.id.txt_order_amount),
                            text(newest, R.id.base_amt), text(newest, R.id.convenience_charge), text(newest, R.id.txt_supplier)));
            // A cancelled order offers no invoice button, unlike the delivered order checked at
            // the end.
            assertFalse(newest.findViewById(R.id.send_invoice_button).isShown());
            list.scrollToPosition(10);
            // Worked count: the first page gives ten orders plus the loading row, which is 11. The
            // second page adds the remaining two orders, giving 12 plus the loading row, which is
            // 13.
            await("second page", () -> list.getAdapter().getItemCount() == 13);
            list.scrollToPosition(12);
            settle();
            assertEquals(3, pages.size()); // offsets 0, 10 and 12, the last one empty
            // Position 11 holds the twelfth order, the oldest one.
            View oldest = list.getLayoutManager().findViewByPosition(11);
            assertEquals("ORD00001 Delivered", text(oldest, R.id.txt_order_id) + " " + text(oldest, R.id.txt_status));
            click(oldest.findViewById(R.id.send_invoice_button));
            assertEquals("Success: Your invoice has been sent to your registered email id.", dialogText(dialog()));
            assertTrue(server.outbox().get(server.outbox().size() - 1).contains("Invoice ORD00001"));
        } finally {
            // The handler is removed in finally, so it does not keep collecting after this test
            // even when an assertion fails.
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(requests);
        }
    }

    @Test
    public void dashboardShowsConsumptionUpcomingOrdersAndPredictionsAndLeadsToTracking() throws Exception {
        logIn();
        String label = label(placeOrder(101, 1000));
        placeOrder(102, 500);
        // The expected figures come from the server's own dashboard reply, so the check does not
        // depend on the data's values.
        DashBoardEntity figures = api().getDashBoardData().execute().body().getDashBoardEntity();
        NewHomeActivity home = start(NewHomeActivity.class, null);
        click(home.findViewById(R.id.bottom_dashboard));
        View dash = tab(home, "fragment_dashboard");
        await("dashboard", () -> dash.findViewById(R.id.dashBoard_sv).isShown());
        assertEquals(figures.getConsumptionDataEntity().getAvgDailyConsumption() + " " + figures.getConsumptionDataEntity().getAvgWeeklyConsumption()
                        + " " + figures.getConsumptionDataEntity().getAvgMonthlyConsumption(),
                text(dash, R.id.daily_avg_consumption_tv) + " " + text(dash, R.id.weekly_consumption_tv) + " " + text(dash, R.id.monthly_consumption_tv));
        RecyclerView upcoming = dash.findViewById(R.id.dashboard_upcoming_order_rv), predictor = dash.findViewById(R.id.order_predictor_rv);
        // Two upcoming orders are listed. Row 1 is the order placed first, on Site Tank A for 1000
        // litres.
        assertEquals(2, upcoming.getAdapter().getItemCount());
        View row = upcoming.getChildAt(1);
        assertEquals("Site Tank A, 1000 Ltr, Placed, Today", String.join(", ", text(row, R.id.asset_name_tv), text(row, R.id.order_qty_tv),
                text(row, R.id.order_status_tv), text(row, R.id.order_day_tv)));
        OrderPredictorEntity next = figures.getOrderPredictorEntity().get(0);
        View p = predictor.getChildAt(0);
        assertEquals(next.getAssetName() + " " + next.getDaysToGo() + " " + next.getNextOrderQuantity() + " " + next.getNextOrderDate(),
                String.join(" ", text(p, R.id.asset_name_tv), text(p, R.id.days_to_go_order_tv), text(p, R.id.next_order_qty_tv), text(p, R.id.next_order_date_tv)));
        // View all opens the history tab on pager page 1.
        click(dash.findViewById(R.id.view_all_upcoming_order_tv));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_order_history").isVisible());
        assertEquals(1, ((ViewPager) tab(home, "fragment_order_history").findViewById(R.id.viewpager)).getCurrentItem());
        click(home.findViewById(R.id.bottom_dashboard));
        // Tracking from the row must open the upcoming page showing that row's order.
        click(row.findViewById(R.id.track_location_tv));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_order_history").isVisible());
        View up = historyPage(home, FragmentUpcomingOrderHistory.class);
        await("tracked order", () -> text(up, R.id.txt_order_id).equals(label));
    }

    @Test
    public void trackOrderOnTheDashboardShowsTheTappedOrderOnTheFirstVisit() throws Exception {
        logIn();
        int older = placeOrder(101, 1000);
        placeOrder(102, 500);
        NewHomeActivity home = start(NewHomeActivity.class, null);
        click(home.findViewById(R.id.bottom_dashboard));
        RecyclerView upcoming = tab(home, "fragment_dashboard").findViewById(R.id.dashboard_upcoming_order_rv);
        // Waits until both upcoming rows exist, so that the row at index 1 is the older order.
        await("upcoming orders", () -> upcoming.getChildCount() == 2);
        click(upcoming.getChildAt(1).findViewById(R.id.track_location_tv));
        View up = historyPage(home, FragmentUpcomingOrderHistory.class);
        String label = label(older);
        await("tracked order", () -> text(up, R.id.txt_order_id).equals(label));
        // After everything pending has run, the page must still show the tapped order and not the
        // newest. Common.orderId must hold the tapped order's id.
        settle();
        assertEquals(label, text(up, R.id.txt_order_id));
        assertEquals(older, Common.orderId);
    }

    @Test
    public void orderTabSwitchesToThePumpListWhichListsAndSearchesAndBackReturnsToTheMap() throws Exception {
        logIn();
        NewHomeActivity home = start(NewHomeActivity.class, null);
        View host = tab(home, "fragment_order");
        RecyclerView list = host.findViewById(R.id.pump_list_rv);
        // The order tab starts in map mode, with the refueller list hidden.
        assertFalse(list.isShown());
        assertTrue(host.findViewById(R.id.mapView).isShown());
        click(host.findViewById(R.id.pump_list_btn));
        await("refuellers", () -> list.isShown() && list.getChildCount() > 0);
        // The list holds one row per refueller that the tracker-location reply returns for this
        // customer.
        assertEquals(api().getTrackerLocation(Common.customer.getUserId()).execute().body().getTracker().size(), list.getAdapter().getItemCount());
        ((androidx.appcompat.widget.SearchView) host.findViewById(R.id.pump_search_view)).setQuery("sai krupa", false);
        // The search query narrows the list to the single matching refueller.
        await("search", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("MH 12 RF 1002", text(list.getChildAt(0), R.id.brand_name_tv));
        click(host.findViewById(R.id.map_view_btn));
        assertFalse(list.isShown());
        assertTrue(host.findViewById(R.id.mapView).isShown());
        // List mode is left open while switching to settings. Back must return to the order tab
        // showing the map, not the list.
        click(host.findViewById(R.id.pump_list_btn));
        click(home.findViewById(R.id.bottom_nav_settings));
        home.onBackPressed();
        idle();
        assertTrue(host.isShown());
        assertFalse(list.isShown());
        assertTrue(host.findViewById(R.id.mapView).isShown());
    }

    @Test
    public void pastOrderRowReusedForAChequeOrderShowsTheChequeAndBankRows() throws Exception {
        logIn();
        NewHomeActivity home = start(NewHomeActivity.class, null);
        click(home.findViewById(R.id.bottom_nav_history));
        RecyclerView list = historyPage(home, FragmentPastOrderHistory.class).findViewById(R.id.past_order_rv);
        await("first page", () -> list.getChildCount() > 0);
        PastOrderHistoryAdapter adapter = (PastOrderHistoryAdapter) list.getAdapter();
        adapter.setAddtionalData(new DummyModeData().orderHistoryEntityList); // paid by cheque, with an IFSC code
        idle();
        PastOrderHistoryAdapter.ViewHolder row = (PastOrderHistoryAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(0));
        // Rebinds the view holder already showing the first row to position getItemCount() - 2,
        // the last order, since the final position holds the loading row. This checks that a
        // reused row updates its cheque and bank fields.
        adapter.onBindViewHolder(row, adapter.getItemCount() - 2);
        click(row.itemView.findViewById(R.id.arrow_button)); // VIEW MORE
        // After VIEW MORE, the cheque number and IFSC code rows must both be filled and shown.
        assertEquals("1232 IFSC324234", text(row.itemView, R.id.txt_cheque_no) + " " + text(row.itemView, R.id.txt_ifsc_code));
        assertTrue(row.itemView.findViewById(R.id.txt_cheque_no).isShown() && row.itemView.findViewById(R.id.txt_ifsc_code).isShown());
    }

    @Test
    public void summaryAndPlacingCarryOnWhileTheAppIsInTheBackground() throws Exception {
        logIn();
        // Builds the order summary for asset 101 with vehicle 1, without running its lifecycle
        // yet.
        var summary = org.robolectric.Robolectric.buildActivity(PlaceOrder2.class, OrderRulesTest.orderIntent(PlaceOrder2.class, 101).putExtra("vehicle_id", 1));
        synchronized (server) { // the server answers only once its lock is free, after the screen has gone to the background
            summary.setup().pause().stop();
        }
        // The reply arrives while the screen is stopped. After restart and resume, the amounts
        // must be shown and the progress overlay must be gone.
        settle();
        summary.restart().resume();
        await("amounts", () -> text(summary.get(), R.id.total_payable_amount_tv).startsWith("INR"));
        assertFalse(summary.get().findViewById(R.id.progressBarLayout).isShown());
        var complete = org.robolectric.Robolectric.buildActivity(CompleteOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CompleteOrderActivity.class).putExtra("paymentMode", "cash").putExtra("quantity", "1000").putExtra("order_id", summary.get().orderId));
        synchronized (server) {
            complete.setup().pause().stop();
        }
        settle();
        complete.restart().resume();
        await("order placed", () -> complete.get().findViewById(R.id.layout_animation).isShown());
        // Both controllers are destroyed so that neither screen stays alive after the test.
        complete.pause().stop().destroy();
        summary.pause().stop().destroy();
    }

    @Test
    public void placingWithARevokedTokenShowsTheError() throws Exception {
        logIn();
        int id = api().getCalculation(1000, Common.customer.getUserId(), 101, "Diesel", TODAY, 1).execute().body().getCalculationEntity().getOrderId();
        storeToken("revoked"); // 401, and no refresh
        CompleteOrderActivity complete = start(CompleteOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompleteOrderActivity.class)
                .putExtra("paymentMode", "cash").putExtra("quantity", "1000").putExtra("order_id", id));
        // The wait ends when the progress layout hides. The toast must then show the generic error
        // message.
        await("answer", () -> !complete.findViewById(R.id.layout_progress).isShown());
        assertEquals(complete.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }

    /** The app's client answers a path (from "v4/") put in the returned map with 200 and its JSON, not asking the server. */
    static Map<String, String> fakeReplies() {
        // The map may be read from the client's call threads while the test thread changes it, so
        // a ConcurrentHashMap is used.
        Map<String, String> fake = new ConcurrentHashMap<>();
        Retrofit r = RetrofitInstance.getInstance().getRetrofitInstance(true);
        RetrofitInstance.getInstance().cRetrofitInstance = r.newBuilder().client(((OkHttpClient) r.callFactory()).newBuilder().addInterceptor(chain -> {
            // The key starts at the "v4/" segment, so a path such as /x/v4/customer/dashboard
            // looks up "v4/customer/dashboard". A path without a map entry goes on to the real
            // server.
            String path = chain.request().url().encodedPath(), json = fake.get(path.substring(path.indexOf("/v4/") + 1));
            return json == null ? chain.proceed(chain.request()) : new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(MediaType.get("application/json"), json)).build();
        }).build()).build();
        return fake;
    }

    @Test
    public void dashboardAndPumpListEndTheirLoadingWhenASuccessCarriesNoData() throws Exception {
        logIn();
        Map<String, String> fake = fakeReplies();
        // Both endpoints answer success with a null result.
        fake.put("v4/customer/dashboard", "{\"result\":null}");
        fake.put("v4/customer/get_refueller_for_customer_assets", "{\"result\":null}");
        NewHomeActivity home = start(NewHomeActivity.class, null);
        awaitReplies();
        // The map is cleared once those replies are in, so later requests reach the server again.
        fake.clear();
        click(home.findViewById(R.id.bottom_dashboard));
        View dash = tab(home, "fragment_dashboard");
        assertFalse(dash.findViewById(R.id.progress_bar).isShown());
        assertEquals("No Data Found", text(dash, R.id.no_data_found_tv));
        click(home.findViewById(R.id.bottom_nav_order));
        View host = tab(home, "fragment_order");
        click(host.findViewById(R.id.pump_list_btn));
        assertFalse(host.findViewById(R.id.lnr_layout_progress).isShown());
        assertTrue(host.findViewById(R.id.no_data_found_tv).isShown());
        ((SwipeRefreshLayout) host.findViewById(R.id.pump_list_refresh_rl)).setRefreshing(true);
        ((FragmentPumpList) home.getSupportFragmentManager().findFragmentByTag("fragment_order").getChildFragmentManager()
                .findFragmentByTag("fragment_pump_list")).getPumpListData();
        // After a manual refresh against the real server, the list fills and the no-data text
        // hides.
        RecyclerView list = host.findViewById(R.id.pump_list_rv);
        await("refuellers", () -> list.getChildCount() > 0);
        assertFalse(host.findViewById(R.id.no_data_found_tv).isShown());
    }

    @Test
    public void orderTabRefreshTimerIsReplacedNotAddedOnEachResume() throws Exception {
        logIn();
        ActivityController<NewHomeActivity> c = Robolectric.buildActivity(NewHomeActivity.class).create().start();
        idle();
        // refreshOrderStatus is private, so it is read by reflection from the inner order
        // fragment. That fragment sits under the same tag inside the outer fragment's child
        // manager.
        Field timer = FragmentOrder.class.getDeclaredField("refreshOrderStatus");
        timer.setAccessible(true);
        Object order = c.get().getSupportFragmentManager().findFragmentByTag("fragment_order").getChildFragmentManager().findFragmentByTag("fragment_order");
        // Keeps the timer that exists after start and the one that exists after the first resume.
        List<Timer> timers = new ArrayList<>(Collections.singletonList((Timer) timer.get(order)));
        c.resume().visible();
        timers.add((Timer) timer.get(order));
        c.pause().resume();
        // Timer.schedule throws IllegalStateException on a cancelled timer. Every timer collected
        // earlier must therefore have been cancelled by the later pause and resume.
        for (Timer t : timers) {
            assertThrows(IllegalStateException.class, () -> t.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000));
        }
        c.pause().stop().destroy();
    }

    @Test
    public void leavingHomeWhileTheOrderHistoryLoadsDropsItsReply() throws Exception {
        logIn();
        RecyclerView list;
        synchronized (server) { // the server answers once the home screen is gone
            ActivityController<NewHomeActivity> c = Robolectric.buildActivity(NewHomeActivity.class).setup();
            click(c.get().findViewById(R.id.bottom_nav_history));
            list = c.get().findViewById(R.id.past_order_rv);
            c.pause().stop().destroy();
        }
        // Once the delayed replies are in, the list of the destroyed screen must never have
        // received an adapter.
        awaitReplies();
        assertNull(list.getAdapter());
    }

    @Test
    public void aDispatchedOrderShownBeforeTheActiveOrderIsKnownOpensWithoutCrashing() throws Exception {
        logIn();
        int id = placeOrder(101, 1000);
        // The server moves the order to status 6 before the home screen starts, so the history tab
        // meets the dispatched state first.
        server.advanceOrder(id, 6);
        NewHomeActivity home;
        synchronized (server) { // the history tab opens before any reply
            home = start(NewHomeActivity.class, null);
            click(home.findViewById(R.id.bottom_nav_history));
        }
        View up = historyPage(home, FragmentUpcomingOrderHistory.class);
        // The page must still reach the dispatched view, showing the vehicle number, without the
        // activity failing.
        await("dispatched", () -> text(up, R.id.txt_vehicle_no).equals("MH 12 RF 1001"));
    }
}
