package com.garromex.reposcustomer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garromex.reposcustomer.entity.Customer;
import com.garromex.reposcustomer.entity.CustomerBaseEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The launcher: with a stored token it signs the customer in and opens home; without one, or when
 * the token no longer signs in, it shows the onboarding pages.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Common.activity = this;

        // The preferences file and the key are both "auth_token"; a token that was never stored
        // reads as null.
        String authToken = getSharedPreferences("auth_token", MODE_PRIVATE).getString("auth_token", null);
        // A null or empty token means no session, and no request is made.
        if (authToken == null || authToken.isEmpty()) {
            startOnboardingActivity();
            return;
        }
        // Any failure takes the same onboarding path as a missing token.
        validateLogin(this, new Runnable() {
            @Override
            public void run() {
                startOnboardingActivity();
            }
        });
    }

    private void startOnboardingActivity() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        intent.putExtra("Uniqid", "From_Splash_Activity");
        startActivity(intent);
        // The splash closes, so Back from onboarding does not return to it.
        finish();
    }

    /**
     * Loads the customer of the stored token into Common.customer, stores its id for the screens
     * that read "userId" and opens home in place of every screen of the task; onFailure runs when
     * the token does not sign in or the request fails.
     */
    static void validateLogin(final Activity activity, final Runnable onFailure) {
        // Static and package-visible, so another screen can run the same sign-in with itself as
        // the activity.
        RetrofitInterface retrofitInterface = RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<CustomerBaseEntity> call = retrofitInterface.validateLogin();
        new RetrofitRequest<CustomerBaseEntity>(activity.getApplicationContext(), 1).retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                // A non-200 reply and a 200 reply without a customer both count as failure.
                Customer customer = response.code() == 200 ? ((CustomerBaseEntity) response.body()).getCustomer() : null;
                if (customer == null) {
                    // This activity is not finished here; the onFailure the caller passes decides
                    // what follows.
                    onFailure.run();
                    return null;
                }
                // Common.customer is set before home starts, because home reads it.
                Common.customer = customer;
                // A real account leaves the demo mode that a demo logout keeps set.
                Common.isDemoEnvironment = false;
                // The preferences file and the key are both "userId". apply writes in the
                // background.
                activity.getSharedPreferences("userId", Context.MODE_PRIVATE).edit().putInt("userId", customer.getUserId()).apply();
                activity.startActivity(new Intent(activity, NewHomeActivity.class));
                // The caller and every screen below it in the task close, so Back from home leaves
                // the app.
                activity.finishAffinity();
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onFailure.run();
            }
        });
    }
}
