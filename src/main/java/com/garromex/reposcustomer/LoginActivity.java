/*
 * Login screen with two server calls. login trims the username, sends the credentials, stores the
 * returned token in the "auth_token" preferences and hands over to SplashActivity.validateLogin to
 * load the customer. forgotPassword sends only the username and shows the server's reply in a
 * dialog. Both route any non-200 reply through showServerMessage, which shows the server's own
 * reason when the error body can be read.
 */
package com.garromex.reposcustomer;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.garromex.reposcustomer.entity.BaseResponse;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.AlertDialogBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Logs in with username and password: the token from the server is stored as the refresh in
 * TokenAuthenticator stores it, then the customer is loaded as the splash does. Also sends a
 * temporary password for a forgotten one.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.edtxt_login_username)
    EditText usernameEdtxt;
    @BindView(R.id.edtxt_login_password)
    EditText passwordEdtxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Common.activity = this;
    }

    @OnClick(R.id.login_submit_btn)
    public void login() {
        String username = usernameEdtxt.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as part of it, while
        // the username's are removed.
        String password = passwordEdtxt.getText().toString();
        // An empty field stops here with a toast and no request.
        if (username.equals("") || password.equals("")) {
            Toast.makeText(this, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitInterface retrofitInterface = RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<BaseSuccessResponse> call = retrofitInterface.getAuthToken(username, password);
        new RetrofitRequest<BaseSuccessResponse>(getApplicationContext(), 1).retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                // Any code other than 200, e.g. 401, shows the server's reason and stores nothing.
                if (response.code() != 200) {
                    showServerMessage(response);
                    return null;
                }
                // The token comes in the message field of the success body; the cast is needed
                // because the callback's Response is untyped.
                String token = ((BaseSuccessResponse) response.body()).getMessage();
                // The token is saved before validateLogin runs; apply writes to disk in the
                // background.
                getSharedPreferences("auth_token", MODE_PRIVATE).edit().putString("auth_token", token).apply();
                // The Runnable passed in shows the generic error toast when validateLogin calls
                // it.
                SplashActivity.validateLogin(LoginActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(LoginActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.forgot_password_tv)
    public void forgotPassword() {
        // Only the username is needed, so the password field may be empty here.
        String username = usernameEdtxt.getText().toString().trim();
        if (username.equals("")) {
            Toast.makeText(this, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitInterface retrofitInterface = RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<BaseSuccessResponse> call = retrofitInterface.forgotPassword(username);
        new RetrofitRequest<BaseSuccessResponse>(getApplicationContext(), 1).retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                if (response.code() != 200) {
                    showServerMessage(response);
                    return null;
                }
                // The reply text from the success body is shown as it is.
                String message = ((BaseSuccessResponse) response.body()).getMessage();
                AlertDialogBox.getConfirmDialog(LoginActivity.this, "Forgot Password", message, "Ok", null, true, null);
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(LoginActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A refused request has no body; the server's reason is in the error object of the error body.
     */
    private void showServerMessage(Response response) {
        // Used whenever the error body cannot be read or parsed.
        String message = getString(R.string.error_message);
        try {
            // A null error body, text that is not JSON, or a missing error object all throw and
            // land in the catch, leaving the generic message; string() also consumes the body, so
            // it can be read only once.
            message = new Gson().fromJson(response.errorBody().string(), BaseResponse.class).getError().getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
