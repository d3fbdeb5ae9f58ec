// Part of the backend replacement (stubs/backend): stands in for the fuel-delivery REST service
// together with BackendServer; these are the records it keeps in memory.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the backend replacement ({@link BackendServer}) keeps in memory. Plain mutable holders:
 * the server guards them with its own lock, so they need no locking of their own.
 */
final class Model {
    private Model() {
    }

    /** A customer account. The password only checks logins; no reply ever carries it. */
    static final class Customer {
        int id;
        String label, username, password, firstName, lastName, company, mobile, email;
        String address, city, pincode, state, customerType, monthlyConsumption, status = "1";
        double lat, lon;
        boolean sfdScreen = true, dispenseHistory = true;
        String fcmToken;
        boolean smartFd;
        int productId;
    }

    /**
     * A delivery point. Types: 1 smart tank, 2 smart container, 3 barrel without a console, 4 tank
     * with a dispensing unit (SFD).
     */
    static final class Asset {
        int id, customerId, type, trackerId;
        String name, addressVisible, addressGoogle;
        double capacity, lat, lon;
        /** Litres per compartment as the console last reported them; null without a console. */
        double[] levels;
        /** A console that is online streams readings, so its reading is always current. */
        boolean consoleOnline;
        long readingAt;

        boolean hasConsole() {
            return levels != null;
        }

        double level() {
            double sum = 0;
            if (levels != null) {
                for (double l : levels) {
                    sum += l;
                }
            }
            return sum;
        }
    }

    /** A refuelling vehicle, loaded from refuellers.json; position and stock change as it works. */
    static final class Refueller {
        int id;
        String vehicleNo, brand, pumpName, driver, driverMobile, tracker, fuel;
        double lat, lon, heading, rate, density, stock, rating;
        boolean online;
        long positionAt;
    }

    /**
     * A fuel order. Status 0 is a quote from process_order_requirement that place_order has not
     * confirmed yet; then 1 placed, 9 confirmation pending, 2 confirmed, 6 dispatched, 5 or 7
     * dispensing, 3 delivered, 4 cancelled.
     */
    static final class Order {
        int id, customerId, assetId, vehicleId, status;
        String label, fuelType, paymentMode, message = "";
        String chequeNo, ifscCode, chequeAmount, transactionId;
        String otp, completeOtp, leftOtp, otherOtp;
        double quantity, rate, density, base, conv, gst, total, delivered;
        LocalDate deliveryDate;
        long quotedAt, placedAt, confirmedAt, dispatchedAt, deliveredAt, cancelledAt;
        boolean paid;
    }

    /** One change of a console's total level: a refill (to above from) or a dispense. */
    static final class LevelEvent {
        int assetId;
        long start, end;
        double from, to;
    }

    /** A dispense or refill written down by hand (manual dispensing history). */
    static final class ManualEntry {
        int id, customerId, assetId;
        String vehicleNo, person, timestamp;
        double quantity;
        long at;
        boolean refill;
    }

    /** A dispense order on an SFD: status 1 active, 2 completed, 3 cancelled. */
    static final class SfdOrder {
        int id, customerId, assetId, status;
        double quantity;
        String dispensedTo, operator;
        long createdAt, closedAt;
        final List<Txn> txns = new ArrayList<>();

        double dispensed() {
            double sum = 0;
            for (Txn t : txns) {
                sum += t.quantity;
            }
            return sum;
        }
    }

    /** One dispense the SFD's dispensing unit reported against an SFD order. */
    static final class Txn {
        long at;
        double quantity;
    }

    /** A notification shown in the app's notification list. */
    static final class Notice {
        int customerId, orderId;
        String status, text;
        long at;
    }

    /** A bearer token; a stale one (past expiresAt) still refreshes until it is swapped or dropped. */
    static final class Token {
        String value;
        int customerId;
        long expiresAt;
    }

    /** A sign-up in progress, keyed by mobile number, from the OTP request until sign-up ends. */
    static final class Signup {
        String mobile, username, firstName, lastName, otp;
        long sentAt;
        boolean verified;
    }
}
