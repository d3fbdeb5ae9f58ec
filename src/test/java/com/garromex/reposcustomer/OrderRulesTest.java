/*
 * Robolectric tests for the rules of the customer order flow, run against a test server through
 * the helpers of OrderTestCase: the quantity and terms checks before ordering, the filtering,
 * searching and sorting of refuellers, the alerts that end an order summary, the payment-detail
 * checks, and the tracking timeline. Each test logs in first, starts one screen with the extras
 * the screen before it would pass (built by orderIntent), drives its views, and asserts toasts,
 * dialogs or the next started intent. Asynchronous loads are awaited with await or awaitReplies,
 * while view events that only need the main looper are drained with idle.
 */
package com.garromex.reposcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.entity.PumpListEntity;
import com.garromex.reposcustomer.fragments.FragmentUpcomingOrderHistory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/** The rules the order jobs rest on: quantity bounds, refueller sorts and filters, payment checks, the tracking timeline. */
public class OrderRulesTest extends OrderTestCase {

    /** The extras a screen of the order flow gets from the one before it, for 1000 L to Site Tank A (or another asset). */
    static Intent orderIntent(Class<?> screen, int assetId) {
        // Each call builds a fresh intent, so callers can chain further extras such as vehicle_id
        // or order_id without touching another test's intent.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("fuel_type", "Diesel").putExtra("quantity", "1000")
                .putExtra("delivery_date", TODAY).putExtra("Uniqid", "From_Order_Activity").putExtra("asset_id", assetId);
    }

    /**
     * Gives the screen's current sorted and filtered list as the tail of each vehicle number from
     * index nine, for example "1003 1001 1002 1004", so one string comparison checks both
     * membership and order; substring(9) needs every vehicle number to have at least nine
     * characters.
     */
    static String pumps(SelectPumpActivity screen) {
        List<String> shown = new ArrayList<>();
        for (PumpListEntity p : screen.sortedPumpListEntities) shown.add(p.getVehicleNo().substring(9));
        return String.join(" ", shown);
    }

    @Test
    public void placeOrderRefusesQuantitiesOutside200To6000AndUnacceptedTerms() throws Exception {
        logIn();
        PlaceOrderActivity order = start(PlaceOrderActivity.class, null);
        String terms = order.getString(R.string.terms_and_conditions);
        // Each row holds a quantity, the terms checkbox state and the expected toast: 199 and 6001
        // lie one past each bound, while 200 and 6000 with terms unchecked reach the terms toast,
        // which shows that both bounds are inclusive.
        String[][] refused = {{"", "true", order.getString(R.string.fill_all_details)}, {"199", "true", "Minimum order quantity is 200 Ltr"},
                {"6001", "true", "Maximum 6000 litres of quantity can be ordered"}, {"200", "false", terms}, {"6000", "false", terms}};
        for (String[] c : refused) {
            type(order, R.id.edtxt_quantity, c[0]);
            ((CheckBox) order.findViewById(R.id.chkbox_terms_condition)).setChecked(Boolean.parseBoolean(c[1]));
            click(order.findViewById(R.id.btn_payment));
            // The quantity is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
            assertNull(c[0], nextStarted(order));
        }
        ((CheckBox) order.findViewById(R.id.chkbox_terms_condition)).setChecked(true);
        // The checkbox stays checked from the previous line, so only the quantity varies here.
        for (String accepted : new String[]{"200", "6000"}) {
            type(order, R.id.edtxt_quantity, accepted);
            click(order.findViewById(R.id.btn_payment));
            Intent next = shadowOf(order).getNextStartedActivity();
            // The screen was started without extras, so asset 101 is the one it chose for itself.
            assertEquals(SelectPumpActivity.class.getName() + " " + accepted + " 101",
                    next.getComponent().getClassName() + " " + next.getStringExtra("quantity") + " " + next.getIntExtra("asset_id", 0));
        }
    }

    @Test
    public void selectPumpFiltersByBrandSearchesAndSortsCheapestAndFastest() throws Exception {
        logIn();
        SelectPumpActivity screen = start(SelectPumpActivity.class, orderIntent(SelectPumpActivity.class, 101));
        // The refueller list arrives asynchronously, so the test waits for all four before
        // checking the order.
        await("refuellers", () -> screen.sortedPumpListEntities.size() == 4);
        assertEquals("1003 1001 1002 1004", pumps(screen)); // nearest first, as the server sends them
        Spinner brands = screen.findViewById(R.id.brand_name_list_spinner);
        // The listener for a spinner selection runs on the looper, so idle must drain it before
        // the list is read; index 0 brings back all four.
        brands.setSelection(1);
        idle();
        assertEquals("1001 1004", pumps(screen)); // BPCL
        brands.setSelection(2);
        idle();
        assertEquals("1003", pumps(screen)); // HPCL
        brands.setSelection(0);
        idle();
        SearchView search = screen.findViewById(R.id.pump_list_search_view);
        search.setQuery("deccan", false);
        // Filtering by text is awaited rather than read at once, and "deccan" matches only 1003.
        await("search", () -> pumps(screen).equals("1003"));
        search.setQuery("", false);
        await("all again", () -> pumps(screen).equals("1003 1001 1002 1004"));
        click(screen.findViewById(R.id.cheapest_btn));
        assertEquals("1002 1004 1001 1003", pumps(screen)); // 89.45, 89.55, 89.62, 89.80 per litre
        click(screen.findViewById(R.id.fastest_btn));
        // Fastest restores the server's own order, so sorting by price does not lose the original
        // sequence.
        assertEquals("1003 1001 1002 1004", pumps(screen));
        click(screen.findViewById(R.id.cheapest_btn));
        RecyclerView list = screen.findViewById(R.id.select_pump_list_rv);
        // After sorting by cheapest the first row is 1002, which arrives at the summary as
        // vehicle_id 2 with Uniqid passed through unchanged.
        click(list.getChildAt(0));
        click(screen.findViewById(R.id.select_pump_btn));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlaceOrder2.class.getName() + " 2 From_Order_Activity",
                next.getComponent().getClassName() + " " + next.getIntExtra("vehicle_id", 0) + " " + next.getStringExtra("Uniqid"));
    }

    @Test
    public void selectPumpSaysWhenNoRefuellerServesTheArea() throws Exception {
        logIn();
        // Moves asset 103 to new coordinates before the screen starts, which leads the screen to
        // report that no refueller serves the area.
        api().updateAssetAddress("Nashik Road", "103", String.valueOf(Common.customer.getUserId()), "19.9975", "73.7898", "Nashik Road").execute();
        SelectPumpActivity screen = start(SelectPumpActivity.class, orderIntent(SelectPumpActivity.class, 103));
        AlertDialog d = dialog();
        assertEquals("Soon we will be able to serve you: Our services are yet to begin in your chosen area.", dialogText(d));
        answer(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderSummaryAlertsAndClosesWhenTheOrderCannotProceed() throws Exception {
        logIn();
        // An order already placed for asset 101 is what makes the summary refuse a second one.
        placeOrder(101, 1000);
        PlaceOrder2 summary = start(PlaceOrder2.class, orderIntent(PlaceOrder2.class, 101).putExtra("vehicle_id", 1));
        AlertDialog d = dialog();
        assertEquals("Order cannot be placed: Order ORD00005 for Site Tank A is still in progress.", dialogText(d));
        answer(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(summary.isFinishing());
        // Dismissing the alert closes the summary and opens nothing else.
        assertNull(nextStarted(summary));
    }

    @Test
    public void orderSummaryThatTimesOutShowsTheError() throws Exception {
        logIn();
        failRequests(new SocketTimeoutException()); // a timeout has no message
        PlaceOrder2 summary = start(PlaceOrder2.class, orderIntent(PlaceOrder2.class, 101).putExtra("vehicle_id", 1));
        // Lets the failed call reach its callback, which falls back to the generic error_message
        // text, before the toast is read.
        awaitReplies();
        assertEquals(summary.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentModesCheckTheirDetailsBeforeConfirming() throws Exception {
        logIn();
        // Requesting a calculation yields the order id that the payment screen passes on to
        // CompleteOrderActivity.
        int id = api().getCalculation(1000, Common.customer.getUserId(), 101, "Diesel", TODAY, 1).execute().body().getCalculationEntity().getOrderId();
        PaymentOptionActivity payment = start(PaymentOptionActivity.class, orderIntent(PaymentOptionActivity.class, 101).putExtra("order_id", id));
        String missing = payment.getString(R.string.fill_all_details);
        // The cheque has a number and an IFSC code but no amount, which is enough for the
        // missing-details toast.
        click(payment.findViewById(R.id.lnr_layout_cheque));
        type(payment, R.id.edtxt_cheque_no, "004512");
        type(payment, R.id.edtxt_ifsc_code, "HDFC0000123");
        click(payment.findViewById(R.id.btn_payment));
        assertEquals(missing, ShadowToast.getTextOfLatestToast()); // no cheque amount
        click(payment.findViewById(R.id.lnr_layout_internet_banking));
        click(payment.findViewById(R.id.btn_payment));
        assertEquals(missing, ShadowToast.getTextOfLatestToast()); // no transaction id
        // Neither incomplete mode got as far as the confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String[][] modes = {{"lnr_layout_internet_banking", "internet_banking"}, {"lnr_layout_cheque", "cheque"}, {"lnr_layout_cash", "cash"}};
        // Both fields are filled before the loop, and the cheque keeps its earlier number and IFSC
        // code, so every mode is complete.
        type(payment, R.id.edtxt_internet_banking, "UTR20260001");
        type(payment, R.id.edtxt_cheque_amount, "89620");
        for (String[] mode : modes) {
            // The view id is looked up from its name at runtime so that one table row can drive
            // each mode.
            click(payment.findViewById(payment.getResources().getIdentifier(mode[0], "id", payment.getPackageName())));
            click(payment.findViewById(R.id.btn_payment));
            AlertDialog confirm = dialog();
            assertEquals("Confirmation: Are you sure to Place this Order?", dialogText(confirm));
            // Answering no must start nothing; the button is then pressed again and answered yes.
            answer(confirm, AlertDialog.BUTTON_NEGATIVE);
            assertNull(nextStarted(payment));
            click(payment.findViewById(R.id.btn_payment));
            answer(dialog(), AlertDialog.BUTTON_POSITIVE);
            Intent next = shadowOf(payment).getNextStartedActivity();
            assertEquals(CompleteOrderActivity.class.getName() + " " + mode[1] + " " + id,
                    next.getComponent().getClassName() + " " + next.getStringExtra("paymentMode") + " " + next.getIntExtra("order_id", 0));
        }
    }

    @Test
    public void trackingMarksTheStepsEachStatusHasReached() throws Exception {
        logIn();
        int id = placeOrder(101, 1000);
        NewHomeActivity home = start(NewHomeActivity.class, null);
        View orderTab = home.getSupportFragmentManager().findFragmentByTag("fragment_order").getView();
        await("active order", () -> orderTab.findViewById(R.id.go_to_my_orders).isShown());
        click(orderTab.findViewById(R.id.go_to_my_orders));
        // The upcoming-orders page holds the timeline and the status button.
        View up = OrderJobsTest.historyPage(home, FragmentUpcomingOrderHistory.class);
        await("placed", () -> state(up).equals("GWWWWW cancel"));
        settle();
        // Pairs a server status with the state it should show: 9 reaches the second step, 2 the
        // third, and 6 the fourth, where cancelling stops being offered; 5 reaches the fifth, and
        // 7 keeps the fifth step but shows the paused message.
        Object[][] steps = {{9, "GGWWWW cancel"}, {2, "GGGWWW cancel"}, {6, "GGGGWW"}, {5, "GGGGGW"}, {7, "GGGGGW paused"}};
        for (Object[] step : steps) {
            server.advanceOrder(id, (int) step[0]);
            // The timeline changes only when this button fetches the status again.
            click(up.findViewById(R.id.btn_check_order_status));
            await("status " + step[0], () -> state(up).equals(step[1]));
        }
        // Delivering the full 1000 litres marks all six steps and sends the customer to the home
        // screen.
        server.deliverOrder(id, 1000);
        click(up.findViewById(R.id.btn_check_order_status));
        await("delivered", () -> timeline(up).equals("GGGGGG"));
        assertEquals(NewHomeActivity.class.getName(), nextStarted(home)); // a delivered order leads home
    }

    /** The timeline, and whether the order may be cancelled or carries the paused message. */
    private static String state(View up) {
        // For example, status 7 gives "GGGGGW paused", and an order that may still be cancelled
        // gives "GGWWWW cancel".
        return timeline(up) + (up.findViewById(R.id.btn_cancel_order).isShown() ? " cancel" : "")
                + (up.findViewById(R.id.message_ll).isShown() ? " paused" : "");
    }

    @Test
    public void selectPumpMarksOnlyTheLastPickAfterASearch() throws Exception {
        logIn();
        SelectPumpActivity screen = start(SelectPumpActivity.class, orderIntent(SelectPumpActivity.class, 101));
        RecyclerView list = screen.findViewById(R.id.select_pump_list_rv);
        await("rows", () -> list.getChildCount() > 0);
        // With the server's order unchanged, the first row is 1003.
        click(list.getChildAt(0)); // 1003
        SearchView search = screen.findViewById(R.id.pump_list_search_view);
        search.setQuery("balaji", false);
        // A search for "balaji" leaves 1001 alone at the top, and the brand label ends with that
        // vehicle tail.
        await("search", () -> text(list.getChildAt(0), R.id.brand_name_tv).endsWith("1001"));
        click(list.getChildAt(0));
        search.setQuery("", false);
        await("all again", () -> text(list.getChildAt(0), R.id.brand_name_tv).endsWith("1003"));
        // Once the search is cleared, 1003 is back first but no longer marked, because only the
        // pick made after the search stays selected.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.pump_select_green_view).getVisibility());
    }
}
