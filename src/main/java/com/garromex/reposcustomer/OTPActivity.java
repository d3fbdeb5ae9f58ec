/*
 * Drives the OTP step of sign-up. onCreate reads the sign-up fields from the intent and asks the
 * server to send a code at once; the user types the code, or updateClient, the
 * SMSService.SMSReceived method, fills it in from an SMS. Each server call hides the main layout
 * while it runs, and all of them share the retrofitInstance, retrofitInterface and retrofitRequest
 * fields, so only the latest request object is kept. A successful send starts a five-second timer
 * that shows the layout and the resend link again. A verified code passes the five fields on to
 * the next sign-up screen, while a 511 on send returns them to sign-up.
 */
package com.garromex.reposcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.services.SMSService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity implements SMSService.SMSReceived {

    @BindView(R.id.edtxt_otp)
    EditText edtxtOTP;
    @BindView(R.id.txt_get_otp)
    TextView txtGetOTP;
    @BindView(R.id.txt_verify)
    TextView txtVerify;
    // Matches a run of up to six digits
    public final String OTP_REGEX = "[0-9]{1,6}";

    Intent intent;
    @BindView(R.id.progbar_verify)
    ProgressBar progressBarVerify;
    /**
     * Copied from the launching intent and passed on unchanged. A missing extra leaves the field
     * null; password is not sent in the requests here and is only forwarded to the next screen.
     */
    String firstName;
    String lastName;
    String mobile;
    String password;
    String username;
    @BindView(R.id.lnr_layout_main)
    LinearLayout lnrLayoutMain;
    /**
     * Created by handleOtpResponse on each successful send, and null until then.
     */
    CountDownTimer countDownTimer;
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);


        Common.activity = this;
        progressBarVerify.setVisibility(View.GONE);
        intent = getIntent();
        try {
            firstName = intent.getStringExtra("first_name");
            lastName = intent.getStringExtra("last_name");
            mobile = intent.getStringExtra("mobile");
            password = intent.getStringExtra("password");
            username = intent.getStringExtra("username");
        } catch (Exception e) {
        }
        // Requests a code as soon as the screen opens; the main layout stays hidden until that
        // request resolves.
        getOTP();
    }

    /**
     * Called when we press on verify
     */
    @OnClick(R.id.txt_verify)
    public void verifyOTP() {
        // Swaps the verify text for a spinner. Every branch below, including empty input, response
        // and failure, restores them.
        txtVerify.setVisibility(View.GONE);
        progressBarVerify.setVisibility(View.VISIBLE);
        String otp = edtxtOTP.getText().toString();
        // Checking if otp is empty
        if (otp.equals("")) {
            txtVerify.setVisibility(View.VISIBLE);
            progressBarVerify.setVisibility(View.GONE);
            Toast.makeText(OTPActivity.this, getResources().getText(R.string.enter_otp), Toast.LENGTH_SHORT).show();
        } else {
            // Hides the input until a response or failure shows it again. On 200 and 511 it stays
            // hidden because the activity finishes.
            lnrLayoutMain.setVisibility(View.GONE);
            retrofitInstance = RetrofitInstance.getInstance();
            retrofitInterface = retrofitInstance
                    .getRetrofitInstance(true)
                    .create(RetrofitInterface.class);

            final Call<BaseSuccessResponse> call = retrofitInterface
                    .verifyOTP(firstName, lastName, mobile , otp ,username);

            retrofitRequest = new RetrofitRequest<BaseSuccessResponse>(
                    getApplicationContext(),
                    1
            );
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {
                    int status_code = response.code();
                    if (status_code == HttpsURLConnection.HTTP_OK) {
                        txtVerify.setVisibility(View.VISIBLE);
                        progressBarVerify.setVisibility(View.GONE);
                        startCompleteSignup1Activity();
                    } else if (status_code == 511) {
                        txtVerify.setVisibility(View.VISIBLE);
                        progressBarVerify.setVisibility(View.GONE);
                        startCompleteSignup1Activity();
                    } else if (status_code == 512) {
                        txtVerify.setVisibility(View.VISIBLE);
                        progressBarVerify.setVisibility(View.GONE);
                        lnrLayoutMain.setVisibility(View.VISIBLE);
                        Toast.makeText(OTPActivity.this, OTPActivity.this.getResources().getText(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                    } else{
                        txtVerify.setVisibility(View.VISIBLE);
                        progressBarVerify.setVisibility(View.GONE);
                        lnrLayoutMain.setVisibility(View.VISIBLE);
                        Toast.makeText(OTPActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    lnrLayoutMain.setVisibility(View.VISIBLE);
                    txtVerify.setVisibility(View.VISIBLE);
                    progressBarVerify.setVisibility(View.GONE);
                    // The layout is restored either way, but a failure whose message matches this
                    // text, ignoring case, skips the toast.
                    if ("no internet connection available".equalsIgnoreCase(t.getMessage()))
                        return;
                    Toast.makeText(OTPActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @OnClick(R.id.txt_get_otp)
    public void getResendOtp() {
        // Clears any earlier code before a new one is requested.
        edtxtOTP.getText().clear();
        lnrLayoutMain.setVisibility(View.GONE);
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance
                .getRetrofitInstance(true)
                .create(RetrofitInterface.class);

        final Call<BaseSuccessResponse> call = retrofitInterface
                .getResendOtp(firstName, lastName, mobile,username);

        retrofitRequest = new RetrofitRequest<BaseSuccessResponse>(
                getApplicationContext(),
                1
        );
        retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                int status_code = response.code();
                if (status_code == HttpsURLConnection.HTTP_OK) {
                    // A resent code runs the same timer as the first send.
                    handleOtpResponse();
                } else {
                    lnrLayoutMain.setVisibility(View.VISIBLE);
                    Toast.makeText(OTPActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                lnrLayoutMain.setVisibility(View.VISIBLE);
                if ("no internet connection available".equalsIgnoreCase(t.getMessage()))
                    return;
                Toast.makeText(OTPActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleOtpResponse() {
        // Ticks every 500 ms for 5000 ms; the ticks do nothing, and only onFinish matters. For
        // example, after a successful send the layout stays hidden for five seconds, unless
        // updateClient cancels the timer first.
        countDownTimer = new CountDownTimer(5000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Toast.makeText(OTPActivity.this, OTPActivity.this.getResources().getText(R.string.sent_otp), Toast.LENGTH_SHORT).show();
                lnrLayoutMain.setVisibility(View.VISIBLE);
                txtGetOTP.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    public void getOTP() {
        lnrLayoutMain.setVisibility(View.GONE);
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance
                .getRetrofitInstance(true)
                .create(RetrofitInterface.class);

        final Call<BaseSuccessResponse> call = retrofitInterface
                .getOTP(firstName, lastName, mobile ,username);

        retrofitRequest = new RetrofitRequest<BaseSuccessResponse>(
                getApplicationContext(),
                1
        );
        retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                int status_code = response.code();
                if (status_code == HttpsURLConnection.HTTP_OK) {
                    handleOtpResponse();
                } else if (status_code == 511) {
                    Toast.makeText(OTPActivity.this, "Username already exist", Toast.LENGTH_SHORT).show();
                    startSignUpActivity();
                } else {
                    lnrLayoutMain.setVisibility(View.VISIBLE);
                    Toast.makeText(OTPActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                lnrLayoutMain.setVisibility(View.VISIBLE);
                if ("no internet connection available".equalsIgnoreCase(t.getMessage()))
                    return;
                Toast.makeText(OTPActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Start complete signup
     */
    private void startCompleteSignup1Activity() {
        // Carries all five sign-up fields forward and then finishes this activity, so it is not
        // left in the back stack.
        Intent completeSignupActivity = new Intent(OTPActivity.this, CompleteSignupActivity1.class);
        completeSignupActivity.putExtra("first_name", firstName);
        completeSignupActivity.putExtra("last_name", lastName);
        completeSignupActivity.putExtra("mobile", mobile);
        completeSignupActivity.putExtra("password", password);
        completeSignupActivity.putExtra("username", username);
        startActivity(completeSignupActivity);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent signUpActivity = new Intent(OTPActivity.this, SignupActivity.class);
        signUpActivity.putExtra("first_name", firstName);
        signUpActivity.putExtra("last_name", lastName);
        signUpActivity.putExtra("mobile", mobile);
        signUpActivity.putExtra("password", password);
        signUpActivity.putExtra("username", username);
        finish();
    }

    @Override
    public void updateClient(String smsContent) {
        String otp = "";
        // Each match of OTP_REGEX overwrites otp, so the last run of up to six digits wins. For
        // example, "Your code 4821" yields 4821, and a message with no digits leaves otp empty.
        Pattern pattern = Pattern.compile(OTP_REGEX);
        Matcher matcher = pattern.matcher(smsContent);
        while (matcher.find()) {
            otp = matcher.group();
        }
        // countDownTimer is set only after a successful OTP send.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Shows the layout here because cancelling the timer means its onFinish never runs.
        lnrLayoutMain.setVisibility(View.VISIBLE);
        edtxtOTP.setText(otp);
    }
    /**
     * Reached on a 511 from the send request. It returns the entered fields to the sign-up screen
     * and finishes this one.
     */
    public void startSignUpActivity() {
        Intent intent = new Intent(OTPActivity.this, SignupActivity.class);

        intent.putExtra("first_name", firstName);
        intent.putExtra("last_name", lastName);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("username", username);
        startActivity(intent);
        finish();
    }
}
