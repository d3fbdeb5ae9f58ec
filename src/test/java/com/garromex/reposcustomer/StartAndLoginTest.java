/*
 * Covers the ways into the app with Robolectric. Without a stored token the splash leads through
 * onboarding to the chooser; with one it reaches home. Login, forgot password and demo mode are
 * driven from their own screens against the inherited test backend. Each screen is built directly,
 * and where it goes is checked from the intent it queued, read by next, which leaves that intent
 * queued. Several tests check the signed-in customer in Common once home is reached.
 */
package com.garromex.reposcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

/** The way into the app: splash, onboarding, the chooser, login and the demo. */
public class StartAndLoginTest extends AppTestCase {

    /**
     * Peeks, leaving the intent queued, so await can call this repeatedly and the assertion after
     * it reads the same intent; null while nothing was started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startWithoutTokenShowsOnboardingThenTheChooser() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no token the splash opens onboarding at once, with no waiting.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), intent.getComponent().getClassName());
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        // Four taps page through onboarding without leaving it; the fifth opens the chooser.
        for (int page = 0; page < 4; page++) {
            click(onboarding, R.id.onboarding_next_btn);
        }
        assertNull(next(onboarding));
        click(onboarding, R.id.onboarding_next_btn);
        assertEquals(LoginSignupActivity.class.getName(), next(onboarding));
    }

    @Test
    public void startWithTokenReachesHomeWithTheCustomer() {
        // A token the server issued for the seed user, stored as if left by an earlier login.
        String token = server.issueToken(BackendServer.SEED_USERNAME);
        storeToken(token);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("home", () -> next(splash) != null);
        assertEquals(NewHomeActivity.class.getName(), next(splash));
        assertEquals(BackendServer.SEED_USERNAME, Common.customer.getUsername());
        // The customer's userId is also saved in the userId preferences.
        assertEquals(Common.customer.getUserId(), splash.getSharedPreferences("userId", 0).getInt("userId", 0));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordThenReachesHome() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_submit_btn);
        // Empty fields are refused before any request.
        assertEquals(login.getString(R.string.fill_all_details), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edtxt_login_username)).setText(BackendServer.SEED_USERNAME);
        ((EditText) login.findViewById(R.id.edtxt_login_password)).setText("wrong-password");
        click(login, R.id.login_submit_btn);
        // A wrong password shows the server's message and opens nothing.
        await("error", () -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(login));
        ((EditText) login.findViewById(R.id.edtxt_login_password)).setText(BackendServer.SEED_PASSWORD);
        click(login, R.id.login_submit_btn);
        await("home", () -> next(login) != null);
        assertEquals(NewHomeActivity.class.getName(), next(login));
        assertEquals(BackendServer.SEED_USERNAME, Common.customer.getUsername());
    }

    @Test
    public void forgotPasswordShowsTheAnswer() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtxt_login_username)).setText(BackendServer.SEED_USERNAME);
        // Forgot password uses the typed username; the answer comes in an alert.
        click(login, R.id.forgot_password_tv);
        await("answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("A temporary password has been sent"));
    }

    @Test
    public void demoReachesHomeOnDemoData() {
        Activity chooser = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        click(chooser, R.id.demo_btn);
        // Demo mode is set at the tap, with the dummy customer, and home is queued without waiting
        // for any reply.
        assertTrue(Common.isDemoEnvironment);
        assertEquals(Common.dummyModeData.customer, Common.customer);
        assertEquals(NewHomeActivity.class.getName(), next(chooser));
    }

    @Test
    public void onboardingPagesKeepTheirImagesWhenTheScreenIsRecreated() {
        ActivityController<OnboardingActivity> c = Robolectric.buildActivity(OnboardingActivity.class).setup();
        click(c.get(), R.id.onboarding_next_btn);
        click(c.get(), R.id.onboarding_next_btn); // pages 2 to 4 are made
        // recreate destroys and rebuilds the activity, and the fragment manager restores the page
        // fragments.
        c.recreate();
        Set<Integer> images = new HashSet<>();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            images.add(shadowOf(((ImageView) f.getView().findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
        }
        // A set, so fragment order is ignored; each restored page must still show its own image.
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.vp2, R.drawable.vp3, R.drawable.vp4)), images);
    }
}
