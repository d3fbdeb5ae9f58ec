/*
 * Collects sign-up details, checks them in a fixed order and, when every check passes, passes them
 * to OTPActivity as intent extras. onCreate reads back the same extra keys, so a caller can
 * prefill the form with them. Each failed check shows one toast and stops there.
 */
package com.garromex.reposcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SignupActivity extends AppCompatActivity {

    @BindView(R.id.edtxt_first_name)
    EditText edtxtFirstName;
    @BindView(R.id.edtxt_last_name)
    EditText edtxtLastName;
    @BindView(R.id.edtxt_mobile_no)
    EditText edtxtMobileNo;
    @BindView(R.id.txt_next)
    TextView txtNext;

    @BindView(R.id.edtxt_username)
    EditText userNameEdtxt;
    @BindView(R.id.edtxt_password)
    EditText passwordEdtxt;
    @BindView(R.id.edtxt_confirm_password)
    EditText confirmPasswordEdtxt;

    /**
     * Copies of the incoming extras; only the names and the mobile number are written back into
     * the form, and the rest are stored but not shown.
     */
    String firstName;
    String lastName;
    String mobile;
    String password;
    String confirmPassword;
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        try {
            // Extras absent from the intent read as null.
            firstName = intent.getStringExtra("first_name");
            lastName = intent.getStringExtra("last_name");
            mobile = intent.getStringExtra("mobile");
            userName = intent.getStringExtra("username");
            password = intent.getStringExtra("password");
            confirmPassword = intent.getStringExtra("confirm_password");

            edtxtFirstName.setText(firstName);
            edtxtLastName.setText(lastName);
            edtxtMobileNo.setText(mobile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.txt_next)
    public void startOTPActivity() {
        // Names and username are trimmed, so input made only of spaces counts as empty; the mobile
        // number and passwords are taken exactly as typed.
        String fname = edtxtFirstName.getText().toString();
        fname = fname.trim();
        String lname = edtxtLastName.getText().toString();
        lname = lname.trim();
        String mobNo = edtxtMobileNo.getText().toString();
        String uname = userNameEdtxt.getText().toString();
        uname = uname.trim();
        String pass = passwordEdtxt.getText().toString();
        String confirmPass = confirmPasswordEdtxt.getText().toString();

        // The mobile number is not part of this required-field check; it is checked last, by
        // length.
        if (!fname.equals("") && !lname.equals("") && !uname.equals("")
                && !pass.equals("") && !confirmPass.equals("")) {

            // Because of the trim, only inner spaces trigger this, for example "john doe".
            if (uname.contains(" ")) {
                Toast.makeText(this, R.string.username_not_contain_any_space,
                        Toast.LENGTH_SHORT).show();

            } else if (uname.length() <= 5) {
                // Reached when the username has five characters or fewer: "abcde" fails here,
                // while "abcdef" passes.
                Toast.makeText(this, R.string.username_length_validation,
                        Toast.LENGTH_SHORT).show();

            } else if (pass.length() < 8) {
                // Reached when the password has fewer than eight characters.
                Toast.makeText(this, getResources().getString(R.string.password_requirement),
                        Toast.LENGTH_LONG).show();

            } else if (!pass.equals(confirmPasswordEdtxt.getText().toString())) {
                // Compares the password against the confirm field's current text.
                Toast.makeText(this, getResources().getString(R.string.password_not_match),
                        Toast.LENGTH_LONG).show();

            } else if (edtxtMobileNo.getText().toString().length() > 9 &&
                    edtxtMobileNo.getText().toString().length() <= 10) {
                // Reached only when the mobile length is above 9 and at most 10, that is exactly
                // 10 characters; any other length falls through to the invalid-number toast.
                Intent intent = new Intent(this, OTPActivity.class);
                intent.putExtra("first_name", fname);
                intent.putExtra("last_name", lname);
                intent.putExtra("mobile", mobNo);
                intent.putExtra("username", uname);
                intent.putExtra("password", pass);
                intent.putExtra("confirm_password", confirmPass);
                startActivity(intent);
            } else {
                Toast.makeText(this, getResources().getText(R.string.invalid_mob_no),
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, getResources().getText(R.string.fill_all_details),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
