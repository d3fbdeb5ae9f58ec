/*
 * Second signup step: collects a user name and password, checks them, and forwards them with the
 * earlier step's details to NewCompleteSignUpActivity. onCreate copies the earlier details from
 * the launching intent into fields and prefills the three inputs from any values that arrive.
 * Those fields are then copied into the intent for the next or the previous step. Back navigation
 * reopens CompleteSignupActivity1 with the same values instead of only closing.
 */
package com.garromex.reposcustomer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.entity.AddMultiAssetEntity;

import java.util.ArrayList;

public class CompleteSignupActivity2 extends AppCompatActivity {

    @BindView(R.id.edtxt_username)
    EditText edtxtUsername;
    @BindView(R.id.edtxt_password)
    EditText edtxtPassword;
    @BindView(R.id.edtxt_confirmpassword)
    EditText edtxtConfirmPassword;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * These hold the earlier step's values so they can be forwarded in either direction; userName
     * and password are overwritten on each Next tap.
     */
    String companyName, firstName, lastName, mobile, email, userName, password, confirmPassword, customerType;
    ArrayList<AddMultiAssetEntity> addMultiAssetEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_signup2);
        // Binding must come before initailizeViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initailizeViews();

        Intent getIntent = getIntent();
        companyName = getIntent.getStringExtra("company_name");
        firstName = getIntent.getStringExtra("first_name");
        lastName = getIntent.getStringExtra("last_name");
        mobile = getIntent.getStringExtra("mobile");
        email = getIntent.getStringExtra("email");
        customerType = getIntent.getStringExtra("customer_type");

        // Prefills from values a returning screen may supply; the confirmation gets the same
        // password so the user does not retype it.
        try{
            userName = getIntent.getStringExtra("user_name");
            password = getIntent.getStringExtra("password");
            edtxtUsername.setText(userName);
            edtxtPassword.setText(password);
            edtxtConfirmPassword.setText(password);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initailizeViews() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "SourceSansPro-Light.ttf");
        edtxtUsername.setTypeface(typeface);
        edtxtPassword.setTypeface(typeface);
        edtxtConfirmPassword.setTypeface(typeface);
        btnNext.setTypeface(typeface);
    }

    @OnClick(R.id.btn_next)
    public void startCompleteSignup2Activity() {
        userName = edtxtUsername.getText().toString();
        password = edtxtPassword.getText().toString();

        // Checks run in this order and only the first failure is reported: "john doe" with
        // "secret123" stops at the space check, while "john" with "short1" (6 characters) fails
        // the 8-character minimum.
        if (userName.equals("") || password.equals("")) {
            Toast.makeText(this, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
        }else if(userName.contains(" ")) {
            Toast.makeText(this, "User name should not contain any space", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 8) {
            Toast.makeText(this, getResources().getText(R.string.password_requirement), Toast.LENGTH_SHORT).show();
        } else if (!password.equals(edtxtConfirmPassword.getText().toString())) {
            Toast.makeText(this, getResources().getText(R.string.password_not_match), Toast.LENGTH_SHORT).show();
        } else {
            Intent startNext = new Intent(this, NewCompleteSignUpActivity.class);
            startNext.putExtra("company_name", companyName);
            startNext.putExtra("customer_type", customerType);
            startNext.putExtra("first_name", firstName);
            startNext.putExtra("last_name", lastName);
            startNext.putExtra("mobile", mobile);
            // The email read under the key "email" is sent onward under the key "company_email".
            startNext.putExtra("company_email", email);
            startNext.putExtra("username", userName);
            startNext.putExtra("password", password);
            startActivity(startNext);
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so back from the next screen does not return into signup.
            finishAffinity();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen by default; startBackActivity then reopens the
        // first step with the collected values.
        super.onBackPressed();
        startBackActivity();
    }

    private void startBackActivity() {
        Intent startBack = new Intent(this, CompleteSignupActivity1.class);
        startBack.putExtra("company_name", companyName);
        startBack.putExtra("customer_type", customerType);
        startBack.putExtra("first_name", firstName);
        startBack.putExtra("last_name", lastName);
        startBack.putExtra("mobile", mobile);
        startBack.putExtra("email", email);
        // userName and password hold what the last Next tap read, or the prefill values from
        // onCreate if Next was never tapped.
        startBack.putExtra("username", userName);
        startBack.putExtra("password", password);
        startActivity(startBack);
        finish();
    }
}
