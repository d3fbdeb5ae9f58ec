/*
 * Profile edit screen: onCreate fills the form from Common.customer, and the submit button calls
 * editProfile. editProfile trims every field and checks them in turn: emptiness first, then the
 * e-mail pattern, then the mobile number. It stops at the first failure with that check's own
 * toast. A valid form sends the full profile, with the values not on the form taken from
 * Common.customer. On a 200 reply the same Customer object takes the new values and the screen
 * closes.
 */
package com.garromex.reposcustomer;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.entity.Customer;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Edits the logged-in customer's name, company, e-mail and mobile number; the profile's other
 * values are sent back as Common.customer holds them, and Common.customer is updated on success.
 */
public class EditProfileActivity extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind in onCreate; null before it.
     */
    @BindView(R.id.edtxt_first_name)
    EditText edtxtFirstName;
    @BindView(R.id.edtxt_last_name)
    EditText edtxtLastName;
    @BindView(R.id.edtxt_company_name)
    EditText edtxtCompanyName;
    @BindView(R.id.edtxt_email)
    EditText edtxtEmail;
    @BindView(R.id.edtxt_mobile_no)
    EditText edtxtMobileNo;
    @BindView(R.id.btn_submit)
    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        Common.activity = this;

        Customer customer = Common.customer;
        edtxtFirstName.setText(customer.getFirstName());
        edtxtLastName.setText(customer.getLastName());
        edtxtCompanyName.setText(customer.getCompanyName());
        edtxtEmail.setText(customer.getEmail());
        edtxtMobileNo.setText(customer.getMoblieNo());
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editProfile();
            }
        });
    }

    public void editProfile() {
        final String firstName = edtxtFirstName.getText().toString().trim();
        final String lastName = edtxtLastName.getText().toString().trim();
        final String companyName = edtxtCompanyName.getText().toString().trim();
        final String email = edtxtEmail.getText().toString().trim();
        final String mobile = edtxtMobileNo.getText().toString().trim();

        // Checks run in order, so a form with an empty e-mail shows only the fill-all-details
        // toast, never the invalid e-mail one.
        if (firstName.equals("") || lastName.equals("") || companyName.equals("") || email.equals("") || mobile.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.fill_all_details), Toast.LENGTH_LONG).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, getResources().getText(R.string.invalid_email), Toast.LENGTH_SHORT).show();
        } else if (!mobile.matches("[0-9]{10}")) {
            Toast.makeText(this, getResources().getText(R.string.invalid_mob_no), Toast.LENGTH_SHORT).show();
        } else {
            // Same object as Common.customer, so the setters in the callback update the shared
            // customer directly.
            final Customer customer = Common.customer;
            RetrofitInterface retrofitInterface = RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class);
            // Customer holds no city, pincode, state or status: sent empty, the server keeps them.
            // Nor smartfd or product_id: sent empty and 0. A null password is left out.
            Call<BaseSuccessResponse> call = retrofitInterface.editProfile(String.valueOf(customer.getUserId()), companyName, firstName, lastName,
                    customer.getUsername(), customer.getPassword(), mobile, email, "", "", "",
                    customer.getStationaryLatitude(), customer.getStationaryLongitude(), "", customer.getCustomerType(), "", 0);
            new RetrofitRequest(getApplicationContext(), 3).retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {
                    // Only a 200 reply updates the customer; the values not on the form are left
                    // as they were.
                    if (response.code() == 200) {
                        customer.setFirstName(firstName);
                        customer.setLastName(lastName);
                        customer.setCompanyName(companyName);
                        customer.setEmail(email);
                        customer.setMoblieNo(mobile);
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.success_message), Toast.LENGTH_SHORT).show();
                        // Closing only on success keeps the form filled after an error, ready for
                        // another submit.
                        finish();
                    } else {
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A transport failure keeps the form as filled.
                    Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Wired to the back image by the view binding.
     */
    @OnClick(R.id.img_back)
    public void finishThisActivity() {
        finish();
    }
}
