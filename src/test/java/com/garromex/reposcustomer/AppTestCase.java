package com.garromex.reposcustomer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.utils.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the app's tests: points the app at the backend replacement (one server per test JVM,
 * back at its seed data for each test) and clears the state the app keeps in statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    @Before
    public void resetAppAndServer() throws Exception {
        server = BackendServer.shared();
        server.reset();
        Constant.url = server.url();
        // RetrofitInstance keeps its first context and client; each test has a new Application.
        Field instance = RetrofitInstance.class.getDeclaredField("retrofitInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        RetrofitInstance.cContext = null;
        RetrofitInstance.retrofitInterfaceHolder = null;
        Common.customer = null;
        Common.activity = null;
        Common.asset = null;
        Common.activeOrder = null;
        Common.placeOrderEntity = null;
        Common.isDemoEnvironment = false;
        Common.dummyModeData = null;
        Common.isNewAssetAdded = false;
        Common.isAssetEdited = false;
        Common.addMultiAssetEntity = null;
        Common.multiAssetEntityArrayList = null;
    }

    /** Runs the main looper (where Retrofit delivers replies) until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
