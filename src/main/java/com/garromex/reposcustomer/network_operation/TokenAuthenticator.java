/*
 * Handles OkHttp authentication challenges by retrying a request with a newer stored token or a
 * freshly refreshed one, and sends the user back to login once refreshing has failed. authenticate
 * reads and writes the token in the "auth_token" preferences and keeps a failure counter across
 * calls, so later 401s take the logout path after a full round of failed refreshes. On that path
 * the screen held in Common.activity decides the outcome: reopen login, go to onboarding, do
 * nothing, or show one session-expired dialog whose button calls sendLogoutRequest. A successful
 * logout clears stored user data and the shared Common fields before startLoginActivity opens the
 * login screen.
 */
package com.garromex.reposcustomer.network_operation;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.LoginActivity;
import com.garromex.reposcustomer.LoginSignupActivity;
import com.garromex.reposcustomer.OnboardingActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.SplashActivity;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;

public class TokenAuthenticator implements Authenticator {
    /**
     * Used only to open the preferences that hold the auth token.
     */
    Context context;
    RetrofitRequest retrofitRequest;
    /**
     * Provides the RetrofitInterface used for token refresh calls.
     */
    RetrofitInterfaceHolder retrofitInterfaceHolder;
    /**
     * These three are set again in sendLogoutRequest each time a logout is sent.
     */
    RetrofitInterface retrofitInterface;
    RetrofitInstance retrofitInstance;
    /**
     * Shared across every call on this instance; the refresh branch below runs only while it is
     * under 3, and a successful refresh sets it back to 0.
     */
    private int count = 0;
    /**
     * Keeps a second session-expired dialog from opening while one is shown; it is cleared when
     * the logout reply or failure dismisses the dialog.
     */
    private boolean isDialogShowing = false;
    public TokenAuthenticator(Context context, RetrofitInterfaceHolder retrofitInterfaceHolder) {
        this.context = context;
        this.retrofitInterfaceHolder = retrofitInterfaceHolder;
    }

    /**
     * Returning a request makes OkHttp retry with it, and returning null hands the error reply to
     * the caller. Because the method is synchronized, concurrent 401s are handled one at a time,
     * which lets the header check below see a token refreshed by an earlier call.
     */
    @androidx.annotation.Nullable
    @Override
    public synchronized Request authenticate( Route route,  final Response response) throws IOException {
        final ActivityManager.RunningTaskInfo foregroundTaskInfo = ((ActivityManager)
                Common.activity.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1).get(0);
         ComponentName topActivity = foregroundTaskInfo.topActivity;
        // Any other status skips all of this and reaches the final return null.
        if (response.code() == 401) {
            // Starting from 0, four failed refreshes leave count at 4, so the next 401 goes to the
            // else branch; only a successful refresh resets it.
            if (count < 3) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("auth_token", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                // With no stored token the header check is skipped and the refresh is sent with
                // null.
                String token = sharedPreferences.getString("auth_token", null);
                // Another request has already refreshed the token this one was sent with, so it is
                // retried with the stored one.
                if (token != null && !("Bearer " + token).equals(response.request().header("Authorization"))) {
                    return response.request().newBuilder().header("Authorization", "Bearer " + token).build();
                }
                // Runs until count passes 3, so starting from 0 it sends up to four refresh calls
                // with the same token, each one waiting for its reply.
                while (count <= 3) {
                    Call<BaseSuccessResponse> request = retrofitInterfaceHolder.getRetrofitInterface().refreshAuthToken(token);
                    retrofit2.Response<BaseSuccessResponse> refreshResponse = request.execute();
                    if (refreshResponse.code() == 200) {
                        // The new token arrives in the body's message field.
                        String refreshToken = refreshResponse.body().getMessage();
                        editor.putString("auth_token", refreshToken);
                        // apply() updates the in-memory preferences at once, so the next 401
                        // handled here reads the new token even before it reaches disk.
                        editor.apply();
                        count = 0;
                        // OkHttp retries the request with this one; the interceptor that adds the
                        // stored token does not run again, so the header is set here.
                        return response.request().newBuilder().header("Authorization", "Bearer " + refreshToken).build();
                    }
                    // A non-200 reply counts as one failure; an IOException from execute() leaves
                    // authenticate without changing count.
                    count++;
                }
                // Every refresh failed, so the 401 reaches the caller.
                return null;
            } else {
                    // authenticate runs on an OkHttp thread, so the toast is posted to the UI
                    // thread; the login screen is then opened afresh and finishAffinity closes the
                    // activities beneath it in the task.
                    if (Common.activity instanceof LoginActivity) {
                        Intent intent = new Intent(Common.activity, LoginActivity.class);
                        Common.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(Common.activity, Common.activity.getString(R.string.error_message), Toast.LENGTH_LONG).show();
                            }
                        });

                        Common.activity.startActivity(intent);
                        Common.activity.finishAffinity();

                    } else if (Common.activity instanceof SplashActivity) {
                        // From the splash screen the user is sent to onboarding, tagged through
                        // the Uniqid extra.
                        Intent intent = new Intent(Common.activity, OnboardingActivity.class);
                        intent.putExtra("Uniqid", "From_Splash_Activity");
                        Common.activity.startActivity(intent);
                        Common.activity.finishAffinity();


                    } else if (Common.activity instanceof LoginSignupActivity) {
                        // nothing to do on the login/signup screen

                    } else {
                        Common.activity.runOnUiThread(new Runnable() {
                            public void run() {

                                // Read and set on the UI thread, so repeated 401s post several
                                // runnables but only the first shows a dialog until the flag is
                                // cleared.
                                if (!isDialogShowing) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(Common.activity);
                                    builder.setTitle("Alert");
                                    builder.setMessage("Your session is expired, please re-login in your account");
                                    builder.setCancelable(false);

                                    builder.setPositiveButton("Logout", null);

                                    final AlertDialog dialog = builder.create();
                                    dialog.show();
                                    isDialogShowing = true;


                                    // Set the click handler after show() so the dialog is not dismissed automatically
                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {


                                        @Override
                                        public void onClick(View view) {

                                            sendLogoutRequest(dialog);

                                        }
                                    });


                                }
                            }
                        }

                        );
                    }
                }

        }


            // Null tells OkHttp to stop, so the error reply goes back to the caller.
            return null;
    }

    /**
     * Sends the logout for Common.customer's user id through a new Retrofit interface; the dialog
     * stays open until the reply or failure arrives, and only a 200 signs the user out.
     */
    public void sendLogoutRequest(final AlertDialog dialog)
    {
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface =
                retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);

        Call<BaseSuccessResponse> logOutRequest = retrofitInterface.sendlogOutRequest(Common.customer.getUserId());

        retrofitRequest = new RetrofitRequest<BaseSuccessResponse>(Common.activity.getApplicationContext(), 1);
        retrofitRequest.retrofitRequest(logOutRequest, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, retrofit2.Response response) {
                if (response.code() == 200) {

                    // Clears the four preference files and the Common session fields so no user
                    // data is left for the next login.
                    Common.activity.getSharedPreferences("customer", Context.MODE_PRIVATE).edit().clear().apply();
                    Common.activity.getSharedPreferences("userId", Context.MODE_PRIVATE).edit().clear().apply();
                    Common.activity.getSharedPreferences("auth_token", Context.MODE_PRIVATE).edit().clear().apply();
                    Common.activity.getSharedPreferences("AppSharedPref", Context.MODE_PRIVATE).edit().clear().apply();
                    Common.customer = null;
                    Common.activeOrder = null;
                    Common.dummyModeData = null;
                    Common.placeOrderEntity = null;
                    retrofitRequest.cancelRequest();
                    dialog.dismiss();
                    isDialogShowing = false;
                    startLoginActivity();

                } else {

                    Toast.makeText(Common.activity, Common.activity.getString(R.string.error_message), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    // Clearing the flag lets a later 401 show the dialog again.
                    isDialogShowing = false;
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {


                Toast.makeText(Common.activity, Common.activity.getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
                dialog.dismiss();
                isDialogShowing = false;

            }

        });

    }

  /**
   * Opens login and, through finishAffinity, closes this activity and those below it with the same
   * affinity, so back does not return to signed-in screens.
   */
  public void startLoginActivity()
  {
      Intent intent = new Intent(Common.activity, LoginActivity.class);
      Common.activity.startActivity(intent);
      Common.activity.finishAffinity();

  }



}
