package com.garromex.reposcustomer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garromex.reposcustomer.entity.Customer;
import com.garromex.reposcustomer.fragments.FragmentOrderHistory;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.utils.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's tests: points the app at the backend replacement (one server per test JVM,
 * back at its seed data for each test) and clears the state the app keeps in statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;

    @Before
    public void resetAppAndServer() throws Exception {
        // On a device Retrofit hands replies to the main looper, as the screens expect; it chooses
        // that once per class loader, when java.vm.name is "Dalvik", which a JVM's is not.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Loading the class here fixes its platform choice for the rest of this class loader, so
        // the property can be put back at once.
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        // A device lists the app's own task, which TokenAuthenticator reads on every 401.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(new ActivityManager.RunningTaskInfo()));
        // One server is shared across tests; reset() returns it to the seed data so no test sees
        // another's writes.
        server = BackendServer.shared();
        server.reset();
        // Every client built after this, including the one failRequests builds, uses this base
        // URL.
        Constant.url = server.url();
        // RetrofitInstance keeps its first context and client; each test has a new Application.
        Field instance = RetrofitInstance.class.getDeclaredField("retrofitInstance");
        instance.setAccessible(true);
        // The field is static, so it is set with a null target; the next getInstance() then starts
        // from nothing.
        instance.set(null, null);
        RetrofitInstance.cContext = null;
        RetrofitInstance.retrofitInterfaceHolder = null;
        // These statics outlive each test in the same JVM, so each is put back to its starting
        // value.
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
        Common.assetPosition = 0;
        Common.orderId = 0;
        FragmentOrderHistory.selectedTab = "";
    }

    protected RetrofitInterface api() {
        // Set on every call, since the reset above clears it and no screen may have set it yet.
        RetrofitInstance.cContext = RuntimeEnvironment.getApplication();
        return RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class);
    }

    /** The server's view of customer1, through the app's validateLogin. */
    protected Customer serverCustomer() throws IOException {
        // Retrofit gives a null body on a non-2xx reply, so a refused login fails here with a
        // NullPointerException.
        return api().validateLogin().execute().body().getCustomer();
    }

    /** The bearer token the app keeps and sends. */
    protected static String storedToken() {
        // Mode 0 is MODE_PRIVATE; the file and key names must match the ones the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("auth_token", 0).getString("auth_token", null);
    }

    /** Stores the token the app sends; the server answers "revoked" with 401 and refuses to refresh it. */
    protected static void storeToken(String token) {
        // commit() writes synchronously, so the very next request already carries this token.
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_token", 0).edit().putString("auth_token", token).commit();
    }

    /** Logs customer1 in as the app keeps a session: token and user id in prefs, Common.customer from validateLogin. */
    protected void logIn() throws IOException {
        storeToken(server.issueToken("customer1"));
        Common.customer = serverCustomer();
        // Stored after validateLogin, so the id is the one the server returned.
        RuntimeEnvironment.getApplication().getSharedPreferences("userId", 0).edit()
                .putInt("userId", Common.customer.getUserId()).commit();
    }

    /** From now on every request the app sends fails with this, as the network would. */
    protected static void failRequests(IOException failure) {
        RetrofitInstance.cContext = RuntimeEnvironment.getApplication();
        // The interceptor throws before any connection is made, so each call's onFailure gets
        // exactly this exception.
        RetrofitInstance.getInstance().cRetrofitInstance = new Retrofit.Builder().baseUrl(Constant.url)
                .client(new OkHttpClient.Builder().addInterceptor(chain -> { throw failure; }).build())
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /** Waits until every request the app has sent is answered and its reply handled. */
    protected static void awaitReplies() {
        // Only calls on the current client's dispatcher are counted; call failRequests before
        // this, not after.
        Dispatcher calls = ((OkHttpClient) RetrofitInstance.getInstance().cRetrofitInstance.callFactory()).dispatcher();
        await("replies", () -> calls.runningCallsCount() == 0);
        // Callbacks are posted to the main looper after a call ends, so it runs once more after
        // none is running.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and runs the main looper, which also lets the debounced clicks through again. */
    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper (where Retrofit delivers replies) until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) {
        // 15 s limit; the looper is run before each check, so a condition already met returns
        // without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Reached only when the deadline passed without the condition holding.
        fail("timed out waiting for " + what);
    }
}
