package com.garromex.reposcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Starts the order screens as the app joins them and ends them after each test, so no refresh timer outlives it. */
public abstract class OrderTestCase extends AppTestCase {
    /**
     * Formatted once when the class loads, as a two-digit day and month and a four-digit year, the
     * form the quote call takes.
     */
    static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void endStarted() {
        // Ends screens in reverse start order, so the one started last (on top) goes first, as the
        // system would unwind them.
        for (int i = started.size() - 1; i >= 0; i--) {
            // A screen the app already finished can throw when ended again; that one is skipped so
            // the ones below still end.
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already ended by the app
            }
        }
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the screen the activity asked for, checking it is the expected one. */
    <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so a second follow from the same
        // screen checks the next one it started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    static String nextStarted(Activity a) {
        // Peeking leaves the intent queued for a later follow; null when the screen started
        // nothing.
        Intent intent = shadowOf(a).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps a view that must be on screen. */
    protected static void click(View v) {
        assertTrue(v.isShown());
        v.performClick();
        idle();
    }

    /** Lets the replies still on their way arrive (the server is local and answers within milliseconds). */
    static void settle() throws InterruptedException {
        // Ten rounds of 30 ms allow about 300 ms for replies, running queued main-thread work
        // after each wait.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    static AlertDialog dialog() {
        await("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogText(AlertDialog d) {
        return shadowOf(d).getTitle() + ": " + ((TextView) d.findViewById(android.R.id.message)).getText();
    }

    static void answer(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle();
    }

    /** Quotes and places an order on the server, as the order screens would, from refueller 1. */
    int placeOrder(int assetId, int litres) throws Exception {
        int id = api().getCalculation(litres, Common.customer.getUserId(), assetId, "Diesel", TODAY, 1).execute()
                .body().getCalculationEntity().getOrderId();
        assertEquals(200, api().sendOrderRequest(id, "cash", null, null, null, null).execute().code());
        return id;
    }

    static GoogleMap map(View root) {
        // A one-element array lets the callback store the map; it stays null if idle() does not
        // run the callback.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) root.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /** "title@lat,lon" of each marker, in the order they were added. */
    static List<String> markers(GoogleMap map) {
        List<String> list = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            list.add(m.getTitle() + "@" + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        return list;
    }

    /** The tracking timeline from placed to delivered, G for a step reached (green) and W for one not reached. */
    static String timeline(View upcoming) {
        StringBuilder steps = new StringBuilder();
        for (int id : new int[]{R.id.timeline_order_placed, R.id.timeline_order_confirmed, R.id.timeline_order_assigned,
                R.id.timeline_order_dispatched, R.id.timeline_order_dispensed, R.id.timeline_order_delivered}) {
            int color = (int) field(upcoming.findViewById(id), "markerColor");
            // 0xFF00B250 is opaque green and 0xFFFFFFFF opaque white; any other colour gives '?',
            // so an unexpected state shows up instead of being read as one of the two.
            steps.append(color == 0xFF00B250 ? 'G' : color == 0xFFFFFFFF ? 'W' : '?');
        }
        return steps.toString();
    }

    /** Route segments drawn on the map. */
    static int polygons(GoogleMap map) {
        return ((List<?>) field(map, "polygons")).size();
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion rather than a checked exception every
            // caller would have to declare.
            throw new AssertionError(e);
        }
    }
}
