package com.garromex.reposcustomer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garromex.reposcustomer.utils.DummyModeData;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The chooser before login: log in, sign up, or look around the app on demo data.
 */
public class LoginSignupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        ButterKnife.bind(this);
        // Every screen sets this on create, so Common.activity names the screen created last.
        Common.activity = this;
    }

    @OnClick(R.id.login_btn)
    public void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.signup_btn)
    public void startSignupActivity() {
        startActivity(new Intent(this, SignupActivity.class));
    }

    /**
     * Demo mode makes no requests: the screens read Common.dummyModeData, and Common.customer is
     * its sample customer.
     */
    @OnClick(R.id.demo_btn)
    public void startDemo() {
        // The flag and the demo data are set before home starts, so home and the screens after it
        // see demo mode from their first create.
        Common.isDemoEnvironment = true;
        Common.dummyModeData = new DummyModeData();
        Common.customer = Common.dummyModeData.customer;
        startActivity(new Intent(this, NewHomeActivity.class));
        // This and every screen below it in the task close, so Back from home leaves the app.
        finishAffinity();
    }
}
